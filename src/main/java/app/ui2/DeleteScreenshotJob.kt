/*
 * Removes one screenshot from a meeting in the news list. run edits a copy of the list and awaits
 * DeleteScreenshotUpdate on the view model's dispatcher, which deletes the file and database row
 * and fixes up the copy. Only then is the copy published. A meeting left with no screenshots is
 * dropped from both the database and the list.
 */
package app.ui2

import app.clickshare.devices.ListEntry
import app.clickshare.devices.ScreenshotRepo
import com.ralletor.clickshare2.viewmodel.NewsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DeleteScreenshotJob(
        private val viewModel: NewsViewModel,
        private val fileKey: String,
        private val screenshotId: Int
) {

    suspend fun CoroutineScope.run() {
        // Returns without deleting anything when the list is unset, or when no entry or meeting
        // has this id.
        val entries = viewModel.newsItems.value ?: return
        val copy = entries.toMutableList()
        val entry = copy.firstOrNull { it.item?.id == screenshotId } ?: return
        val item = entry.item as? ListEntry.DateGroupItem ?: return
        item.items.remove(fileKey)

        val update = async(viewModel.dispatcherProvider.getDispatcher()) {
            DeleteScreenshotUpdate(viewModel, fileKey, entry, screenshotId, copy).run()
        }
        // The list is published only after the deletion and the list edits have finished.
        update.await()
        viewModel.newsItems.value = copy
    }

    class DeleteScreenshotUpdate(
            private val viewModel: NewsViewModel,
            private val fileKey: String,
            private val entry: ListEntry,
            private val screenshotId: Int,
            private val entries: MutableList<ListEntry>
    ) {

        suspend fun run() {
            ScreenshotRepo.deleteFile(fileKey)
            viewModel.screenshotRepo.deleteScreenshotFromDB(fileKey)
            val item = entry.item as ListEntry.DateGroupItem
            if (item.items.isNotEmpty()) {
                // Writes the edited entry back at the index of the entry with the same id.
                entries[entries.indexOfFirst { it.item?.id == screenshotId }] = entry
            } else {
                // The meeting has no screenshots left, so it is removed as a whole
                viewModel.screenshotRepo.deleteMeetingFromDB(screenshotId)
                entries.removeIf { (it.item as? ListEntry.DateGroupItem)?.id == screenshotId }
            }
        }

    }

}
