/*
 * Keeps meeting and screenshot records in a MeetingNoteDatabase and builds grouped list entries
 * from them. The database field starts null. loadFromDB calls initDatabase, which reuses or
 * creates the shared instance, while the delete and save methods only use a database that is
 * already set. loadFromDB turns each meeting that has screenshots into one date-group entry. On
 * failure it drops both the field and the shared instance, so the next load reopens it. deleteFile
 * removes a file from disk, separately from any database row.
 */
package app.clickshare.devices

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.net.toFile
import app.meeting.ScreenshotEntity
import app.ui.DateUtils2
import com.ralletor.clickshare2.data.MeetingNoteDatabase
import java.io.File
import java.util.Date

class ScreenshotRepo(val context: Context) {
    /**
     * Null until initDatabase runs or a caller assigns it; every DAO call below is skipped when it
     * is null.
     */
    var database: MeetingNoteDatabase?= null

    /**
     * Returns false only when no database is set; screenshot rows for the meeting are deleted
     * before the meeting row.
     */
    suspend fun deleteMeetingFromDB(meetingId: Int): Boolean {
        val meetingDao = database?.meetingDao() ?: return false
        val screenshotDao = database?.screenshotDao() ?: return false
        screenshotDao.deleteScreenshotsForMeeting(meetingId)
        meetingDao.deleteMeeting(meetingId)
        return true
    }

    /**
     * Deletes only the database row; the image file itself is left to deleteFile.
     */
    suspend fun deleteScreenshotFromDB(filePath: String): Boolean {
        val screenshotDao = database?.screenshotDao() ?: return false
        screenshotDao.deleteScreenshotByFilePath(filePath)
        return true
    }

    suspend fun saveScreenshot(meetingId: Int, dateUtc: Date, atFilePath: String, title: String, description: String) {
        val sdf =  DateUtils2.dateLocaleFormat
        // Milliseconds are turned into whole seconds, e.g. 1,700,000,000,500 ms becomes
        // 1,700,000,000.
        val timestamp: Int = (dateUtc.time / 1000).toInt()
        val atDateStr = DateUtils2.formatUtc(dateUtc)
        val screenshot = ScreenshotEntity(null, meetingId, timestamp, atDateStr, atFilePath, title, description)
        // Silently does nothing when no database is set.
        database?.screenshotDao()?.insertScreenshot(screenshot)
    }


    suspend fun loadFromDB(isPrivate: Boolean): MutableList<ListEntry> {
        val imgItems = mutableListOf<ListEntry>()

        try {
            initDatabase()
            val meetingDao = database?.meetingDao() ?: return imgItems
            val screenshotDao = database?.screenshotDao() ?: return imgItems
            val meetings = meetingDao.getAllMeetings()

            for(meeting in meetings) {
                val imgPaths = mutableListOf<String>()
                val textTitleStrs = mutableListOf<String>()
                val textDescStrs = mutableListOf<String>()

                val meetingType = meeting.meetingType ?: 0

                val sdf =  DateUtils2.dateLocaleFormat
                // A meeting whose createDate cannot be parsed is logged and skipped entirely.
                val meetingDate = try {
                    DateUtils2.datetimeUtcFormat.parse(meeting.createDate)
                } catch (e: Exception) {
                    Log.e("ClickShareApp", "[parseDatetimeToUtcDate] e = $e")
                    null
                } ?: continue

                val screenshots = screenshotDao.getScreenshotsForMeeting(meeting.meetingId)

                // For private listings, keep only screenshots whose files still exist
                val filteredScreenshots = screenshots.filter {
                    if (isPrivate) {
                        (Uri.parse(it.filePath) ?: return@filter false).toFile().exists()
                    } else {
                        true
                    }
                }

                for (screenshot in filteredScreenshots) {
                    // Empty paths are skipped so the three lists below stay index-aligned per
                    // screenshot.
                    if(screenshot.filePath.isEmpty()) {
                        continue
                    }
                    imgPaths.add(screenshot.filePath)
                    textTitleStrs.add(screenshot.title ?: "")
                    textDescStrs.add(screenshot.depiction ?: "")
                }

                // Meetings left with no screenshots produce no entry.
                if(imgPaths.isNotEmpty()) {
                    val dateItem = ListEntry.DateGroupItem(
                        meeting.meetingId,
                        meeting.roomName,
                        meetingDate,
                        meetingType
                    ).also {
                        it.items.addAll(imgPaths)
                        it.selectedItems.addAll(textTitleStrs)
                        it.pendingItems.addAll(textDescStrs)
                    }
                    val sectionItem = ListEntry(dateItem, 4)
                    imgItems.add(sectionItem)
                }
            }
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[loadFromDB] e = $e")

            database?.close()
            database = null
            synchronized(MeetingNoteDatabase.lock) { MeetingNoteDatabase.instance = null }
        }
        return imgItems
    }

    fun initDatabase() {
        if (database == null) {
            // Double-checked under the shared lock so concurrent callers create at most one
            // instance.
            database = MeetingNoteDatabase.instance ?: synchronized(MeetingNoteDatabase.lock) {
                MeetingNoteDatabase.instance
                    ?: MeetingNoteDatabase.Factory.create(context).also { MeetingNoteDatabase.instance = it }
            }
        }
    }

    companion object {
        fun deleteFile(uriString: String) {
            try {
                val uri = Uri.parse(uriString) ?: return
                // Uses only the URI's path part; a missing path returns quietly, and the delete
                // result is not checked.
                val path = uri.path ?: return
                val imgFile = File(path)
                imgFile.delete()
            } catch (e: Throwable) {
                Log.e(
                    "ClickShareApp",
                    "error when deleting the file, ${e.message}"
                )
            }
        }
    }
}
