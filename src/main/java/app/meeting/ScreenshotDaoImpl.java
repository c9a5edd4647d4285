package app.meeting;

import android.os.CancellationSignal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Screenshot access: insert, list by meeting, and delete by meeting or by file path, each through
 * its own statement or callable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScreenshotDaoImpl implements ScreenshotDao {
  public final h1.n_2 database;

  public final ScreenshotInsertionAdapter insertionAdapter;

  public final DeleteScreenshotsForMeetingStatement deleteByMeetingStatement;

  public final DeleteScreenshotByFilePathStatement deleteByFilePathStatement;

  public ScreenshotDaoImpl(final h1.n_2 __db) {
    this.database = __db;
    this.insertionAdapter = new ScreenshotInsertionAdapter(__db);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteByMeetingStatement = new DeleteScreenshotsForMeetingStatement(__db);
    this.deleteByFilePathStatement = new DeleteScreenshotByFilePathStatement(__db);
  }

  @Override
  public Object deleteScreenshotsForMeeting(final int meetingId,
      final UnitContinuation $completion) {
    // Drops every screenshot of the meeting; the meeting row itself is untouched.
    return y4.c_2.M(database, new DeleteScreenshotsForMeetingCallable(this, meetingId), $completion);
  }

  @Override
  public Object deleteScreenshotByFilePath(final String filePath,
      final FilePathContinuation $completion) {
    // Matches file_path exactly. A null path deletes nothing, as DeleteByFilePathCallable shows.
    return y4.c_2.M(database, new DeleteByFilePathCallable(this,filePath), $completion);
  }

  @Override
  public Object insertScreenshot(final ScreenshotEntity entity,
      final s5.c_2 $completion) {
    return y4.c_2.M(database, new InsertScreenshotCallable(this, entity), $completion);
  }

  @Override
  public Object getScreenshotsForMeeting(final int meetingId,
      final ListContinuation $completion) throws Exception {
    // One placeholder, bound at index 1 to meetingId. Results come newest first by create_date,
    // compared as text.
    final h1.p_2 _statement = h1.p_2.g(1, "SELECT * FROM screenshots WHERE meeting_id = ? ORDER BY create_date DESC");
    int _argIndex = 1;
    _statement.y(_argIndex, meetingId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return y4.c_2.L(database, _cancellationSignal, new ScreenshotListCallable(this, _statement), $completion);
  }
}
