/*
 * Suspends until the news view model has loaded the meeting notes story.
 */
package app.coroutines

import com.ralletor.clickshare2.ClickShareMainActivity

import kotlinx.coroutines.coroutineScope

internal suspend fun ClickShareMainActivity.fetchNewsDataSuspend() {
    coroutineScope {
        newsViewModel.loadMeetingNotesStory()
    }
}
