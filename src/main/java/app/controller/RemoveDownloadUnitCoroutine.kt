/*
 * Removes a request by key while holding the mutex; an absent key changes nothing.
 */
package app.controller

import kotlinx.coroutines.sync.withLock

suspend fun CoroutineHolder.removeDownloadUnit(point: String) {
    mutex.withLock {
        requests.remove(point)
    }
}
