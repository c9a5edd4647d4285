/*
 * Checks the main activity's room list against two loopback SSDP responders and the shadow Wi-Fi
 * scan results. The test first clears the device model, stops leftover discovery, points ssdp.port
 * at a responder that announces nothing, declines the start-up permissions and refreshes, so the
 * no-room guide appears once the search has run its time. It then points ssdp.port at a responder
 * with two units, supplies a scan with one matching access point, refreshes and expects three
 * named candidates. Finally, typing narrows the list and highlights the typed prefix.
 */
package com.ralletor.clickshare2.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import app.analytics.UpnpDiscovery
import app.clickshare.devices.DevicesModel
import app.controller.WifiDiscovery
import baseunit.SsdpResponder
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ClickShareMainActivity
import com.ralletor.clickshare2.OnTheMainScreen.runUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Finding and picking rooms from the main screen: no room shows the guide; refresh lists what SSDP and the Wi-Fi scan find; typing filters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoomSearchTest {
    /**
     * Both responders open with the test instance on free loopback ports; the app reaches one or
     * the other only through the ssdp.port property set before each refresh.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val noUnit = SsdpResponder(UpnpDiscovery().searchTarget)
    private val twoUnits = SsdpResponder(UpnpDiscovery().searchTarget,
        SsdpResponder.Unit("Room A", "1860000001", "127.0.0.1", 6542),
        SsdpResponder.Unit("Board B", "1860000002", "127.0.0.1", 6542))

    @After
    fun tearDown() {
        WifiDiscovery.stopDiscovery(context)
        noUnit.close()
        twoUnits.close()
    }

    @Test
    fun noRoomShowsTheGuideThenRefreshListsTheRoomsAndTypingFiltersThem() {
        System.setProperty("ssdp.port", noUnit.port().toString())
        val wifi = shadowOf(context.getSystemService(WifiManager::class.java))
        // An empty scan, so that the first phase has neither SSDP nor Wi-Fi results.
        wifi.setScanResults(listOf())
        // A fresh run: no room known, no discovery left running by an earlier test.
        runBlocking { DevicesModel.removeAllDevices(true) }
        WifiDiscovery.stopDiscovery(context)
        val activity = Robolectric.buildActivity(ClickShareMainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The user declines the start-up permission requests.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        looper.idle()
        val refresh = activity.findViewById<View>(R.id.iv_refresh)
        val list = activity.findViewById<BaseUnitCandidateView>(R.id.bucv_candidate_list)
        val guide = (list.parent as ViewGroup).children.single { it is NoMeetingRoomGuideView }
        // Texts of every candidate slot in order, with an empty string for an unused slot, so the
        // list always has the slot count (four here).
        fun shown() = list.candidateList.map { it.text.toString() }

        // Worked timing: at 5 s of looper time the guide is still hidden, and by 6 s it shows in
        // place of the list, so the empty search takes more than 5 s and at most 6 s to give up.
        refresh.performClick()
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, guide.visibility)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(View.GONE, list.visibility)

        // The units come up: SSDP answers, and the system's next Wi-Fi scan has a base unit's access
        // point beside another one.
        System.setProperty("ssdp.port", twoUnits.port().toString())
        wifi.setScanResults(listOf(ScanResult().apply { SSID = "Huddle C"; BSSID = "28:24:ff:00:00:01"; level = -50 },
            ScanResult().apply { SSID = "Home"; BSSID = "00:11:22:33:44:55"; level = -30 }))
        // setScanResults alone notifies nobody; this broadcast is what tells the app the new
        // results are ready.
        context.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        refresh.performClick()
        // The wait is on the third slot because three rooms are expected; the fourth stays empty.
        runUntil { shown()[2].isNotEmpty() }
        // The access-point room comes first, then the SSDP rooms, with Board B ahead of Room A;
        // the Home network is not listed.
        assertEquals(listOf("Huddle C", "Board B", "Room A", ""), shown())
        assertEquals(View.GONE, guide.visibility)
        assertEquals(View.VISIBLE, list.visibility)

        // "boa" keeps only Board B, so matching ignores case; the one-second idle lets the filter
        // run.
        activity.findViewById<EditText>(R.id.et_meeting_room_input).setText("boa")
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Board B", "", "", ""), shown())
        val text = list.candidateList[0].text as Spanned
        val highlight = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // The highlight covers characters 0 to 3, which are exactly the three typed letters.
        assertEquals(listOf(0, 3), listOf(text.getSpanStart(highlight), text.getSpanEnd(highlight)))
    }
}
