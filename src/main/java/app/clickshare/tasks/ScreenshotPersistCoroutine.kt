/*
 * Stores a copy of screenshot bytes on the fragment under its persist mutex, which preview reads
 * also hold.
 */
package app.clickshare.tasks

import com.ralletor.clickshare2.fragments.ScreenshotFragment
import kotlinx.coroutines.sync.withLock

class ScreenshotPersistCoroutine(
    private val fragment: ScreenshotFragment,
    private val bytes: ByteArray
) {

    suspend operator fun invoke() {
        fragment.persistMutex.withLock {
            fragment.contentBytes = bytes.copyOf()
        }
    }
}
