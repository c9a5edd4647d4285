package com.ralletor.clickshare2.data;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.SQLiteCopyOpenHelper;
import androidx.room.TransactionExecutor;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.meeting.MeetingDao;
import app.meeting.ScreenshotDao;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * La classe MeetingNoteDatabase représente la base de données utilisée pour stocker les
 * informations liées à une réunion et aux captures d'écran associées.
 * La classe imbriquée statique Factory crée la base de données en tenant compte des capacités de la plateforme :
 * WRITE_AHEAD_LOGGING n'est utilisé que si l'appareil dispose de suffisamment de RAM.
 */
public abstract class MeetingNoteDatabase extends RoomDatabase {
    public static final Object lock = new Object();
    /**
     * volatile makes a written instance visible to other threads without taking the lock.
     */
    public static volatile MeetingNoteDatabase instance;

    /**
     * Creates and provides a database instance.
     */
    public static final class Factory {
        /**
         * Every call builds a new database object. Nothing in this method caches it.
         */
        public static MeetingNoteDatabase create(Context context) {
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            // The migration container starts empty, so no explicit migration can shadow an auto
            // migration below.
            migrationContainer.mMigrations = new HashMap<>();
            // The same IO executor serves both queries and transactions.
            Executor ioThreadExecutor = ArchTaskExecutor.sIOThreadExecutor;
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            RoomDatabase.JournalMode writeAheadLogging = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;

            // Enable WAL only for devices that have enough RAM.
            RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                    ? writeAheadLogging
                    : RoomDatabase.JournalMode.TRUNCATE;
            // The database file is named clickshare-meetingnote.db. Renaming it would leave
            // existing data behind in the old file.
            DatabaseConfiguration configuration = new DatabaseConfiguration(context, "clickshare-meetingnote.db",
                    openHelperFactory, migrationContainer, journalMode, ioThreadExecutor, ioThreadExecutor);

            // Instantiate the generated implementation class, named <Database>_Impl.
            String packageName = MeetingNoteDatabase.class.getPackage().getName();
            String canonicalName = MeetingNoteDatabase.class.getCanonicalName();
            // Example: canonical name com.ralletor.clickshare2.data.MeetingNoteDatabase minus package
            // com.ralletor.clickshare2.data gives MeetingNoteDatabase, then MeetingNoteDatabase_Impl.
            // A nested A.B would become A_B_Impl.
            String implementationName = (!packageName.isEmpty()
                    ? canonicalName.substring(packageName.length() + 1)
                    : canonicalName).replace('.', '_') + "_Impl";
            Object implementation;
            try {
                // The implementation is loaded by name through reflection. If that class is
                // renamed or missing, the ClassNotFoundException branch fails.
                implementation = Class.forName(
                        packageName.isEmpty() ? implementationName : packageName + "." + implementationName,
                        true, MeetingNoteDatabase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                String message = "cannot find implementation for " + MeetingNoteDatabase.class.getCanonicalName()
                        + ". " + implementationName + " does not exist";
                throw new RuntimeException(message);
            } catch (IllegalAccessException e) {
                String message = "Cannot access the constructor" + MeetingNoteDatabase.class.getCanonicalName();
                throw new RuntimeException(message);
            } catch (InstantiationException e) {
                String message = "Failed to create an instance of " + MeetingNoteDatabase.class.getCanonicalName();
                throw new RuntimeException(message);
            }
            RoomDatabase database = (RoomDatabase) implementation;
            database.mOpenHelper = database.createOpenHelper(configuration);

            // Match every required auto migration spec with a provided one.
            Set<Class<? extends AutoMigrationSpec>> requiredSpecs = database.getRequiredAutoMigrationSpecs();
            // Marks which provided specs were claimed. Any provided spec left unclaimed is
            // rejected below.
            BitSet usedSpecs = new BitSet();
            List<AutoMigrationSpec> providedSpecs = configuration.autoMigrationSpecs;
            for (Class<? extends AutoMigrationSpec> specClass : requiredSpecs) {
                int foundIndex = -1;
                // The scan runs from last to first, so the most recently added matching spec wins.
                for (int i = providedSpecs.size() - 1; i >= 0; i--) {
                    if (specClass.isAssignableFrom(providedSpecs.get(i).getClass())) {
                        usedSpecs.set(i);
                        foundIndex = i;
                        break;
                    }
                }
                if (foundIndex < 0) {
                    String message = "A required auto migration spec (" + specClass.getCanonicalName()
                            + ") is missing in the database configuration.";
                    throw new IllegalArgumentException(message);
                }
                database.mAutoMigrationSpecs.put(specClass, providedSpecs.get(foundIndex));
            }
            // Every provided spec must match a required one. An extra spec is an error, not
            // something silently ignored.
            for (int i = providedSpecs.size() - 1; i >= 0; i--) {
                if (!usedSpecs.get(i)) {
                    throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                }
            }

            // Register the auto migrations whose start version has no migration yet.
            for (Migration autoMigration : (List<Migration>) database.getAutoMigrations()) {
                RoomDatabase.MigrationContainer container = configuration.migrationContainer;
                // A start version that already has any migration is skipped completely, even if
                // its end version differs.
                if (!Collections.unmodifiableMap(container.mMigrations).containsKey(autoMigration.startVersion)) {
                    HashMap<Integer, TreeMap<Integer, Migration>> migrations = container.mMigrations;
                    int start = autoMigration.startVersion;
                    TreeMap<Integer, Migration> targetMap = migrations.get(start);
                    if (targetMap == null) {
                        targetMap = new TreeMap<>();
                        migrations.put(start, targetMap);
                    }
                    int end = autoMigration.endVersion;
                    Migration existing = targetMap.get(end);
                    // A second migration with the same start and end replaces the first, with a
                    // warning.
                    if (existing != null) {
                        Log.w("ROOM", "Overriding migration " + existing + " with " + autoMigration);
                    }
                    targetMap.put(end, autoMigration);
                }
            }

            SQLiteCopyOpenHelper copyOpenHelper =
                    (SQLiteCopyOpenHelper) RoomDatabase.unwrapOpenHelper(SQLiteCopyOpenHelper.class, database.mOpenHelper);
            if (copyOpenHelper != null) {
                copyOpenHelper.mDatabaseConfiguration = configuration;
            }
            if ((AutoClosingRoomOpenHelper) RoomDatabase.unwrapOpenHelper(AutoClosingRoomOpenHelper.class,
                    database.mOpenHelper) != null) {
                database.mInvalidationTracker.getClass();
                throw null;
            }
            // The WAL setting follows the journal mode chosen above, so low-RAM devices stay on
            // TRUNCATE.
            boolean writeAheadLoggingEnabled = configuration.journalMode == writeAheadLogging;
            database.mOpenHelper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
            database.mCallbacks = null;
            database.mQueryExecutor = configuration.queryExecutor;
            Executor transactionExecutor = configuration.transactionExecutor;
            // Room's TransactionExecutor runs transaction tasks one after another on the wrapped
            // executor.
            database.mTransactionExecutor = new TransactionExecutor(transactionExecutor);
            // Room rejects queries made on the main thread.
            database.mAllowMainThreadQueries = false;

            // Match every required type converter with a provided one.
            Map<Class<?>, List<Class<?>>> requiredConverters = database.getRequiredTypeConverters();
            // Type converters are matched the same way as the migration specs: every required
            // converter must be found, and every provided one must be used.
            BitSet usedConverters = new BitSet();
            List<Object> providedConverters = configuration.typeConverters;
            for (Map.Entry<Class<?>, List<Class<?>>> entry : requiredConverters.entrySet()) {
                Class<?> daoClass = entry.getKey();
                for (Class<?> converterClass : entry.getValue()) {
                    int foundIndex = -1;
                    for (int i = providedConverters.size() - 1; i >= 0; i--) {
                        if (converterClass.isAssignableFrom(providedConverters.get(i).getClass())) {
                            usedConverters.set(i);
                            foundIndex = i;
                            break;
                        }
                    }
                    if (foundIndex < 0) {
                        String message = "A required type converter (" + converterClass + ") for "
                                + daoClass.getCanonicalName() + " is missing in the database configuration.";
                        throw new IllegalArgumentException(message);
                    }
                    database.mTypeConverters.put(converterClass, providedConverters.get(foundIndex));
                }
            }
            for (int i = providedConverters.size() - 1; i >= 0; i--) {
                if (!usedConverters.get(i)) {
                    String message = "Unexpected type converter " + providedConverters.get(i)
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                    throw new IllegalArgumentException(message);
                }
            }
            // This cast holds because the loaded class extends MeetingNoteDatabase.
            return (MeetingNoteDatabase) database;
        }
    }

    public abstract MeetingDao meetingDao();

    public abstract ScreenshotDao screenshotDao();
}
