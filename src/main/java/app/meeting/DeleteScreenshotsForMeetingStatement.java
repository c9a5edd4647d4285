/*
 * Holds the SQL that deletes every screenshot row of one meeting; its single placeholder takes the
 * meeting id, and ScreenshotDaoImpl keeps one shared instance.
 */
package app.meeting;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteScreenshotsForMeetingStatement extends SharedSQLiteStatement {
  public DeleteScreenshotsForMeetingStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM screenshots WHERE meeting_id = ?";
  }
}
