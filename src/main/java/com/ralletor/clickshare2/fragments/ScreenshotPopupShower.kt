/*
 * Makes the fragment's popup message visible and launches a timed job lasting toast_duration_ms in
 * the view's lifecycle scope. A ScreenshotObserver observes that job, bound to the view lifecycle
 * owner.
 */
package com.ralletor.clickshare2.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.clickshare.tasks.ScreenshotObserver
import app.ui.ScopedJobLauncher
import com.ralletor.clickshare.presenter.R

class ScreenshotPopupShower(
    private val fragment: ScreenshotFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.binding.popupMsg.let {
            // Because the popup only starts while hidden, repeated calls while it is showing start
            // no second timer.
            if (it.visibility != View.VISIBLE) {
                fragment.binding.popupMsg.visibility = View.VISIBLE
                // The duration comes from an integer resource converted to Long. Both the launch
                // scope and the observer's owner belong to the fragment's view, so this needs a
                // live view.
                ScopedJobLauncher(
                    fragment.resources.getInteger(R.integer.toast_duration_ms).toLong()
                )
                    .start(fragment.viewLifecycleOwner.lifecycleScope)
                    .observe(
                        fragment.viewLifecycleOwner,
                        ScreenshotObserver(fragment, 0)
                    )
            }
        }
    }
}
