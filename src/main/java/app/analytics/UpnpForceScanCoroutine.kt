package app.analytics

import kotlinx.coroutines.coroutineScope

class UpnpForceScanCoroutine(
    private val owner: UpnpDiscovery
) {
    suspend fun run() {
        // The flag is set here and cleared by the end of a running discovery round.
        owner.isStopped = true

        val waitMillis = owner.intervalMillis
        val timeoutMillis = waitMillis * 2L
        // For example, intervalMillis 1000 waits at most about 2000 ms in 500 ms steps.
        // Thread.sleep blocks the thread instead of suspending.
        val pollInterval = waitMillis / 2L
        val startTime = System.currentTimeMillis()

        // Poll until the flag is cleared or twice the socket timeout has passed
        while (true) {
            if (!owner.isStopped) {
                owner.isStopped = false
                break
            }

            Thread.sleep(pollInterval)

            if (System.currentTimeMillis() - startTime > timeoutMillis) {
                // No round was running to clear the flag, so it is cleared here for the new one.
                owner.isStopped = false
                break
            }
        }

        // A new round starts whether the flag was cleared or the wait timed out.
        coroutineScope {
            UpnpDiscoverCoroutine(owner).run()
        }
    }
}
