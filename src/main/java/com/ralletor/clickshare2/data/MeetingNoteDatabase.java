package com.ralletor.clickshare2.data;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.Room;
import androidx.room.RoomDatabase;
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
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            RoomDatabase.JournalMode writeAheadLogging = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;

            // Enable WAL only for devices that have enough RAM.
            RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                    ? writeAheadLogging
                    : RoomDatabase.JournalMode.TRUNCATE;
            // The database file is named clickshare-meetingnote.db. Renaming it would leave
            // existing data behind in the old file.
            return Room.databaseBuilder(context, MeetingNoteDatabase.class, "clickshare-meetingnote.db")
                    .openHelperFactory(openHelperFactory).setJournalMode(journalMode).build();
        }
    }

    public abstract MeetingDao meetingDao();

    public abstract ScreenshotDao screenshotDao();
}
