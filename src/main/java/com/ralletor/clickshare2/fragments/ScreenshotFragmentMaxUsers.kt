/*
 * Cancels the fragment's job, if any, and suspends until it has finished.
 */
package com.ralletor.clickshare2.fragments

suspend fun ScreenshotFragment.onMaxUsersReached() {
    job?.let {
        it.cancel()
        it.join()
    }
}
