/*
 * Looks up a request by key under the holder's mutex, returning null if absent.
 */
package app.controller

import app.meeting.ResourceFile
import kotlinx.coroutines.sync.withLock

suspend fun CoroutineHolder.findDownloadUnit(line: String): ResourceFile? = mutex.withLock {
    requests.getOrDefault(line, null)
}
