/*
 * Makes one request per launch, chosen by the intent action: runtime permissions listed in
 * KEY_PERMISSIONS, the draw-over-apps settings screen, or screen-capture consent. Each outcome
 * arrives in onRequestPermissionsResult or onActivityResult, which reports or forwards it and then
 * finishes the activity. Screen-capture consent is handed to ClickShareService as an intent extra.
 */
package com.ralletor.clickshare2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity

class PermissionAcquireActivity : AppCompatActivity() {

    companion object {
        const val UNSET = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no action, nothing is requested, and an unknown action matches no branch of
        // the when.
        val intent = intent?.action ?: return
        when (intent) {
            "ACTION_ACQUIRE_PERMISSIONS" -> {
                val permissions = getIntent()
                    .getStringArrayExtra("KEY_PERMISSIONS") ?: return
                // The outcome comes back through onRequestPermissionsResult with request code 253.
                requestPermissions(permissions, 253)
            }


            "ACTION_ACQUIRE_DRAW_OVERLAY" -> {
                // If overlay drawing is already allowed, the activity finishes at once. Otherwise
                // the settings page for this package opens, and its result reaches
                // onActivityResult, which only finishes.
                if (!Settings.canDrawOverlays(this)) {
                    startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                            data = Uri.parse(String.format("package:%s", packageName))
                        },
                        254
                    )
                } else finish()
            }

            "ACTION_ACQUIRE_MEDIA_PROJECTION" -> {
                (getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                        as MediaProjectionManager)
                    .let {
                        startActivityForResult(
                            it.createScreenCaptureIntent(),
                            255
                        )
                    }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the screen-capture result is forwarded; any other request code just reaches
            // finish below.
            255 -> {
                Intent(this, ClickShareService::class.java)
                    .setAction("com.ralletor.clickshare2.MEDIA_PROJECTION_ACQUIRED")
                    .putExtra("KEY_RESULT", data)
                    .apply {
                        // From Q on, a granted consent starts the service in the foreground. A declined
                        // one (no data) goes to the running service, which then posts no notification.
                        if (data != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            startForegroundService(this)
                        } else {
                            startService(this)
                        }
                    }
            }
        }
        finish()
    }

    override
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // One denied entry decides the whole request, even among several grants, and an empty
        // grantResults counts as no denial.
        if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(10000)
        }
        finish()
    }

}
