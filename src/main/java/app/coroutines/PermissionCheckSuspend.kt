/*
 * Requests the given permissions, starts ultrasound only if RECORD_AUDIO is granted, then always
 * starts Wi-Fi scanning and connecting in the background, whatever was granted.
 */
package app.coroutines

import android.Manifest

import androidx.lifecycle.lifecycleScope

import com.ralletor.clickshare2.ClickShareMainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import permissions.requestMultiplePermissions

internal suspend fun ClickShareMainActivity.permissionCheckSuspend(permissions: List<String>) {
    activityLauncher.requestMultiplePermissions(*permissions.toTypedArray()).forEach { (permission, granted) ->
        when (permission) {
            // Only a granted RECORD_AUDIO triggers work; every other permission is skipped.
            Manifest.permission.RECORD_AUDIO -> {
                if (granted) {
                    lifecycleScope.launch { initUltrasoundSuspend() }
                }
            }
            Manifest.permission.VIBRATE,
            Manifest.permission.POST_NOTIFICATIONS -> { }
        }
    }
    // This scope is not tied to the activity lifecycle, so the scan keeps running after the
    // activity is gone.
    CoroutineScope(Dispatchers.Default).launch {
        scanAndConnectSuspend()
    }
}
