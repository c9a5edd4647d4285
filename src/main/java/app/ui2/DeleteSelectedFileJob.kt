/*
 * Drops the current path from the selected paths and publishes the shorter list. It then deletes
 * that file on the IO dispatcher and returns its key.
 */
package app.ui2

import app.clickshare.devices.ScreenshotRepo
import com.ralletor.clickshare2.viewmodel.ScreenshotViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteSelectedFileJob(private val viewModel: ScreenshotViewModel) {

    suspend fun run(): String {
        val fileKey = viewModel.getCurrentPath()
        val selected = viewModel.paths.value.orEmpty().toMutableList()
        // Removes only the first match. An absent key leaves the list unchanged, but the file is
        // still deleted.
        selected.remove(fileKey)
        viewModel.paths.value = selected
        return withContext(Dispatchers.IO) {
            DeleteSelectedFileCleanupJob(viewModel, fileKey).run()
        }
    }

    class DeleteSelectedFileCleanupJob(
            private val viewModel: ScreenshotViewModel,
            private val fileKey: String
    ) {

        suspend fun run(): String {
            ScreenshotRepo.deleteFile(fileKey)
            return fileKey
        }

    }

}
