/*
 * Runs a prepared screenshots query and turns each cursor row into a ScreenshotEntity, keeping the
 * cursor's order, which getScreenshotsForMeeting sets to newest create_date first. Column indexes
 * are resolved by name once before the loop, and each nullable column is tested with isNull before
 * it is read. The finally block closes the cursor and releases the pooled query, so each instance
 * serves a single call.
 */
package app.meeting;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ScreenshotListCallable implements Callable<List<ScreenshotEntity>> {
  public final ScreenshotDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public ScreenshotListCallable(final ScreenshotDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<ScreenshotEntity> call() {
    // false skips copying the cursor, and null gives this query no cancellation signal of its own.
    final Cursor _cursor = DBUtil.query(dao.database, this.statement, false, null);
    try {
      // Throws IllegalArgumentException if any of the seven columns is missing, before a row is
      // read; title and depiction exist only from schema version 2.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
      final int _cursorIndexOfScreenshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDepiction = CursorUtil.getColumnIndexOrThrow(_cursor, "depiction");
      // Presized to the row count; a meeting with no screenshots yields an empty list, never null.
      final List<ScreenshotEntity> _result = new ArrayList<ScreenshotEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        final int _tmpMeetingId;
        // meeting_id and screenshot_id are read without isNull checks because the entity takes
        // them as primitive ints.
        _tmpMeetingId = _cursor.getInt(_cursorIndexOfMeetingId);
        final int _tmpScreenshotId;
        _tmpScreenshotId = _cursor.getInt(_cursorIndexOfScreenshotId);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDepiction;
        if (_cursor.isNull(_cursorIndexOfDepiction)) {
          _tmpDepiction = null;
        } else {
          _tmpDepiction = _cursor.getString(_cursorIndexOfDepiction);
        }
        _result.add(new ScreenshotEntity(_tmpUid, _tmpMeetingId, _tmpScreenshotId, _tmpCreateDate, _tmpFilePath, _tmpTitle, _tmpDepiction));
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs even when a row fails to read, so the query always goes back to Room's pool.
      statement.release();
    }
  }
}
