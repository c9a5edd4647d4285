/*
 * Tests receiving a file from BaseUnit on a Robolectric main screen. The offer helper has BaseUnit
 * send a file, waits for the alert that follows and checks its text. The test then answers the
 * alert. Accepting passes the bytes to a share chooser through a content URI and keeps a copy in
 * the app's Downloads folder. Declining starts nothing and stores nothing. Disconnecting then
 * deletes the kept copy. The test must set the field main before calling offer, because offer
 * reads its expected string from that activity.
 */
package com.ralletor.clickshare2;

import static com.ralletor.clickshare2.OnTheMainScreen.forgetEarlierTestsFileRoots;
import static com.ralletor.clickshare2.OnTheMainScreen.logIn;
import static com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints;
import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.controller.AppStateHolder;
import app.meeting.ConnectionState;
import com.ralletor.clickshare2.mirroring.SenderManager;
import standin.sender.BaseUnit;

/** The base unit offers a file; the user deletes it or shares it; the connection's end removes the copies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceivePdfTest {
    /**
     * Set by the test before the first call to offer, which formats its expected message through
     * this activity.
     */
    private ClickShareMainActivity main;

    /** The unit offers the file; returns the dialog the user then sees. */
    private AlertDialog offer(String name, byte[] data) throws InterruptedException {
        // Keeping the dialog shown before the offer lets the wait tell a new dialog apart from one
        // left on screen by an earlier offer.
        Dialog before = ShadowDialog.getLatestDialog();
        BaseUnit.offerFile(name, data);
        // Polling is needed because the offer arrives asynchronously. Both conditions must hold,
        // so a dialog that exists but is not yet showing is never returned.
        runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message must equal receive_pdf_message formatted with this file name, so a dialog
        // for a different file fails here.
        assertEquals(main.getString(com.ralletor.clickshare.presenter.R.string.receive_pdf_message, name),
                shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void offeredFileIsDeletedOrSharedThroughTheChooserAndGoneAfterDisconnect() throws Exception {
        forgetEarlierTestsFileRoots();
        noOtherAccessPoints();
        Context app = RuntimeEnvironment.getApplication();
        // The app state lives in a static holder that outlives each test, so it is reset before
        // the activity is built.
        AppStateHolder.resetAppState();
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        logIn(main);
        ShadowActivity screen = shadowOf(main);
        screen.clearNextStartedActivities(); // the start-up permission request
        // Accepted files are kept here; later assertions check them by file name.
        File downloads = new File(app.getFilesDir(), "Downloads");

        byte[] agenda = "%PDF-1.4 agenda".getBytes(StandardCharsets.US_ASCII);
        offer("agenda.pdf", agenda).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the chooser start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser is started for result with request code 254. receiveResult must later hand
        // this same intent back.
        assertEquals(254, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.ralletor.clickshare.presenter.provider", uri.getAuthority());
        // Reading through the content resolver proves the provider URI resolves to exactly the
        // offered bytes.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(agenda, in.readAllBytes());
        }
        // Without this RESULT_OK return, the second offer would not get its turn.
        screen.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        screen.clearNextStartedActivities();
        assertTrue(new File(downloads, "agenda.pdf").exists());

        // The chooser's return gives the turn to the next offered file.
        offer("minutes.pdf", "%PDF-1.4 minutes".getBytes(StandardCharsets.US_ASCII))
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started-activity queue was cleared after the chooser, so any entry here would have
        // to come from the decline.
        assertNull(screen.getNextStartedActivity());
        assertFalse(new File(downloads, "minutes.pdf").exists());

        // Disconnecting is asynchronous. The first wait sees the state change, and the second
        // covers the deletion of agenda.pdf, which may finish after that change.
        SenderManager.INSTANCE.disconnect();
        runUntil(() -> AppStateHolder.connectionState() == ConnectionState.Disconnected);
        runUntil(() -> !new File(downloads, "agenda.pdf").exists());
    }
}
