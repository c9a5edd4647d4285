/*
 * Declares the screenshot queries in Kotlin's compiled suspend form, each taking a Continuation
 * and returning its result or a suspension marker as Object; deletes yield Unit and the insert
 * yields a row id.
 */
package app.meeting;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ScreenshotDao {
  Object deleteScreenshotsForMeeting(final int meetingId,
      final Continuation<? super Unit> $completion);

  Object deleteScreenshotByFilePath(final String filePath,
      final Continuation<? super Unit> $completion);

  Object insertScreenshot(final ScreenshotEntity entity,
      final Continuation<? super Long> $completion);

  Object getScreenshotsForMeeting(final int meetingId,
      final Continuation<? super List<ScreenshotEntity>> $completion) throws Exception;
}
