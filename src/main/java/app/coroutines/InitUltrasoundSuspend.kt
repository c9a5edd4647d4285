/*
 * Starts ultrasound on the main fragment once the activity is resumed, using that fragment's view
 * lifecycle scope so the work stops with its view. If the navigation host has no primary fragment,
 * or that fragment is not the main fragment, nothing happens.
 */
package app.coroutines

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed

import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ClickShareMainActivity
import com.ralletor.clickshare2.fragments.ClickShareMainFragment

import kotlinx.coroutines.launch

internal suspend fun ClickShareMainActivity.initUltrasoundSuspend() {
    // whenResumed suspends until the lifecycle reaches RESUMED and runs the block only while it
    // stays there.
    lifecycle.whenResumed {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment.let { navHost ->
            (navHost as? ClickShareMainFragment)?.let { fragment ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.startUltrasound()
                }
            }
        }
    }
}
