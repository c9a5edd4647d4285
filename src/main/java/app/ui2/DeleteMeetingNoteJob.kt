/*
 * Deletes each screenshot of a meeting as a file and a database row, then the meeting's own row.
 */
package app.ui2

import app.clickshare.devices.ListEntry
import app.clickshare.devices.ScreenshotRepo
import com.ralletor.clickshare2.viewmodel.NewsViewModel

class DeleteMeetingNoteJob(
    private val meetingNote: ListEntry.DateGroupItem,
    private val newsViewModel: NewsViewModel
) {

    suspend fun run() {
        for (s in meetingNote.items) {
            // A non-String item throws here, leaving the meeting row undeleted.
            ScreenshotRepo.deleteFile(s as String)
            newsViewModel.screenshotRepo.deleteScreenshotFromDB(s as String)
        }
        newsViewModel.screenshotRepo.deleteMeetingFromDB(meetingNote.entryId)
    }

}
