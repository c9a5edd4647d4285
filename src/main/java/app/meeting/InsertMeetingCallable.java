/*
 * Inserts or replaces one meeting row in a write transaction and returns the row id from
 * executeInsert; MeetingDaoImpl.insertMeeting runs it through CoroutinesRoom.
 */
package app.meeting;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class InsertMeetingCallable implements Callable<Long> {
  public final MeetingEntity meeting;

  public final MeetingDaoImpl dao;

  public InsertMeetingCallable(final MeetingDaoImpl dao, final MeetingEntity meeting) {
    this.dao = dao;
    this.meeting = meeting;
  }

  @Override
  public Long call() {
    final RoomDatabase _db = dao.database;
    // Begin a transaction on the writable database
    _db.beginTransaction();
    try {
      final MeetingInsertionAdapter _adapter = dao.insertionAdapter;
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      final long _id;
      // The inner finally releases the adapter's statement even when bind or executeInsert throws;
      // the outer finally then ends the transaction without committing.
      try {
        _adapter.bind(_stmt, meeting);
        _id = _stmt.executeInsert();
      } finally {
        _adapter.release(_stmt);
      }
      _db.setTransactionSuccessful();
      return _id;
    } finally {
      _db.endTransaction();
    }
  }
}
