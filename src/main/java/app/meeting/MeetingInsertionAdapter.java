package app.meeting;

public final class MeetingInsertionAdapter extends h1.h_2 {
  public MeetingInsertionAdapter(final h1.n_2 database) {
    super(database);
  }

  @Override
  public String b() {
    // INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing.
    return "INSERT OR REPLACE INTO `meetings` (`uid`,`meeting_id`,`create_date`,`room_name`,`meeting_title`,`meeting_type`) VALUES (?,?,?,?,?,?)";
  }

  // Binds the entity's columns to the insert statement.
  public void d(final l1.f_2 statement, final Object value) {
    // Bind indices 1 to 6 must follow the column order in b(). meetingId is an int, so index 2 is
    // never NULL.
    final MeetingEntity entity = (MeetingEntity) value;
    if (entity.uid == null) {
      statement.R(1);
    } else {
      statement.y(1, entity.uid);
    }
    statement.y(2, entity.meetingId);
    if (entity.createDate == null) {
      statement.R(3);
    } else {
      statement.w(3, entity.createDate);
    }
    if (entity.roomName == null) {
      statement.R(4);
    } else {
      statement.w(4, entity.roomName);
    }
    if (entity.meetingTitle == null) {
      statement.R(5);
    } else {
      statement.w(5, entity.meetingTitle);
    }
    if (entity.meetingType == null) {
      statement.R(6);
    } else {
      statement.y(6, entity.meetingType);
    }
  }
}
