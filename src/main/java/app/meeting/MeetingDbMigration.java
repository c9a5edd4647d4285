/*
 * Upgrades the schema from version 1 to 2 by adding nullable title and type columns to meetings
 * and title and depiction columns to screenshots; existing rows get NULL in each new column.
 */
package app.meeting;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MeetingDbMigration extends Migration {
  public MeetingDbMigration() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `meetings` ADD COLUMN `meeting_title` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `meetings` ADD COLUMN `meeting_type` INTEGER DEFAULT NULL");
    database.execSQL("ALTER TABLE `screenshots` ADD COLUMN `title` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `screenshots` ADD COLUMN `depiction` TEXT DEFAULT NULL");
  }
}
