/*
 * Checks Wi-Fi-side discovery and the DevicesModel it fills. The first test feeds mDNS events
 * through Robolectric's NsdManager shadow and a lost-then-regained network through the
 * ConnectivityManager shadow's callbacks. The second sends hand-made SSDP answers over loopback to
 * UpnpResponseReceiver and reads the JSON it hands the listener. The third inserts JSON records
 * straight into DevicesModel. Before each test the model is emptied and its SSID set; After stops
 * discovery and closes the responder.
 */
package app.controller

import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.analytics.UpnpDiscovery
import app.analytics.UpnpResponseReceiver
import app.clickshare.devices.DevicesModel
import baseunit.SsdpResponder
import com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints
import com.ralletor.clickshare2.OnTheMainScreen.runUntil
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNsdManager

@RunWith(RobolectricTestRunner::class)
class WifiDiscoveryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val st = UpnpDiscovery().searchTarget
    private val responder = SsdpResponder(st, SsdpResponder.Unit("Room A", "1860000001", "127.0.0.1", 6542))

    @Before
    fun setUp() {
        runBlocking { DevicesModel.removeAllDevices(true) }
        DevicesModel.setSsid("Office")
    }

    @After
    fun tearDown() {
        WifiDiscovery.stopDiscovery(context)
        responder.close()
    }

    /**
     * The display names of the devices now in the model.
     */
    private fun names() = runBlocking { DevicesModel.getDevices() }.map { it.displayName() }

    @Test
    fun mdnsServicesComeAndGoAndARegainedNetworkIsSearchedAgain() {
        noOtherAccessPoints()
        WifiDiscovery.startDiscovery(context)
        assertTrue(WifiDiscovery.isScanning)

        val nsd = Shadow.extract<ShadowNsdManager>(context.getSystemService(NsdManager::class.java))
        val found = NsdServiceInfo().apply { serviceName = "Room D"; serviceType = "_mirrorop2s._tcp" }
        // Plays the system reporting a found service, after which discovery has asked to resolve
        // it.
        nsd.getDiscoveryListeners("_mirrorop2s._tcp")!![0].onServiceFound(found)
        // The resolved record carries host, port and the guid and serialnumber attributes.
        nsd.getResolveListeners(found)!![0].onServiceResolved(NsdServiceInfo().apply {
            serviceName = "Room D"; port = 6542
            host = InetAddress.getByAddress("room-d.local", byteArrayOf(10, 0, 0, 4))
            setAttribute("guid", "g-4"); setAttribute("serialnumber", "1860000004")
        })
        // The model updates asynchronously, so the test polls.
        runUntil { names().contains("Room D") }
        // A lost service drops its device.
        nsd.getDiscoveryListeners("_mirrorop2s._tcp")!![0].onServiceLost(found)
        runUntil { !names().contains("Room D") }

        // Losing and regaining the network searches again: the unit that now answers is found.
        System.setProperty("ssdp.port", responder.port().toString())
        val network = ShadowNetwork.newInstance(1)
        // Each registered network callback sees the network lost and then back again, which makes
        // discovery search anew.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach {
            it.onLost(network); it.onAvailable(network)
        }
        // Found only through the new SSDP search, since the responder's port was set just before.
        runUntil { names().contains("Room A") }

        WifiDiscovery.stopDiscovery(context)
        assertFalse(WifiDiscovery.isScanning)
    }

    @Test
    fun ssdpAnswerParsing() {
        // soTimeout makes a blocked receive throw after 200 ms rather than wait forever.
        val socket = MulticastSocket().apply { soTimeout = 200 }
        val answers = mutableListOf<JSONObject>()
        val ssdp = UpnpDiscovery()
        ssdp.listener = UpnpDiscovery.UpnpResponseListener {
            answers += JSONObject(it)
            // Stops after the two answers that are expected to pass.
            if (answers.size == 2) ssdp.isStopped = true
        }
        DatagramSocket().use { unit ->
            fun answer(vararg headers: String) {
                // An HTTP-style answer: a status line, one CRLF-ended line per header and a blank
                // line.
                val bytes = ("HTTP/1.1 200 OK\r\n" + headers.joinToString("") { "$it\r\n" } + "\r\n").toByteArray()
                unit.send(DatagramPacket(bytes, bytes.size, InetAddress.getLoopbackAddress(), socket.localPort))
            }
            // Another search target, so this answer is dropped.
            answer("ST: other:target", "LOCATION: 10.0.0.7:6542", "ROOMNAME: Other")
            // The right target but port 80, so this answer is dropped.
            answer("ST: $st", "LOCATION: 10.0.0.8:80", "ROOMNAME: Wrong port")
            // A URL location is accepted, and the ip reported is the sender's loopback address, as
            // the assertion on answers[0] shows.
            answer("ST: $st", "LOCATION: http://10.0.0.9:6542/d.xml", "ROOMNAME: Url")
            // Header names match in any case. SERIALNUMBER and SERVER land in extraData, SERVER as
            // prodname.
            answer("st: $st", "Location: 10.0.0.10:6542", "SERIALNUMBER: 42", "SERVER: BU", "RoomName: Plain")
        }
        // Runs the receiver's body in this blocking scope until it stops.
        runBlocking { (UpnpResponseReceiver(ssdp, socket, null) as suspend CoroutineScope.() -> Unit)(this) }
        socket.close()

        assertEquals(listOf("Url", "Plain"), answers.map { it.getString("roomname") })
        assertEquals("127.0.0.1", answers[0].getString("ip"))
        assertEquals("10.0.0.10", answers[1].getString("ip"))
        assertEquals(6542, answers[1].getInt("port"))
        assertEquals("42", answers[1].getJSONObject("extraData").getString("serialnumber"))
        assertEquals("BU", answers[1].getJSONObject("extraData").getString("prodname"))
    }

    @Test
    fun recordsMergeByKeyAndExpire() {
        runBlocking {
            DevicesModel.insert("""{"protocol":"mDNS","ip":"10.0.0.5","roomname":"Room A","extraData":{"guid":"g1","serialnumber":"77"}}""")
            DevicesModel.insert("""{"protocol":"SSDP","ip":"10.0.0.6","roomname":"Renamed","extraData":{"serialnumber":"77"}}""")
            DevicesModel.insert("""{"protocol":"WiFi","ip":"","ssid":"Far","extraData":{"level":-80,"BSSID":"28:24:ff:00:00:09"}}""")
            DevicesModel.insert("""{"protocol":"WiFi","ip":"","ssid":"Near","extraData":{"level":-40,"BSSID":"28:24:ff:00:00:08"}}""")
            val devices = DevicesModel.getDevices()
            // Wi-Fi entries come first, the stronger signal before the weaker, then the merged
            // room.
            assertEquals(listOf("Near", "Far", "Room A"), devices.map { it.displayName() })
            assertEquals("10.0.0.6", devices[2].hostName)
            assertEquals("10.0.0.5", devices[2].friendlyName)
            // The BSSID lookup ignores case.
            assertEquals(devices[1], DevicesModel.findDevice("28:24:FF:00:00:09"))

            // 31 s since last seen exceeds the 30 s limit, so only Far goes, and the call reports
            // that something was removed.
            devices[1].lastSeenMillis = System.currentTimeMillis() - 31_000
            assertTrue(DevicesModel.removeExpiredDevices(30_000))
            assertEquals(listOf("Near", "Room A"), DevicesModel.getDevices().map { it.displayName() })
        }
    }
}
