/*
 * Room database implementation for the meetings and screenshots tables at schema version 2.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates or drops the tables, runs
 * callbacks and checks on each open that the live schema matches the expected column sets. The
 * invalidation tracker watches both tables so observers learn of writes. DAOs are built lazily,
 * once per database, with double-checked locking. clearAllTables empties both tables in one
 * transaction, then checkpoints and compacts the file.
 */
package com.ralletor.clickshare2.data;

import android.content.Context;

import app.meeting.MeetingDao;
import app.meeting.MeetingDaoImpl;
import app.meeting.MeetingDbMigration;
import app.meeting.ScreenshotDao;
import app.meeting.ScreenshotDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MeetingNoteDatabase_Impl extends MeetingNoteDatabase {
  public static final int DEFAULT_STATE = 0;

  /**
   * Schema version 2 (MeetingDbMigration goes from 1 to 2). The identity hash is the MD5 of the two
   * CREATE TABLE statements in createAllTables; Room stores it in room_master_table and checks it
   * on every open.
   */
  public static final String IDENTITY_HASH = "04c7b79dfc06aebc6c302c568321d91d";

  /**
   * volatile makes a DAO fully built in one thread visible to the unlocked read in another, which
   * the double-checked locking below relies on.
   */
  public volatile MeetingDaoImpl meetingDaoImpl;

  public volatile ScreenshotDaoImpl screenshotDaoImpl;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and the tracker follows only the two
    // named tables, whose names must match those in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "meetings", "screenshots");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 must rise with any schema change, together with IDENTITY_HASH and a
    // migration; the hash is passed twice below, as current and as legacy identity.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // uid uses AUTOINCREMENT, so ids of deleted rows are not reused; meeting_title and
        // meeting_type may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meetings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `meeting_id` INTEGER NOT NULL, `create_date` TEXT NOT NULL, `room_name` TEXT NOT NULL, `meeting_title` TEXT, `meeting_type` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `screenshots` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `meeting_id` INTEGER NOT NULL, `screenshot_id` INTEGER NOT NULL, `create_date` TEXT NOT NULL, `file_path` TEXT NOT NULL, `title` TEXT, `depiction` TEXT)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // The fixed row id with INSERT OR REPLACE keeps a single master row, holding the hash
        // checked on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used on destructive migration: both tables go, then every registered callback is told
        // through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `meetings`");
        db.execSQL("DROP TABLE IF EXISTS `screenshots`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker init and callbacks so both work on the opened
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives name, type, notNull and primary-key position; uid is the only key
        // column (position 1) and is declared nullable, matching INTEGER PRIMARY KEY in SQLite.
        final HashMap<String, TableInfo.Column> _columnsMeetings = new HashMap<String, TableInfo.Column>(6);
        _columnsMeetings.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetings.put("meeting_id", new TableInfo.Column("meeting_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetings.put("create_date", new TableInfo.Column("create_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetings.put("room_name", new TableInfo.Column("room_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetings.put("meeting_title", new TableInfo.Column("meeting_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetings.put("meeting_type", new TableInfo.Column("meeting_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeetings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeetings = new TableInfo("meetings", _columnsMeetings, _foreignKeysMeetings, _indicesMeetings);
        final TableInfo _existingMeetings = TableInfo.read(db, "meetings");
        // On a mismatch the result carries the Expected and Found table descriptions and Room
        // fails the open; meetings is checked first, so a broken meetings table hides any
        // screenshots problem.
        if (!_infoMeetings.equals(_existingMeetings)) {
          return new RoomOpenHelper.ValidationResult(false, "meetings(com.ralletor.clickshare2.data.MeetingEntity).\n"
                  + " Expected:\n" + _infoMeetings + "\n"
                  + " Found:\n" + _existingMeetings);
        }
        // Seven columns expected; file_path and create_date are required, title and depiction may
        // be null.
        final HashMap<String, TableInfo.Column> _columnsScreenshots = new HashMap<String, TableInfo.Column>(7);
        _columnsScreenshots.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenshots.put("meeting_id", new TableInfo.Column("meeting_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenshots.put("screenshot_id", new TableInfo.Column("screenshot_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenshots.put("create_date", new TableInfo.Column("create_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenshots.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenshots.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenshots.put("depiction", new TableInfo.Column("depiction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenshots = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenshots = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenshots = new TableInfo("screenshots", _columnsScreenshots, _foreignKeysScreenshots, _indicesScreenshots);
        final TableInfo _existingScreenshots = TableInfo.read(db, "screenshots");
        if (!_infoScreenshots.equals(_existingScreenshots)) {
          return new RoomOpenHelper.ValidationResult(false, "screenshots(com.ralletor.clickshare2.data.ScreenshotEntity).\n"
                  + " Expected:\n" + _infoScreenshots + "\n"
                  + " Found:\n" + _existingScreenshots);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final Context _context = configuration.context;
    // A null context stops creation with IllegalArgumentException before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Only the framework open helper factory is used
    ((FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).getClass();
    // The cast above throws ClassCastException for any other factory type. The helper is built
    // under configuration.name with the delegate as callback, so creation, migration and
    // validation all run through the delegate when the database is first opened.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openHelperDelegate).noBackupDirectory(false).build());
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Neither table has foreign keys, so delete order does not matter.
      _db.execSQL("DELETE FROM `meetings`");
      _db.execSQL("DELETE FROM `screenshots`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, otherwise rolls back;
      // the cleanup below runs in both cases.
      super.endTransaction();
      // A FULL checkpoint copies WAL content into the main file so the VACUUM can reclaim the
      // freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when this is called within an outer one,
      // compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new migration object is returned on each call, as the only automatic migration.
    return Arrays.asList(new Migration[]{new MeetingDbMigration()});
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No migration needs a spec object, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs map to empty lists: neither needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MeetingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ScreenshotDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final MeetingDao meetingDao() {
    // The unlocked check serves the common case; the second check inside the lock stops two racing
    // threads from each building a DAO.
    if (meetingDaoImpl != null) {
      return meetingDaoImpl;
    } else {
      synchronized(this) {
        if(meetingDaoImpl == null) {
          meetingDaoImpl = new MeetingDaoImpl(this);
        }
        return meetingDaoImpl;
      }
    }
  }

  @Override
  public final ScreenshotDao screenshotDao() {
    if (screenshotDaoImpl != null) {
      return screenshotDaoImpl;
    } else {
      synchronized(this) {
        if(screenshotDaoImpl == null) {
          screenshotDaoImpl = new ScreenshotDaoImpl(this);
        }
        return screenshotDaoImpl;
      }
    }
  }
}
