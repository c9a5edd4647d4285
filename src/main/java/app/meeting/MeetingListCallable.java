/*
 * Runs a prepared meetings query and turns each cursor row into a MeetingEntity, keeping the
 * cursor's row order, which is newest create_date first for getAllMeetings. Column indexes are
 * looked up by name once before the loop, and each nullable column is checked with isNull before
 * it is read. The finally block closes the cursor and releases the pooled query, so an instance
 * can be called only once.
 */
package app.meeting;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MeetingListCallable implements Callable<List<MeetingEntity>> {
  public final MeetingDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public MeetingListCallable(final MeetingDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<MeetingEntity> call() {
    // false skips copying the cursor into memory, and null gives this query no cancellation signal
    // of its own.
    final Cursor _cursor = DBUtil.query(dao.database, this.statement, false, null);
    try {
      // Throws IllegalArgumentException when a named column is missing from the result, before any
      // row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfMeetingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_title");
      final int _cursorIndexOfMeetingType = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_type");
      // Presized to the row count; a query with no rows returns an empty list, never null.
      final List<MeetingEntity> _result = new ArrayList<MeetingEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        final int _tmpMeetingId;
        // meeting_id is read without an isNull check because the entity field is a primitive int.
        _tmpMeetingId = _cursor.getInt(_cursorIndexOfMeetingId);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        final String _tmpMeetingTitle;
        if (_cursor.isNull(_cursorIndexOfMeetingTitle)) {
          _tmpMeetingTitle = null;
        } else {
          _tmpMeetingTitle = _cursor.getString(_cursorIndexOfMeetingTitle);
        }
        final Integer _tmpMeetingType;
        if (_cursor.isNull(_cursorIndexOfMeetingType)) {
          _tmpMeetingType = null;
        } else {
          _tmpMeetingType = _cursor.getInt(_cursorIndexOfMeetingType);
        }
        _result.add(new MeetingEntity(_tmpUid, _tmpMeetingId, _tmpCreateDate, _tmpRoomName, _tmpMeetingTitle, _tmpMeetingType));
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the query back to Room's shared pool even when a row fails to read.
      statement.release();
    }
  }
}
