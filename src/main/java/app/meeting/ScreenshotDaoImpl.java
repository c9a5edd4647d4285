/*
 * Implements ScreenshotDao over a Room database. Each write wraps its arguments in a callable that
 * CoroutinesRoom.execute runs in a transaction, and the read binds the meeting id into a pooled
 * query run by ScreenshotListCallable. The callables reach the database, the insertion adapter and
 * both delete statements through this object's public fields, which are created once here and
 * shared by all calls.
 */
package app.meeting;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScreenshotDaoImpl implements ScreenshotDao {
  public final RoomDatabase database;

  public final ScreenshotInsertionAdapter insertionAdapter;

  public final DeleteScreenshotsForMeetingStatement deleteByMeetingStatement;

  public final DeleteScreenshotByFilePathStatement deleteByFilePathStatement;

  public ScreenshotDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new ScreenshotInsertionAdapter(__db);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteByMeetingStatement = new DeleteScreenshotsForMeetingStatement(__db);
    this.deleteByFilePathStatement = new DeleteScreenshotByFilePathStatement(__db);
  }

  @Override
  public Object deleteScreenshotsForMeeting(final int meetingId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new DeleteScreenshotsForMeetingCallable(this, meetingId), $completion);
  }

  @Override
  public Object deleteScreenshotByFilePath(final String filePath,
      final Continuation<? super Unit> $completion) {
    // As with the other writes, true runs the callable in a transaction; DeleteByFilePathCallable
    // reads deleteByFilePathStatement from this object.
    return CoroutinesRoom.execute(database, true, new DeleteByFilePathCallable(this,filePath), $completion);
  }

  @Override
  public Object insertScreenshot(final ScreenshotEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new InsertScreenshotCallable(this, entity), $completion);
  }

  @Override
  public Object getScreenshotsForMeeting(final int meetingId,
      final Continuation<? super List<ScreenshotEntity>> $completion) throws Exception {
    // The 1 sizes the query for one argument, the meeting id bound at index 1; the order is newest
    // first only while create_date strings sort chronologically.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM screenshots WHERE meeting_id = ? ORDER BY create_date DESC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, meetingId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Reads without a transaction; cancelling the coroutine signals the query through the
    // CancellationSignal, and ScreenshotListCallable releases the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new ScreenshotListCallable(this, _statement), $completion);
  }
}
