/*
 * Each test clears the device model, sets the shadow Wi-Fi state and calls query(). query() builds
 * a fresh view model on a test dispatcher, observes its merged state and runs queryWifiState. It
 * then drains the dispatcher and the main looper before reading the SSID and the Wi-Fi state. With
 * Wi-Fi off the result is an empty SSID and WifiOff; a joined network with the same name as the
 * model's SSID, and one device inserted, gives that name and HasBU.
 */
package com.ralletor.clickshare2.viewmodel.connectionassistant

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import app.clickshare.devices.ClickshareNetworkRepository
import app.clickshare.devices.DevicesModel
import app.ui2.DispatcherProvider
import app.wifi.WifiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * The assistant's Wi-Fi check as its pages see it: the nav-graph view model's merged state after
 * queryWifiState, for no Wi-Fi and one with a room (ConnectionAssistantTest: one without).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionAssistantNavGraphViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Nothing scheduled on this dispatcher runs until advanceUntilIdle is called in query().
     */
    private val testDispatcher = StandardTestDispatcher()

    @Before
    fun setUp() {
        // DevicesModel is a Kotlin object shared by every test in the JVM; clearing it keeps a
        // room inserted by an earlier test out of the result.
        runBlocking { DevicesModel.removeAllDevices(true) }
    }

    private fun query(): Pair<String?, WifiState> {
        val viewModel = ConnectionAssistantNavGraphViewModel(object : DispatcherProvider {
            override fun getDispatcher(): CoroutineDispatcher = testDispatcher
        }, ClickshareNetworkRepository(context))
        var state: Any? = null
        viewModel.merged.observeForever { state = it }
        viewModel.queryWifiState()
        // The view model's coroutines run only at this call; idling the main looper afterwards
        // lets any update posted there reach the observer before the state is read.
        testDispatcher.scheduler.advanceUntilIdle()
        shadowOf(Looper.getMainLooper()).idle()
        // If merged never emitted, or emitted any state other than Connected, the cast throws and
        // the test fails.
        return viewModel.ssid.value to (state as ConnectionAssistantState.ConnectionAssistantConnected).wifiState
    }

    private fun joinWifi(ssid: String) {
        wifi.isWifiEnabled = true
        // WifiInfo has no public setter for the SSID, so the SSID is set through the shadow of a
        // fresh instance.
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(wifi).setConnectionInfo(info)
    }

    @Test
    fun wifiOffGivesWifiOff() {
        wifi.isWifiEnabled = false
        assertEquals("" to WifiState.WifiOff, query())
    }

    @Test
    fun wifiWithRoomGivesHasBu() {
        joinWifi("Office")
        DevicesModel.setSsid("Office")
        runBlocking {
            DevicesModel.insert("""{"protocol":"mDNS","ip":"10.0.0.5","roomname":"Room A","extraData":{"guid":"g1","serialnumber":"77"}}""")
        }
        assertEquals("Office" to WifiState.HasBU, query())
    }
}
