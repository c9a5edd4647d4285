/*
 * Declares the meeting queries in Kotlin's compiled suspend form: each takes a Continuation and
 * returns either its result or a suspension marker as Object.
 */
package app.meeting;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MeetingDao {
  Object insertMeeting(final MeetingEntity meeting,
      final Continuation<? super Long> $completion);

  Object getAllMeetings(final Continuation<? super List<MeetingEntity>> $completion) throws Exception;

  Object deleteMeeting(final int meetingId, final Continuation<? super Unit> $completion);
}
