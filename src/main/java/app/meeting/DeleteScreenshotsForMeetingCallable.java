/*
 * Borrows the DAO's shared delete statement, binds meetingId to parameter 1 and runs it inside a
 * transaction. A meeting with no rows deletes nothing and still commits. Unit is returned for
 * Kotlin callers.
 */
package app.meeting;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Deletes all screenshot rows with the given meeting_id inside a write transaction.
 */
public final class DeleteScreenshotsForMeetingCallable implements Callable<Unit> {
  public final int meetingId;

  public final ScreenshotDaoImpl dao;

  public DeleteScreenshotsForMeetingCallable(final ScreenshotDaoImpl dao, final int meetingId) {
    this.dao = dao;
    this.meetingId = meetingId;
  }

  @Override
  public Unit call() {
    final SharedSQLiteStatement _deleteStatement = dao.deleteByMeetingStatement;
    final SupportSQLiteStatement _stmt = _deleteStatement.acquire();
    _stmt.bindLong(1, meetingId);
    final RoomDatabase _db = dao.database;
    _db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      _db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      _db.endTransaction();
      // Release follows endTransaction on every path, so a failed delete still returns the shared
      // statement for the next caller.
      _deleteStatement.release(_stmt);
    }
  }
}
