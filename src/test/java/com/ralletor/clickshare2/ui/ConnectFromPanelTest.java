/*
 * Drives the main activity under Robolectric against a loopback SSDP responder that announces one
 * unit, Room A. The constructor opens the responder. The @Before points the app's ssdp.port at it,
 * starts the activity, declines the start-up permissions and waits until the first candidate slot
 * shows Room A, so each test begins on the room list with that room found. The tests then type or
 * tap through the slide-up panel's flipper pages, polling with runUntil. The @After disconnects,
 * waits for the room page, stops Wi-Fi discovery, closes the responder and clears the device
 * model.
 */
package com.ralletor.clickshare2.ui;

import static com.ralletor.clickshare2.OnTheMainScreen.press;
import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static com.ralletor.clickshare2.OnTheMainScreen.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import app.analytics.UpnpDiscovery;
import app.clickshare.devices.DevicesModel;
import app.controller.WifiDiscovery;
import baseunit.SsdpResponder;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ClickShareMainActivity;
import com.ralletor.clickshare2.ClickShareService;
import com.ralletor.clickshare2.mirroring.SenderManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.sender.BaseUnit;

/** Connecting from the slide-up panel: a room chosen or typed, its passcode, and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConnectFromPanelTest {
    /**
     * Child indexes of the panel's view flipper that page() is compared with: the room list, the
     * share page and the passcode entry.
     */
    private static final int ROOMS = 0, SHARE = 1, PASSCODE = 2;
    private final SsdpResponder roomA;
    private ClickShareMainActivity activity;

    public ConnectFromPanelTest() throws IOException {
        // JUnit makes one instance per test method, so each test gets its own responder, bound to
        // a free loopback port.
        roomA = new SsdpResponder(new UpnpDiscovery().searchTarget, new SsdpResponder.Unit("Room A", "1863552437", "127.0.0.1", 6542));
    }

    @Before
    public void roomAFoundAtStartIsListedOnceThePromptsAreAnswered() throws InterruptedException {
        // Set before setup() so that the search that starts with the screen already goes to this
        // responder; the wait at the end of this method depends on that search.
        System.setProperty("ssdp.port", String.valueOf(roomA.port()));
        activity = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        // Only the last permission request is answered, with every permission denied; Room A must
        // still be found without any of them.
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] declined = new int[asked.requestedPermissions.length];
        Arrays.fill(declined, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, declined);
        // No refresh: the search started with the screen lists what it found.
        runUntil(() -> "Room A".equals(candidate().getText().toString()));
    }

    @After
    public void disconnect() throws InterruptedException {
        // Disconnecting and waiting for the room page brings the activity back to the list
        // whichever page a test ended on, before discovery stops.
        SenderManager.INSTANCE.disconnect();
        runUntil(() -> page() == ROOMS);
        WifiDiscovery.INSTANCE.stopDiscovery(activity);
        roomA.close();
        // removeAllDevices is a suspend function, so Java passes it runBlocking's continuation and
        // waits until it is done; without this the next test would start with Room A already
        // known.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> DevicesModel.INSTANCE.removeAllDevices(true, done));
    }

    private int page() {
        return ((ViewFlipper) activity.findViewById(R.id.vf_container_flipper)).getDisplayedChild();
    }

    private TextView candidate() {
        return activity.findViewById(R.id.ts_candidate_1);
    }

    @Test
    public void unknownNameAlertsAndATappedRoomAsksItsPasscodeUntilBack() throws InterruptedException {
        // Kept so that the wait below can tell a new dialog apart from any dialog shown before the
        // typing.
        Dialog before = ShadowDialog.getLatestDialog();
        // No responder announces this name, so the search comes back empty and the flipper stays
        // on the room list.
        type(activity, "no-such-room.invalid");
        runUntil(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.search_result_empty), shadowOf(alert).getMessage().toString());
        assertEquals(ROOMS, page());
        alert.dismiss();

        candidate().performClick();
        runUntil(() -> page() == PASSCODE);
        assertEquals(activity.getString(R.string.string_enter_pass_code),
                ((TextView) activity.findViewById(R.id.tv_slide_up_title)).getText().toString());

        // Back starts the service instead of acting at once, and Robolectric only records started
        // services, so the test builds the service with that intent and runs its start command
        // before the page can return to the list.
        activity.findViewById(R.id.iv_back).performClick();
        Intent back = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildService(ClickShareService.class, back).create().startCommand(0, 1);
        runUntil(() -> page() == ROOMS);
        assertEquals(SenderManager.State.Disconnected, SenderManager.INSTANCE.getState());
    }

    @Test
    public void wrongPasscodeShakesForARetryAndTheRightOneShowsTheSharePage() throws InterruptedException {
        // Typing the exact name of a room that was found is enough to reach the passcode page,
        // with no tap.
        type(activity, "Room A");
        runUntil(() -> page() == PASSCODE);
        EnterPassCodeView code = activity.findViewById(R.id.epcv_enter_pass_code);
        // The vibrator starts at 0 ms, so a reading of 500 ms later can only come from the refused
        // code.
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        assertEquals(0, vibrator.getMilliseconds());
        press(activity, "1111");
        // The unit refuses the code: the field shakes and vibrates, empty for a retry.
        runUntil(() -> vibrator.getMilliseconds() == 500);
        assertEquals(PASSCODE, page());
        assertEquals(View.GONE, code.inputDigitViews[0].getVisibility());

        // BaseUnit's own passcode, which the unit accepts, so the panel moves to the share page
        // titled with the room's name.
        press(activity, BaseUnit.passcode());
        runUntil(() -> page() == SHARE);
        assertEquals("Room A", ((TextView) activity.findViewById(R.id.tv_slide_up_title)).getText().toString());
    }
}
