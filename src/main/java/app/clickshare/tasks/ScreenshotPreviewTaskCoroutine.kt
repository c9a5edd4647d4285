/*
 * Waits for a screenshot preview by polling the fragment's preview state. If the state is still
 * zero at the tenth poll, it asks the sender manager for content view. It then stops content view
 * and shows either an error or the preview on the main thread.
 */
package app.clickshare.tasks

import androidx.lifecycle.lifecycleScope
import com.ralletor.clickshare2.fragments.ScreenshotFragment
import com.ralletor.clickshare2.mirroring.SenderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScreenshotPreviewTaskCoroutine(
    private val fragment: ScreenshotFragment
) {

    suspend operator fun invoke(): Int {
        try {
            // Poll every 100 ms, at most 51 times, until the preview state settles
            for (retryCount in 0..50) {
                val state = fragment.previewState
                // State 3 or more stops at once, while 1 or 2 stops from the tenth poll.
                if (state > 2 || (state > 0 && retryCount >= 10)) {
                    break
                }
                if (state == 0 && retryCount == 10) {
                    SenderManager.startContentView()
                }
                delay(100L)
            }
        } finally {
            // Stops content view even if polling is cancelled.
            SenderManager.stopContentView()
        }

        fragment.viewLifecycleOwner.lifecycleScope.run {
            if (fragment.previewState == 0) {
                launch(Dispatchers.Main) {
                    fragment.showContentErrorDialog()
                }
            } else {
                launch(Dispatchers.Main) {
                    ScreenshotPreviewCoroutine(fragment)()
                }
            }
        }
        return fragment.previewState
    }
}
