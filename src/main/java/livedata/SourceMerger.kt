/*
 * Reads both sources' current values each time; a null imageReady counts as false before
 * PreviewReadyFunction is applied to the mode.
 */
package livedata

import androidx.lifecycle.LiveData
import com.ralletor.clickshare2.fragments.ScreenshotFragment
import com.ralletor.clickshare2.viewmodel.PreviewReadyFunction

/**
 * Combiner of ScreenshotViewModel.readyToPreview: its sources are the mode and imageReady (in that
 * order), joined by PreviewReadyFunction.
 */
class SourceMerger : (Array<LiveData<*>>) -> Boolean {
    override fun invoke(sources: Array<LiveData<*>>): Boolean =
        PreviewReadyFunction(
            sources[0].value as ScreenshotFragment.Mode,
            sources[1].value == true
        )
}
