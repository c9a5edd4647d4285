/*
 * Implements MeetingDao over a Room database. Each write wraps its arguments in a callable that
 * CoroutinesRoom.execute runs in a transaction, and the read runs MeetingListCallable over a
 * pooled query. The callables read the database, the insertion adapter and the delete statement
 * back through this object's public fields, which are created once here and shared by every call.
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

@SuppressWarnings("unchecked")
public final class MeetingDaoImpl implements MeetingDao {
  public final RoomDatabase database;

  public final MeetingInsertionAdapter insertionAdapter;

  public final MeetingDeleteStatement deleteStatement;

  public MeetingDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new MeetingInsertionAdapter(__db);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteStatement = new MeetingDeleteStatement(__db);
  }

  @Override
  public Object deleteMeeting(final int meetingId, final Continuation<? super Unit> $completion) {
    // The true argument makes CoroutinesRoom run the callable inside a transaction.
    return CoroutinesRoom.execute(database, true, new DeleteMeetingCallable(this, meetingId), $completion);
  }

  @Override
  public Object insertMeeting(final MeetingEntity meeting,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new InsertMeetingCallable(this, meeting), $completion);
  }

  @Override
  public Object getAllMeetings(final Continuation<? super List<MeetingEntity>> $completion) throws Exception {
    // The 0 tells Room the query has no bound arguments; MeetingListCallable releases it after
    // reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meetings ORDER BY create_date DESC", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Reads without a transaction; the CancellationSignal lets cancelling the coroutine stop the
    // query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new MeetingListCallable(this, _statement), $completion);
  }
}
