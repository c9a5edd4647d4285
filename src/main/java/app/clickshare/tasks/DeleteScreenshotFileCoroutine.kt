package app.clickshare.tasks

import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.lifecycleScope
import com.ralletor.clickshare2.fragments.ScreenshotFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun ScreenshotFragment.deleteScreenshotFile() {
    val file = viewModel.deleteSelectedFile()

    // Only in Review state is the screenshot also removed from its news card.
    if (viewModel.mode.value == ScreenshotFragment.Mode.Review) {
        val newsViewModel = newsViewModel.value
        newsViewModel.deleteScreenshot(file, screenshotId)
    }

    // After the last screenshot is deleted, the screen is left.
    if (viewModel.paths.value!!.isEmpty()) {
        NavHostFragment.findNavController(this).popBackStack()
    } else {
        adapter.setItems(viewModel.paths.value!!)
        adapter.notifyItemRangeRemoved(viewModel.selectedIndex.value!!, 1)
        val screenshotViewModel = viewModel
        val position = viewModel.selectedIndex.value!!
        // Both lists are kept in step; skip the removal when either one is empty
        if (screenshotViewModel.filePaths.value.let { it == null || it.isNotEmpty() }) {
            if (screenshotViewModel.fileNames.value.let { it == null || it.isNotEmpty() }) {
                screenshotViewModel.filePaths.value?.removeAt(position)
                screenshotViewModel.fileNames.value?.removeAt(position)
            }
        }
    }
}

/**
 * Starts deleteScreenshotFile in the fragment's lifecycle scope (for the delete dialog's Java
 * confirm action).
 */
fun ScreenshotFragment.launchDeleteScreenshotFile(): Job = lifecycleScope.launch { deleteScreenshotFile() }
