package app.ui2

import app.clickshare.devices.ListEntry
import com.ralletor.clickshare2.viewmodel.NewsViewModel

/**
 * Deletes every screenshot of a meeting, then the meeting itself.
 */
class DeleteMeetingNoteJob(
    private val meetingNote: ListEntry.DateGroupItem,
    private val newsViewModel: NewsViewModel
) {

    suspend fun run() {
        for (s in meetingNote.items) {
            newsViewModel.screenshotRepo.deleteFile(s)
            newsViewModel.screenshotRepo.deleteScreenshotFromDb(s)
        }
        newsViewModel.screenshotRepo.deleteMeetingFromDb(meetingNote.entryId)
    }

}
