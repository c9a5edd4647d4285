/*
 * Checks ScreenshotRepo against its database under Robolectric. Screenshots saved for a meeting
 * load back as one grouped card, rows whose file is gone are skipped, and a load that stops early
 * does not break the database for the next repository. Each test opens the shared database through
 * initDatabase, and the After method closes it and clears the singleton, so the next test starts
 * fresh.
 */
package app.clickshare.devices

import android.net.Uri
import app.meeting.MeetingEntity
import app.ui.DateUtils2
import com.ralletor.clickshare2.data.MeetingNoteDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ScreenshotRepoTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repo = ScreenshotRepo(context)
    /**
     * One fixed instant, so the saved and loaded dates compare equal.
     */
    private val date = Date(1_700_000_000_000)

    @After
    fun closeDatabase() {
        MeetingNoteDatabase.instance?.close()
        MeetingNoteDatabase.instance = null
    }

    /**
     * Inserts a meeting row with the given id and room name; screenshots saved under that id group
     * into its card.
     */
    private suspend fun meeting(id: Int, room: String) = repo.database!!.meetingDao()
        .insertMeeting(MeetingEntity(null, id, DateUtils2.formatUtc(date), room, "", 0))

    /**
     * With exists false, the URI names a file that is never written.
     */
    private fun file(name: String, exists: Boolean = true): String {
        val f = File(context.filesDir, name)
        if (exists) f.writeText("png")
        return Uri.fromFile(f).toString()
    }

    @Test
    fun savedScreenshotsLoadAsMeetingNoteCard() = runBlocking {
        repo.initDatabase()
        meeting(7, "Room A")
        val kept = file("a.png")
        repo.saveScreenshot(7, date, kept, "title", "text")
        // This row's file does not exist, so the load leaves it out.
        repo.saveScreenshot(7, date, file("gone.png", exists = false), "t2", "d2")

        val cards = repo.loadFromDB(true)

        // Two rows were saved and one file is missing, so a single card holds only the kept URI,
        // with the title in selectedItems and the text in pendingItems.
        assertEquals(1, cards.size)
        assertEquals(4, cards[0].viewType)
        val note = cards[0].item as ListEntry.DateGroupItem
        assertEquals(7, note.id)
        assertEquals("Room A", note.name)
        assertEquals(date, note.date)
        assertEquals(listOf(kept), note.items)
        assertEquals(listOf("title"), note.selectedItems)
        assertEquals(listOf("text"), note.pendingItems)
    }

    @Test
    fun aLoadThatFailsLeavesTheNextRepoAWorkingDatabase() = runBlocking {
        repo.initDatabase()
        meeting(7, "Room A")
        // A content URI, not a file URI.
        repo.saveScreenshot(7, date, "content://media/external/images/media/1", "title", "text")
        assertEquals(0, repo.loadFromDB(true).size) // not a file: the load ends early

        // Another view model's repository opens the database again and saves and loads in it.
        val next = ScreenshotRepo(context)
        next.initDatabase()
        // Removes the row that stopped the earlier load before a real file is saved.
        next.deleteScreenshotFromDB("content://media/external/images/media/1")
        next.saveScreenshot(7, date, file("b.png"), "title", "text")
        assertEquals(1, next.loadFromDB(true).size)
    }
}
