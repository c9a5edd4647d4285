/*
 * Opens a transaction, borrows the DAO's insertion statement, binds the entity's columns through
 * the adapter and executes the insert. The statement goes back to the adapter even if binding or
 * the insert throws. Only after that is the transaction marked successful, so any failure rolls it
 * back.
 */
package app.meeting;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Inserts one screenshot inside a write transaction and returns the long produced by executing the
 * insert.
 */
public final class InsertScreenshotCallable implements Callable<Long> {
  public final ScreenshotEntity entity;

  public final ScreenshotDaoImpl dao;

  public InsertScreenshotCallable(final ScreenshotDaoImpl dao, final ScreenshotEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Long call() {
    final RoomDatabase _db = dao.database;
    _db.beginTransaction();
    try {
      final ScreenshotInsertionAdapter _adapter = dao.insertionAdapter;
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      final long _id;
      try {
        _adapter.bind(_stmt, entity);
        _id = _stmt.executeInsert();
      } finally {
        _adapter.release(_stmt);
      }
      _db.setTransactionSuccessful();
      return _id;
    } finally {
      _db.endTransaction();
    }
  }
}
