package app.meeting;

import java.util.concurrent.Callable;

/**
 * Inserts one meeting inside a write transaction and returns the long produced by executing the
 * insert.
 */
public final class InsertMeetingCallable implements Callable<Long> {
  public final MeetingEntity meeting;

  public final MeetingDaoImpl dao;

  public InsertMeetingCallable(final MeetingDaoImpl dao, final MeetingEntity meeting) {
    this.dao = dao;
    this.meeting = meeting;
  }

  @Override
  public Long call() {
    final h1.n_2 _db = dao.database;
    _db.a();
    _db.a();
    // Begin a transaction on the writable database
    final l1.b_2 _writableDb = _db.d.X();
    _db.e.e(_writableDb);
    if (_writableDb.r()) {
      _writableDb.K();
    } else {
      _writableDb.i();
    }
    try {
      final MeetingInsertionAdapter _adapter = dao.insertionAdapter;
      final l1.f_2 _stmt = _adapter.a();
      final long _id;
      // The inner finally hands the statement back to the adapter even if binding or execution
      // throws.
      try {
        _adapter.d(_stmt, meeting);
        _id = _stmt.b0();
      } finally {
        _adapter.c(_stmt);
      }
      _db.d.X().C();
      return _id;
    } finally {
      // Reached on every path once the transaction has begun, failures included.
      _db.g();
    }
  }
}
