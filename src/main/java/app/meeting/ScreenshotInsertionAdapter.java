package app.meeting;

public final class ScreenshotInsertionAdapter extends h1.h_2 {
  public ScreenshotInsertionAdapter(final h1.n_2 database) {
    super(database);
  }

  @Override
  public String b() {
    // INSERT OR REPLACE replaces a row that conflicts on a key or unique column instead of
    // rejecting it.
    return "INSERT OR REPLACE INTO `screenshots` (`uid`,`meeting_id`,`screenshot_id`,`create_date`,`file_path`,`title`,`depiction`) VALUES (?,?,?,?,?,?,?)";
  }

  // Binds the entity's columns to the insert statement.
  public void d(final l1.f_2 statement, final Object value) {
    // Indices follow the column list in b(), from 1 for uid to 7 for depiction. Null fields bind
    // SQL NULL.
    final ScreenshotEntity entity = (ScreenshotEntity) value;
    if (entity.uid == null) {
      statement.R(1);
    } else {
      statement.y(1, entity.uid);
    }
    statement.y(2, entity.meetingId);
    statement.y(3, entity.screenshotId);
    if (entity.createDate == null) {
      statement.R(4);
    } else {
      statement.w(4, entity.createDate);
    }
    if (entity.filePath == null) {
      statement.R(5);
    } else {
      statement.w(5, entity.filePath);
    }
    if (entity.title == null) {
      statement.R(6);
    } else {
      statement.w(6, entity.title);
    }
    if (entity.depiction == null) {
      statement.R(7);
    } else {
      statement.w(7, entity.depiction);
    }
  }
}
