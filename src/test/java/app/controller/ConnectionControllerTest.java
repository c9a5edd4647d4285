/*
 * Drives ConnectionController under Robolectric against a local SSDP responder that answers for
 * one room at 127.0.0.1. Every connection-state change goes through a recorder listener into seen,
 * and the tests wait on that list with runUntil. Before resets the app state and wires the
 * sender's events to the controller. After disconnects and waits for Disconnected, then stops
 * discovery, closes the responder and empties the device model, so no event or device reaches the
 * next test. One test joins the unit's own access point and expects the passcode page, one
 * connects where no unit listens, and one checks how connection states map to app states.
 */
package app.controller;

import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowWifiInfo;

import app.analytics.UpnpDiscovery;
import app.clickshare.devices.DeviceBaseUnit;
import app.clickshare.devices.DevicesModel;
import app.meeting.AppState;
import app.meeting.ConnectionState;
import baseunit.SsdpResponder;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ClickShareMainActivity;
import com.ralletor.clickshare2.mirroring.SenderManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConnectionControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write, because listener callbacks may arrive on other threads while the test thread
     * reads the list.
     */
    private final List<ConnectionState> seen = new CopyOnWriteArrayList<>();
    /**
     * Keeps only the new connection state of each change.
     */
    private final AppStateHolder.StateListener recorder = (oldApp, oldState, newApp, newState) -> seen.add(newState);
    private final SsdpResponder room;

    public ConnectionControllerTest() throws IOException {
        room = new SsdpResponder(new UpnpDiscovery().searchTarget, new SsdpResponder.Unit("Room 4.12", "1863552437", "127.0.0.1", 6542));
    }

    @Before
    public void startIdle() {
        // Routes the sender's events into the controller, which turns them into connection states.
        SenderManager.INSTANCE.setEventListener(ConnectionController.listener);
        AppStateHolder.resetAppState();
        AppStateHolder.addListener(recorder);
        seen.clear();
    }

    @After
    public void disconnect() throws InterruptedException {
        // Waits for this test's connection to end, so none of its events reach the next test.
        ConnectionController.callback = null;
        // Moves the state off whatever the test left behind, so waiting for Disconnected needs a
        // fresh change.
        AppStateHolder.setConnectionState(ConnectionState.Unknown);
        seen.clear();
        SenderManager.INSTANCE.disconnect();
        // Blocks until the disconnect has been reported.
        runUntil(() -> seen.contains(ConnectionState.Disconnected));
        AppStateHolder.listeners.remove(recorder);
        WifiDiscovery.INSTANCE.stopDiscovery(context);
        room.close();
        // Empties the device model, so units found here are not found by later tests.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> DevicesModel.INSTANCE.removeAllDevices(true, done));
    }

    /** The unit DevicesModel knows by the BSSID of its access point. */
    private static DeviceBaseUnit found(String bssid) {
        // runBlocking may throw InterruptedException; it is rethrown as an assertion failure, so
        // the lambdas that call this helper need not declare it.
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> DevicesModel.INSTANCE.findDevice(bssid, done));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone has joined a base unit's own access point; the main screen connects to the unit by itself. */
    @Test
    public void onABaseUnitsOwnWifiTheMainScreenConnectsToIt() throws InterruptedException {
        // Points SSDP searches at the local responder's port.
        System.setProperty("ssdp.port", String.valueOf(room.port()));
        WifiManager wifi = context.getSystemService(WifiManager.class);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("Room 4.12");
        // The same BSSID as the scan result below, so the joined network is the unit's own access
        // point.
        shadowOf(joined).setBSSID("28:24:ff:00:04:12");
        shadowOf(wifi).setConnectionInfo(joined);
        ScanResult accessPoint = new ScanResult();
        accessPoint.SSID = "Room 4.12";
        accessPoint.BSSID = "28:24:ff:00:04:12";
        // -40 dBm, a strong signal.
        accessPoint.level = -40;
        shadowOf(wifi).setScanResults(List.of(accessPoint));
        ClickShareMainActivity main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        // The search at start finds the access point and the unit's SSDP answer; the user then
        // declines the start-up permission requests.
        runUntil(() -> found("28:24:ff:00:04:12") != null && found("28:24:ff:00:04:12").hostName != null);
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] declined = new int[asked.requestedPermissions.length];
        Arrays.fill(declined, PackageManager.PERMISSION_DENIED);
        // Answers every requested permission with DENIED.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, declined);

        // The panel asks for the unit's passcode.
        runUntil(() -> ((ViewFlipper) main.findViewById(R.id.vf_container_flipper)).getDisplayedChild() == 2);
        assertEquals(main.getString(R.string.string_enter_pass_code), ((TextView) main.findViewById(R.id.tv_slide_up_title)).getText().toString());
        // The host name the controller connects to is the responder's address.
        assertEquals("127.0.0.1", ConnectionController.hostname);
    }

    @Test
    public void unreachableUnitEndsDisconnected() throws InterruptedException {
        ConnectionController.connect(context, "127.0.0.2", false);
        runUntil(() -> seen.contains(ConnectionState.Disconnected));
        // Pairing is the first state recorded, before the failure ends in Disconnected.
        assertEquals(ConnectionState.Pairing, seen.get(0));
        // A failed connection leaves the app Idle.
        assertEquals(AppState.Idle, AppStateHolder.appState());
    }

    @Test
    public void connectionStatesGiveThePanelsAppStates() {
        // Pairing and Authenticating both map to Connecting, Sharing and Pausing both map to
        // Sharing, and Disconnected maps to Idle.
        ConnectionState[] states = {ConnectionState.Pairing, ConnectionState.Authenticating, ConnectionState.ReadyToShare,
                ConnectionState.Sharing, ConnectionState.Pausing, ConnectionState.Disconnected};
        AppState[] expected = {AppState.Connecting, AppState.Connecting, AppState.Connected,
                AppState.Sharing, AppState.Sharing, AppState.Idle};
        for (int i = 0; i < states.length; i++) {
            AppStateHolder.setConnectionState(states[i]);
            // The state's name is the failure message, so a wrong mapping names its state.
            assertEquals(states[i].name(), expected[i], AppStateHolder.appState());
        }
    }
}
