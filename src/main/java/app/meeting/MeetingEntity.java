/*
 * Holds one meetings row as an immutable value, read by MeetingListCallable and written by
 * MeetingInsertionAdapter. createDate and roomName must be non-null, while uid, meetingTitle and
 * meetingType may be null. equals and hashCode use all six fields, so equal entities always hash
 * alike.
 */
package app.meeting;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingEntity {
  public final Integer uid;

  public final int meetingId;

  public final String createDate;

  public final String roomName;

  public final String meetingTitle;

  public final Integer meetingType;

  public MeetingEntity(final Integer uid, final int meetingId,
      final String createDate, final String roomName,
      final String meetingTitle, final Integer meetingType) {
    // Throws if either string is null, so hashCode can call createDate.hashCode() and
    // roomName.hashCode() without checks.
    Intrinsics.checkNotNullParameter(createDate, "createDate");
    Intrinsics.checkNotNullParameter(roomName, "roomName");
    this.uid = uid;
    this.meetingId = meetingId;
    this.createDate = createDate;
    this.roomName = roomName;
    this.meetingTitle = meetingTitle;
    this.meetingType = meetingType;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MeetingEntity)) {
      return false;
    }
    MeetingEntity _that = ((MeetingEntity) other);
    // areEqual counts two nulls as equal, so two entities whose uid is null compare equal on that
    // field.
    if (!Intrinsics.areEqual(this.uid, _that.uid)) {
      return false;
    }
    if (this.meetingId != _that.meetingId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.createDate, _that.createDate)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.roomName, _that.roomName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.meetingTitle, _that.meetingTitle)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.meetingType, _that.meetingType)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order, multiplying by 31 at each step and using 0 for a
    // null; for example, a null uid and meetingId 5 give 0, then (5 + 0) * 31 = 155 before
    // createDate is added.
    int _result = ((this.uid == null ? 0 : this.uid.hashCode()) * 31);
    _result = (Integer.hashCode(meetingId) + _result) * 31;
    _result = (_result + this.createDate.hashCode()) * 31;
    _result = (_result + this.roomName.hashCode()) * 31;
    _result = (_result + (this.meetingTitle == null ? 0 : this.meetingTitle.hashCode())) * 31;
    return _result + (this.meetingType == null ? 0 : this.meetingType.hashCode());
  }

  @Override
  public String toString() {
    return "MeetingEntity(uid=" + this.uid + ", meetingId=" + meetingId + ", createDate=" + this.createDate
        + ", roomName=" + this.roomName + ", meetingTitle=" + this.meetingTitle
        + ", meetingType=" + this.meetingType + ")";
  }
}
