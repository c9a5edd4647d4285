/*
 * Holds the SQL that deletes meetings rows by meeting_id; DeleteMeetingCallable binds the id to
 * its one placeholder.
 */
package app.meeting;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MeetingDeleteStatement extends SharedSQLiteStatement {
  public MeetingDeleteStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM meetings WHERE meeting_id = ?";
  }
}
