/*
 * Under the mutex, copies every request whose uri has a path into a new map that keeps the
 * original order, skipping entries with no uri or path.
 */
package app.controller

import app.meeting.ResourceFile
import kotlinx.coroutines.sync.withLock

suspend fun CoroutineHolder.listAllTempFilesPath(): Map<String, ResourceFile> = mutex.withLock {
    val allRequests = LinkedHashMap<String, ResourceFile>()
    for ((key, r) in requests) {
        r.uri?.path ?: continue
        allRequests[key] = r
    }
    allRequests
}
