package app.meeting;

public final class MeetingDbMigration extends i1.b_2 {
  @Override
  public void a(final m1.a_2 database) {
    // Each ALTER fails if the column already exists, so this must only run on the older schema.
    // Existing rows get NULL.
    database.u("ALTER TABLE `meetings` ADD COLUMN `meeting_title` TEXT DEFAULT NULL");
    database.u("ALTER TABLE `meetings` ADD COLUMN `meeting_type` INTEGER DEFAULT NULL");
    database.u("ALTER TABLE `screenshots` ADD COLUMN `title` TEXT DEFAULT NULL");
    database.u("ALTER TABLE `screenshots` ADD COLUMN `depiction` TEXT DEFAULT NULL");
  }
}
