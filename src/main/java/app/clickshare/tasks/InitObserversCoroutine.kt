package app.clickshare.tasks

import com.ralletor.clickshare2.fragments.ScreenshotFragment
import kotlinx.coroutines.flow.collect

suspend fun ScreenshotFragment.initObservers() {
    launchWithLifecycle(lifecycle) {
        // Swipe input follows every value emitted by reviewState.
        viewModel.reviewState.collect {
            binding.viewPager.isUserInputEnabled = it
        }
    }
}
