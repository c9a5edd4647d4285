package com.ralletor.clickshare2.viewmodel

import android.net.Uri
import android.os.Looper
import app.clickshare.devices.ListEntry
import app.clickshare.devices.ScreenshotRepo
import app.clickshare.tasks.promotionTitle
import app.controller.AppStateHolder
import app.ui.MessageDialog
import app.ui2.IoDispatcherProvider
import com.ralletor.clickshare2.data.MeetingNoteDatabase
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PresentSenseSettings
import promotion.PromotionDataModel

@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = PresentSenseSettings(context)
    private val repo = ScreenshotRepo(context)

    private fun newsViewModel() = NewsViewModel(
        settings, repo, IoDispatcherProvider(), PromotionDataModel(context), MessageDialog(context, "NEWS")
    )

    @After
    fun closeDatabase() {
        MeetingNoteDatabase.instance?.close()
        MeetingNoteDatabase.instance = null
    }

    private fun notes(vm: NewsViewModel) =
        vm.newsItems.value.orEmpty().mapNotNull { it.item as? ListEntry.DateGroupItem }

    @Test
    fun builtInNoteIsImportedOnceThenLoadedFromTheDatabase() = runBlocking {
        newsViewModel().loadMeetingNotesStory()
        val vm = newsViewModel()
        vm.loadMeetingNotesStory()

        val note = notes(vm).single()
        assertEquals("Getting started", promotionTitle(context, note.name))
        assertEquals(4, note.items.size)
        for (uri in note.items) {
            assertTrue(File(Uri.parse(uri as String).path!!).length() > 0)
        }
    }

    @Test
    fun savedScreenshotMakesTheSessionNoteAndDeletingTheLastRemovesIt() = runBlocking {
        repo.initDatabase()
        AppStateHolder.startedAt = 1_700_000_000
        AppStateHolder.hostname = "Room A"
        val file = File(context.filesDir, "shot.jpg").apply { writeText("jpg") }
        val uri = Uri.fromFile(file).toString()
        val vm = newsViewModel()

        vm.insertScreenshot(Date(), uri)
        val note = notes(vm).single()
        assertEquals(1_700_000_000, note.id)
        assertEquals("Room A", note.name)
        assertEquals(listOf(uri), note.items)
        assertEquals(1, repo.loadFromDB(true).size)

        vm.deleteScreenshot(uri, 1_700_000_000)
        assertTrue(vm.newsItems.value!!.isEmpty())
        assertFalse(file.exists())
        assertTrue(repo.loadFromDB(false).isEmpty())
    }
}
