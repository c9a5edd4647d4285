package app.meeting;

/**
 * Each method takes a completion object last and returns Object, the Java view of a suspend
 * function.
 */
public interface MeetingDao {
  Object insertMeeting(final MeetingEntity meeting,
      final s5.c_2 $completion);

  Object getAllMeetings(final ListContinuation $completion) throws Exception;

  Object deleteMeeting(final int meetingId, final UnitContinuation $completion);
}
