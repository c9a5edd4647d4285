package app.meeting;

import android.os.CancellationSignal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each insert, delete and listing runs as its own callable against the given database.
 */
@SuppressWarnings("unchecked")
public final class MeetingDaoImpl implements MeetingDao {
  public final h1.n_2 database;

  public final MeetingInsertionAdapter insertionAdapter;

  public final MeetingDeleteStatement deleteStatement;

  public MeetingDaoImpl(final h1.n_2 __db) {
    this.database = __db;
    this.insertionAdapter = new MeetingInsertionAdapter(__db);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteStatement = new MeetingDeleteStatement(__db);
  }

  @Override
  public Object deleteMeeting(final int meetingId, final UnitContinuation $completion) {
    // Deletes by meeting_id, not uid, so every row with that id is removed.
    return y4.c_2.M(database, new DeleteMeetingCallable(this, meetingId), $completion);
  }

  @Override
  public Object insertMeeting(final MeetingEntity meeting,
      final s5.c_2 $completion) {
    return y4.c_2.M(database, new InsertMeetingCallable(this, meeting), $completion);
  }

  @Override
  public Object getAllMeetings(final ListContinuation $completion) throws Exception {
    // create_date is stored as text, so DESC orders by string. Newest-first holds only if the date
    // format sorts chronologically.
    final h1.p_2 _statement = h1.p_2.g(0, "SELECT * FROM meetings ORDER BY create_date DESC");
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return y4.c_2.L(database, _cancellationSignal, new MeetingListCallable(this, _statement), $completion);
  }
}
