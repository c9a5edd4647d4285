/*
 * Shows the fragment's stored screenshot bytes as a preview under the persist mutex, doing nothing
 * while none are stored.
 */
package app.clickshare.tasks

import com.ralletor.clickshare2.fragments.ScreenshotFragment
import kotlinx.coroutines.sync.withLock

class ScreenshotPreviewCoroutine(
    private val fragment: ScreenshotFragment
) {

    suspend operator fun invoke() {
        fragment.persistMutex.withLock {
            fragment.contentBytes?.let { fragment.showPreview(it) }
        }
    }
}
