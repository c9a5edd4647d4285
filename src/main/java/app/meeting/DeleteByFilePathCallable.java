package app.meeting;

import java.util.concurrent.Callable;

public final class DeleteByFilePathCallable implements Callable<n5.i_2> {
  public final String filePath;

  public final ScreenshotDaoImpl dao;

  public DeleteByFilePathCallable(final ScreenshotDaoImpl dao, final String filePath) {
    this.dao = dao;
    this.filePath = filePath;
  }

  @Override
  public n5.i_2 call() {
    final h1.r_2 _deleteStatement = dao.deleteByFilePathStatement;
    final l1.f_2 _stmt = _deleteStatement.a();
    int _argIndex = 1;
    // A null path binds SQL NULL, and "file_path = NULL" matches no row, so null deletes nothing.
    if (filePath == null) {
      _stmt.R(_argIndex);
    } else {
      _stmt.w(_argIndex, filePath);
    }
    final h1.n_2 _db = dao.database;
    _db.a();
    _db.a();
    // Begin a transaction on the writable database
    final l1.b_2 _writableDb = _db.d.X();
    _db.e.e(_writableDb);
    if (_writableDb.r()) {
      _writableDb.K();
    } else {
      _writableDb.i();
    }
    try {
      _stmt.E();
      _db.d.X().C();
      return n5.i_2.a;
    } finally {
      _db.g();
      // Released after the transaction ends, on success and failure alike.
      _deleteStatement.c(_stmt);
    }
  }
}
