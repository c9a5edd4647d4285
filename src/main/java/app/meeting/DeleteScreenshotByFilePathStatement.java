/*
 * Holds the SQL that deletes screenshot rows by file path; Room shares one compiled statement,
 * which DeleteByFilePathCallable acquires, binds and releases.
 */
package app.meeting;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteScreenshotByFilePathStatement extends SharedSQLiteStatement {
  public DeleteScreenshotByFilePathStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM screenshots WHERE file_path = ?";
  }
}
