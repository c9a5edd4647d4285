package app.meeting;

import java.util.concurrent.Callable;

/**
 * Deletes all meeting rows with the given meeting_id inside a write transaction.
 */
public final class DeleteMeetingCallable implements Callable<n5.i_2> {
  public final int meetingId;

  public final MeetingDaoImpl dao;

  public DeleteMeetingCallable(final MeetingDaoImpl dao, final int meetingId) {
    this.dao = dao;
    this.meetingId = meetingId;
  }

  @Override
  public n5.i_2 call() {
    final h1.r_2 _deleteStatement = dao.deleteStatement;
    final l1.f_2 _stmt = _deleteStatement.a();
    int _argIndex = 1;
    // The id is bound before the transaction opens; index 1 is the only placeholder.
    _stmt.y(_argIndex, meetingId);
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
      _stmt.E();
      _db.d.X().C();
      return n5.i_2.a;
    } finally {
      _db.g();
      // The statement is returned only after the transaction has ended.
      _deleteStatement.c(_stmt);
    }
  }
}
