/*
 * Runs the whole main activity under Robolectric with the main looper paused, so the test advances
 * time itself: six seconds of idle lets a refresh scan time out. A responder that knows no unit
 * and a phone joined to "Guest" leave every search without a room. The single test walks one
 * assistant dialog through its pages by finding views in the dialog's window and the fragments
 * under its nav host. At the end it checks the stored flag and the drawer switch. After stops
 * discovery, closes the responder and marks the assistant hidden.
 */
package com.ralletor.clickshare2

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.analytics.UpnpDiscovery
import app.clickshare.devices.ConnectionAssistant
import app.clickshare.devices.DevicesModel
import app.connection.ConnectionAssistantFragment
import app.controller.AppStateHolder
import app.controller.ConnectionController
import app.controller.WifiDiscovery
import app.meeting.AppState
import app.ui.PreferenceStore
import baseunit.SsdpResponder
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints
import com.ralletor.clickshare2.OnTheMainScreen.runUntil
import com.ralletor.clickshare2.fragments.ClickShareMainFragment
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantCheckingFragment
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWifiStatusFragment
import com.ralletor.clickshare2.mirroring.SenderManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWifiInfo

/**
 * From the main screen: a refresh that finds no room opens the connection assistant, however
 * it was closed before. Its pages check the phone's Wi-Fi and open the Wi-Fi settings; a connection that starts meanwhile
 * closes it with a message; "don't show again" turns it off in the store the app reads at start,
 * and the drawer's switch turns it back on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectionAssistantTest {
    private val context = RuntimeEnvironment.getApplication()
    private val noUnit = SsdpResponder(UpnpDiscovery().searchTarget)
    /**
     * The shadow of the main looper, used to run posted work and advance its clock.
     */
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var main: ClickShareMainFragment

    @After
    fun tearDown() {
        WifiDiscovery.stopDiscovery(context)
        noUnit.close()
        // Hidden again, so the shared flag does not carry into another test.
        ConnectionAssistant.assistantVisible.value = false
    }

    /**
     * Null when no assistant fragment is attached.
     */
    private fun assistant() = main.childFragmentManager.fragments.filterIsInstance<ConnectionAssistantFragment>().singleOrNull()

    /** The user taps refresh; the search ends without a room and the assistant opens. */
    private fun refreshFindsNoRoom(): View {
        main.requireView().findViewById<View>(R.id.iv_refresh).performClick()
        // Six seconds of looper time, the refresh scan's timeout.
        looper.idleFor(Duration.ofSeconds(6))
        runUntil { assistant()?.dialog?.isShowing == true }
        // The dialog's decor view, where the page views are found.
        return assistant()!!.requireDialog().window!!.decorView
    }

    @Test
    fun noRoomOpensTheAssistantWhichChecksTheWifiAndGuides() {
        // Searches go to a responder with no unit, so no room answers.
        System.setProperty("ssdp.port", noUnit.port().toString())
        noOtherAccessPoints()
        // The joined Wi-Fi is named Guest, and the status page shows this name.
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Guest") })
        runBlocking { DevicesModel.removeAllDevices(true) }
        // Any search still running from before is stopped before the activity starts.
        WifiDiscovery.stopDiscovery(context)
        val activity = Robolectric.buildActivity(ClickShareMainActivity::class.java).setup().get()
        // The main fragment is the nav host's primary navigation fragment.
        main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ClickShareMainFragment
        // At start the assistant asks for location (Android shows the Wi-Fi name only with it).
        looper.idle()
        // Accepts the explanation dialog shown before the location request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Reports the grant to the activity as the system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Welcome page, first time (with its close button); closed with Back, the next empty
        // search opens it again. "Yes" waits on the checking page for the Wi-Fi check, then shows
        // the Wi-Fi status, whose link shows which Wi-Fi to use.
        var page = refreshFindsNoRoom()
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Connection assistant", context.getString(R.string.connection_assistant_welcome_description), "Close"),
            listOf(text(R.id.title), text(R.id.description), text(R.id.first_button)))
        // The close button shows the first time only; the third opening checks that it is gone.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.first_button).visibility)
        assistant()!!.requireDialog().onBackPressed()
        // Back dismisses the dialog and removes the fragment.
        runUntil { assistant() == null }
        page = refreshFindsNoRoom()
        // The assistant's pages live under its own nav host, whose primary navigation fragment
        // tells which page shows.
        val pages = (assistant()!!.childFragmentManager.fragments.single() as NavHostFragment).childFragmentManager
        page.findViewById<View>(R.id.button_yes).performClick()
        looper.idle()
        // Right after Yes the checking page shows, before the Wi-Fi check has finished.
        assertTrue(pages.primaryNavigationFragment is ConnectionAssistantCheckingFragment)
        runUntil { pages.primaryNavigationFragment is ConnectionAssistantWifiStatusFragment }
        // The action button gets its text once the Wi-Fi status is known.
        runUntil { text(R.id.button_next_action).isNotEmpty() }
        assertEquals("Guest", text(R.id.wifi_ssid))
        assertEquals("No meeting room was found on this Wi-Fi. Which Wi-Fi should I use?", text(R.id.description))
        val description = page.findViewById<TextView>(R.id.description)
        (description.text as Spanned).getSpans(0, description.length(), ClickableSpan::class.java).single().onClick(description)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.extra_info).visibility)
        assertEquals(context.getString(R.string.connection_assistant_which_wifi), text(R.id.message))
        page.findViewById<View>(R.id.button_next_action).performClick()
        // The next action opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // A connection starts while the assistant shows: it closes and tells so.
        ConnectionController.connect(context, "127.0.0.1", false)
        runUntil { assistant() == null }
        assertTrue(main.snackbar!!.isShown)
        assertEquals(context.getString(R.string.connection_assistant_auto_connected),
            main.snackbar!!.view.findViewById<TextView>(R.id.message).text.toString())
        SenderManager.disconnect()
        // Back to Idle before the next refresh.
        runUntil { AppStateHolder.appState() == AppState.Idle }

        // The next empty search opens it again; "No", confirmed, turns it off for later starts too.
        page = refreshFindsNoRoom()
        // This is not the first opening, so there is no close button.
        assertEquals(View.GONE, page.findViewById<View>(R.id.first_button).visibility)
        page.findViewById<View>(R.id.button_no).performClick()
        looper.idle()
        // Confirms turning the assistant off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { assistant() == null }
        val store = PreferenceStore(context, "CONNECTION_ASSISTANT_SETTINGS")
        // The default is true, so only a stored false passes.
        assertFalse(store.getBoolean("CONNECTION_ASSISTANT_KEY", true))
        val switch = main.binding.navigationView.menu.findItem(R.id.nav_connection_assistant).actionView!!
            .findViewById<CompoundButton>(R.id.sc_toggle)
        // The drawer switch shows the stored off state.
        assertFalse(switch.isChecked)
        // Opens the drawer before the switch is tapped.
        activity.findViewById<View>(R.id.iv_menu).performClick()
        switch.performClick()
        // The default is false, so only a stored true passes.
        assertTrue(store.getBoolean("CONNECTION_ASSISTANT_KEY", false))
    }
}
