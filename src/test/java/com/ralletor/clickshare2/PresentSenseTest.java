/*
 * Feeds PresentSense beacon frames to the app's microphone receiver and checks what it does with
 * them. An SSDP responder makes Room A discoverable at start-up; once the permissions are granted
 * the scanner listens. An unknown code raises an alert, and Room A's code connects that room with
 * the code as its passcode. Closing the receiver ends the listening, which the drawer switch and a
 * refresh start again. Teardown undoes the process-wide state in order: disconnect, wait for the
 * first page, close the receiver and beacons, reset the flags, discovery and the known devices.
 */
package com.ralletor.clickshare2;

import static com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints;
import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quietmodem.Quiet.FrameReceiver;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.UpnpDiscovery;
import app.clickshare.devices.ConnectionAssistant;
import app.clickshare.devices.DevicesModel;
import app.controller.AppStateHolder;
import app.controller.WifiDiscovery;
import baseunit.SsdpResponder;
import com.google.android.material.navigation.NavigationView;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.mirroring.SenderManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.sender.BaseUnit;
import ultrasound.UltrasoundScanner;

/** The microphone hears a room's beacon; the room is connected with the beacon's code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PresentSenseTest {
    private final SsdpResponder roomA;
    private ClickShareMainActivity activity;

    public PresentSenseTest() throws IOException {
        // Takes the search target from the app's own discovery, so it answers the searches the app
        // sends.
        roomA = new SsdpResponder(new UpnpDiscovery().searchTarget, new SsdpResponder.Unit("Room A", "1863552437", "127.0.0.1", 6542));
    }

    @After
    public void disconnect() throws InterruptedException {
        SenderManager.INSTANCE.disconnect();
        // Waits for the flipper to return to the first page before the receiver and discovery are
        // torn down.
        runUntil(() -> page() == 0);
        activity.ultrasoundScanner.receiver.close();
        // Drops any queued frames so the next test's receiver starts with none.
        FrameReceiver.MICROPHONE.clear();
        ConnectionAssistant.assistantBusy.setValue(false);
        WifiDiscovery.INSTANCE.stopDiscovery(activity);
        roomA.close();
        // removeAllDevices is a suspend function; runBlocking waits for it so discovered rooms
        // don't carry into the next test.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> DevicesModel.INSTANCE.removeAllDevices(true, done));
    }

    private int page() {
        // Page 1 is the one the test waits for once Room A is connected.
        return ((ViewFlipper) activity.findViewById(R.id.vf_container_flipper)).getDisplayedChild();
    }

    private void listening(boolean on) throws InterruptedException {
        UltrasoundScanner scanner = activity.ultrasoundScanner;
        // Listening means a receiver is open and scanning is set; the wait needs both to match.
        runUntil(() -> (scanner.receiver != null) == on && scanner.scanning.getValue() == on);
    }

    @Test
    public void heardBeaconConnectsItsRoomWithItsCodeAndAnUnknownOneAlerts() throws InterruptedException {
        // Application state is process-wide, so it is reset before this launch.
        AppStateHolder.resetAppState();
        // Room A is on the phone's Wi-Fi: the search at start finds it.
        System.setProperty("ssdp.port", String.valueOf(roomA.port()));
        noOtherAccessPoints();
        activity = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        // The user allows the microphone (and the rest) when the app asks at start-up: it listens.
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array holds zeros, and PERMISSION_GRANTED is 0, so every permission is
        // reported as granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        listening(true);

        // The dialog shown before is kept so the wait can tell when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        // The code before the colon is not Room A's id, so no discovered room matches it.
        FrameReceiver.MICROPHONE.add("1111111111:1234".getBytes());
        runUntil(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.presensense_detected_but_no_room), shadowOf(alert).getMessage().toString());
        alert.dismiss();

        // A minute of silence ends the listening; PresentSense in the drawer and a refresh listen again.
        activity.ultrasoundScanner.receiver.close();
        listening(false);
        activity.findViewById(R.id.iv_menu).performClick();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Toggles the drawer's PresentSense switch; the refresh that follows should start the
        // listening again.
        drawer.getMenu().findItem(R.id.nav_present_sense).getActionView().findViewById(R.id.sc_toggle).performClick();
        activity.findViewById(R.id.iv_refresh).performClick();
        listening(true);

        // Room A's beacon: connected, its code entered as the passcode, the share page shows.
        FrameReceiver.MICROPHONE.add(("1863552437:" + BaseUnit.passcode()).getBytes());
        // (The unit's thread marks the login just after the page switch is posted: wait for both.)
        runUntil(() -> page() == 1 && SenderManager.INSTANCE.getState() == SenderManager.State.Login);
        // The slide-up panel's title shows the name of the connected room.
        assertEquals("Room A", ((TextView) activity.findViewById(R.id.tv_slide_up_title)).getText().toString());
    }
}
