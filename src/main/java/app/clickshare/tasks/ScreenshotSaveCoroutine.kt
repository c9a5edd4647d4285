package app.clickshare.tasks

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ralletor.clickshare2.fragments.ScreenshotFragment
import com.ralletor.clickshare2.fragments.ScreenshotPopupShower
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScreenshotSaveCoroutine(
    private val fragment: ScreenshotFragment
) {

    suspend operator fun invoke() {
        val fileName = fragment.saveScreenshot()
        // An empty name shows a toast instead of a note; the progress dialog is dismissed either
        // way.
        if (fileName.isNotEmpty()) {
            fragment.newsViewModel.value.insertScreenshot(fragment.savedDate, fileName)
            fragment.progressDialog().dismiss()
            ScreenshotPopupShower(fragment)()
        } else {
            fragment.progressDialog().dismiss()
            Toast.makeText(
                fragment.requireContext(),
                "Image Saving Failed",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/**
 * Starts the save in the fragment's lifecycle scope (for the save button's Java listener).
 */
fun ScreenshotFragment.launchScreenshotSave(): Job = lifecycleScope.launch { ScreenshotSaveCoroutine(this@launchScreenshotSave)() }
