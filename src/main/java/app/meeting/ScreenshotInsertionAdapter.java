/*
 * Supplies the screenshots insert SQL and binds a ScreenshotEntity to its seven placeholders; the
 * insert callable acquires the statement, binds, executes and releases it. INSERT OR REPLACE
 * replaces a row that violates a uniqueness constraint instead of failing.
 */
package app.meeting;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScreenshotInsertionAdapter extends EntityInsertionAdapter {
  public ScreenshotInsertionAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `screenshots` (`uid`,`meeting_id`,`screenshot_id`,`create_date`,`file_path`,`title`,`depiction`) VALUES (?,?,?,?,?,?,?)";
  }

  // Binds the entity's columns to the insert statement.
  public void bind(final SupportSQLiteStatement statement, final Object value) {
    // Indices follow the column list in createQuery(), from 1 for uid to 7 for depiction. Null fields bind
    // SQL NULL.
    final ScreenshotEntity entity = (ScreenshotEntity) value;
    if (entity.uid == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.uid);
    }
    // meeting_id and screenshot_id are always bound as numbers, never NULL; the other columns take
    // NULL when their field is null.
    statement.bindLong(2, entity.meetingId);
    statement.bindLong(3, entity.screenshotId);
    if (entity.createDate == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.createDate);
    }
    if (entity.filePath == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.filePath);
    }
    // title and depiction are the two columns added by the version 2 migration, and both may be
    // null.
    if (entity.title == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.title);
    }
    if (entity.depiction == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.depiction);
    }
  }
}
