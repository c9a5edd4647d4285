package app.meeting;

public interface ScreenshotDao {
  /**
   * Removes every screenshot tied to the meeting id, not just one.
   */
  Object deleteScreenshotsForMeeting(final int meetingId,
      final UnitContinuation $completion);

  Object deleteScreenshotByFilePath(final String filePath,
      final FilePathContinuation $completion);

  Object insertScreenshot(final ScreenshotEntity entity,
      final s5.c_2 $completion);

  Object getScreenshotsForMeeting(final int meetingId,
      final ListContinuation $completion) throws Exception;
}
