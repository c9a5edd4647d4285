package app.clickshare.tasks

import android.widget.Toast
import com.ralletor.clickshare2.fragments.ScreenshotFragment

class ScreenshotSaveCoroutine(
    private val fragment: ScreenshotFragment
) {

    suspend operator fun invoke() {
        val fileName = fragment.fileNameHolder().fileName()
        // An empty name shows a toast and leaves the progress dialog open; only a successful save
        // dismisses it.
        if (fileName.isNotEmpty()) {
            fragment.newsViewModel.saveImage(fragment.savedDate, fileName)
            fragment.progressDialog().dismiss()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                "Image Saving Failed",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
