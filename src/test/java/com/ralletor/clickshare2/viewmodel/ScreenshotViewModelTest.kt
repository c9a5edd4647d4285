/*
 * Puts a plain file at filesDir/Screenshots, so no folder can exist under that name, and checks
 * that saveScreenshotImage reports the failed save as an empty result instead of throwing.
 */
package com.ralletor.clickshare2.viewmodel

import android.net.Uri
import app.clickshare.devices.ScreenshotRepo
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenshotViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFileThatCannotBeWrittenGivesAnEmptyUri() = runBlocking {
        File(context.filesDir, "Screenshots").writeText("not a folder")
        assertTrue(ScreenshotViewModel(ScreenshotRepo(context)).saveScreenshotImage("shot", byteArrayOf(1)).isEmpty())
    }
}
