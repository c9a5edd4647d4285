/*
 * Deletes the screenshot rows whose file_path equals the given path in one write transaction,
 * which ScreenshotDaoImpl.deleteScreenshotByFilePath hands to CoroutinesRoom, and returns Unit
 * once committed.
 */
package app.meeting;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByFilePathCallable implements Callable<Unit> {
  public final String filePath;

  public final ScreenshotDaoImpl dao;

  public DeleteByFilePathCallable(final ScreenshotDaoImpl dao, final String filePath) {
    this.dao = dao;
    this.filePath = filePath;
  }

  @Override
  public Unit call() {
    final SharedSQLiteStatement _deleteStatement = dao.deleteByFilePathStatement;
    final SupportSQLiteStatement _stmt = _deleteStatement.acquire();
    int _argIndex = 1;
    // A null path binds SQL NULL, and file_path = NULL is never true in SQL, so no row is deleted.
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    final RoomDatabase _db = dao.database;
    // Begin a transaction on the writable database
    _db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      _db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; the shared statement is then
      // released even after a failed delete.
      _db.endTransaction();
      _deleteStatement.release(_stmt);
    }
  }
}
