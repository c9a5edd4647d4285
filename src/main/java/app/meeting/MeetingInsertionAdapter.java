/*
 * Supplies the meetings insert SQL and binds a MeetingEntity to its six placeholders;
 * InsertMeetingCallable acquires the statement, binds, executes and releases it. With INSERT OR
 * REPLACE, a row that violates a uniqueness constraint replaces the existing row instead of
 * failing.
 */
package app.meeting;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MeetingInsertionAdapter extends EntityInsertionAdapter {
  public MeetingInsertionAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `meetings` (`uid`,`meeting_id`,`create_date`,`room_name`,`meeting_title`,`meeting_type`) VALUES (?,?,?,?,?,?)";
  }

  // Binds the entity's columns to the insert statement.
  public void bind(final SupportSQLiteStatement statement, final Object value) {
    // Bind indices 1 to 6 must follow the column order in createQuery(). meetingId is an int, so index 2 is
    // never NULL.
    final MeetingEntity entity = (MeetingEntity) value;
    if (entity.uid == null) {
      statement.bindNull(1);
    } else {
      // uid is unboxed and widened to long; a null uid binds NULL at index 1 instead.
      statement.bindLong(1, entity.uid);
    }
    statement.bindLong(2, entity.meetingId);
    if (entity.createDate == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.createDate);
    }
    if (entity.roomName == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.roomName);
    }
    // meetingTitle and meetingType may be null, matching the nullable columns added by the version
    // 2 migration.
    if (entity.meetingTitle == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.meetingTitle);
    }
    if (entity.meetingType == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.meetingType);
    }
  }
}
