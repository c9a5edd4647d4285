/*
 * Deletes the meetings rows with the given meeting_id in one write transaction;
 * MeetingDaoImpl.deleteMeeting runs it through CoroutinesRoom, and it returns Unit.
 */
package app.meeting;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteMeetingCallable implements Callable<Unit> {
  public final int meetingId;

  public final MeetingDaoImpl dao;

  public DeleteMeetingCallable(final MeetingDaoImpl dao, final int meetingId) {
    this.dao = dao;
    this.meetingId = meetingId;
  }

  @Override
  public Unit call() {
    final SharedSQLiteStatement _deleteStatement = dao.deleteStatement;
    final SupportSQLiteStatement _stmt = _deleteStatement.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder in MeetingDeleteStatement's query.
    _stmt.bindLong(_argIndex, meetingId);
    final RoomDatabase _db = dao.database;
    // Begin a transaction on the writable database
    _db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      _db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Commits only if setTransactionSuccessful ran, then returns the shared statement so the
      // next delete can acquire it.
      _db.endTransaction();
      _deleteStatement.release(_stmt);
    }
  }
}
