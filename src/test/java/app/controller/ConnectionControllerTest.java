package app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clickshare.devices.DevicesModel;
import app.coroutines.ScanAndConnectSuspendKt;
import app.meeting.AppState;
import app.meeting.ConnectionState;
import com.ralletor.clickshare2.mirroring.SenderManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ConnectionState> seen = new CopyOnWriteArrayList<>();
    private final AppStateHolder.StateListener recorder = (oldApp, oldState, newApp, newState) -> seen.add(newState);

    @Before
    public void startIdle() {
        SenderManager.INSTANCE.setEventListener(ConnectionController.listener);
        AppStateHolder.resetAppState();
        AppStateHolder.addListener(recorder);
        seen.clear();
    }

    @After
    public void disconnect() throws InterruptedException {
        // Waits for this test's connection to end, so none of its events reach the next test.
        ConnectionController.callback = null;
        AppStateHolder.setConnectionState(ConnectionState.Unknown);
        seen.clear();
        SenderManager.INSTANCE.disconnect();
        await(() -> seen.contains(ConnectionState.Disconnected));
        AppStateHolder.listeners.remove(recorder);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void typedAddressReachesThePasscodePage() throws InterruptedException {
        ConnectionController.connect(context, "127.0.0.1", true);
        await(() -> seen.contains(ConnectionState.Authenticating));
        assertEquals(ConnectionState.Pairing, seen.get(0));
        assertEquals(AppState.Connecting, AppStateHolder.appState());
    }

    @Test
    public void baseUnitsOwnWifiConnectsToIt() throws InterruptedException {
        DevicesModel.INSTANCE.insertDevice("{\"protocol\":\"WiFi\",\"roomname\":\"Room 4.12\",\"ssid\":\"Room-4.12\","
                + "\"extraData\":{\"BSSID\":\"aa:bb:cc:dd:ee:ff\",\"level\":-40}}");
        DevicesModel.INSTANCE.insertDevice("{\"protocol\":\"SSDP\",\"roomname\":\"Room 4.12\",\"ip\":\"127.0.0.1\","
                + "\"extraData\":{\"serialnumber\":\"1863552437\"}}");
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Room-4.12");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ScanAndConnectSuspendKt.scanAndConnectSuspend(context, continuation));
        await(() -> seen.contains(ConnectionState.Authenticating));
        assertEquals("127.0.0.1", ConnectionController.hostname);
    }

    @Test
    public void unreachableUnitEndsDisconnected() throws InterruptedException {
        ConnectionController.connect(context, "127.0.0.2", false);
        await(() -> seen.contains(ConnectionState.Disconnected));
        assertEquals(ConnectionState.Pairing, seen.get(0));
        assertEquals(AppState.Idle, AppStateHolder.appState());
    }

    @Test
    public void connectionStatesGiveThePanelsAppStates() {
        ConnectionState[] states = {ConnectionState.Pairing, ConnectionState.Authenticating, ConnectionState.ReadyToShare,
                ConnectionState.Sharing, ConnectionState.Pausing, ConnectionState.Disconnected};
        AppState[] expected = {AppState.Connecting, AppState.Connecting, AppState.Connected,
                AppState.Sharing, AppState.Sharing, AppState.Idle};
        for (int i = 0; i < states.length; i++) {
            AppStateHolder.setConnectionState(states[i]);
            assertEquals(states[i].name(), expected[i], AppStateHolder.appState());
        }
    }
}
