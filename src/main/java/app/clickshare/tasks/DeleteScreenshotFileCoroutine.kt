package app.clickshare.tasks

import androidx.navigation.fragment.findNavController
import com.ralletor.clickshare2.fragments.ScreenshotFragment

suspend fun ScreenshotFragment.deleteScreenshotFile() {
    val file = viewModel.deleteSelectedFile()

    // Only in Review state is the screenshot also removed from its news card.
    if (viewModel.reviewState.value == ScreenshotFragment.ScreenState.Review) {
        val newsViewModel = newsViewModel.value
        newsViewModel.deleteScreenshot(file, newsCardIndex)
    }

    // After the last screenshot is deleted, the screen is left.
    if (viewModel.entries.value!!.isEmpty()) {
        findNavController().popBackStack()
    } else {
        adapter.setItems(viewModel.entries.value!!)
        adapter.notifyItemRangeRemoved(viewModel.currentIndex.value!!, 1)
        val screenshotViewModel = viewModel
        val position = viewModel.currentIndex.value!!
        // Both lists are kept in step; skip the removal when either one is empty
        if (screenshotViewModel.filePaths.value.let { it == null || it.isNotEmpty() }) {
            if (screenshotViewModel.fileNames.value.let { it == null || it.isNotEmpty() }) {
                screenshotViewModel.filePaths.value?.removeAt(position)
                screenshotViewModel.fileNames.value?.removeAt(position)
            }
        }
    }
}
