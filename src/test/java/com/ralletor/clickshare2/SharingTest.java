/*
 * Tests sharing screen and sound to BaseUnit, driven from the main screen's panel and from the
 * status notification. Robolectric does not run started services itself. startedServices therefore
 * drains the app's started-service queue: it builds a fresh MessageService per intent and reuses
 * one ClickShareService with rising start ids. run wraps runUntil so that this draining happens on
 * every poll. Setup resets ProcessLifecycleOwner, makes AudioRecord read PlaybackSound and logs
 * in. share then taps the button, drains services, grants screen-capture consent and waits for
 * frames and sound.
 */
package com.ralletor.clickshare2;

import static com.ralletor.clickshare2.OnTheMainScreen.logIn;
import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.mirroring.SenderManager;
import com.ralletor.clickshare2.service.MessageService;
import com.ralletor.clickshare2.ui.ShareButtonView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import app.controller.AppStateHolder;
import app.databinding.ShareButtonBinding;
import app.meeting.AppState;
import app.meeting.ConnectionState;
import standin.media.PlaybackSound;
import standin.media.ScreenCaptureConsent;
import standin.sender.BaseUnit;

/** Sharing from the main screen's panel to the base-unit stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharingTest {
    /**
     * A singleton shared by all tests; its state carries over unless a test disconnects.
     */
    private final SenderManager sender = SenderManager.INSTANCE;
    private Application app;
    private ActivityController<ClickShareMainActivity> main;
    /**
     * Created on the first non-MessageService intent and reused, so every later command reaches
     * the same instance, as with a running service.
     */
    private ServiceController<ClickShareService> service;
    /**
     * Each command gets the next start id, so the first is 1. The counter is never reset, and the
     * runner makes a new instance of this class for each test.
     */
    private int startId;

    /** Runs the service intents the app started on the service, as the system would. */
    private void startedServices() {
        // The loop pops until the queue is empty, so services started while earlier intents are
        // handled also run.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(MessageService.class.getName())) {
                // Each MessageService intent gets its own new instance with start id 1; the
                // instance is not kept.
                Robolectric.buildService(MessageService.class, intent).create().startCommand(0, 1);
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(ClickShareService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /**
     * Every poll drains started services first, so a condition that depends on a service started
     * during the wait can become true.
     */
    private void run(BooleanSupplier until) throws InterruptedException {
        runUntil(() -> {
            startedServices();
            return until.getAsBoolean();
        });
    }

    /** Waits until, over a third of a second, no frame or sound reaches the unit. */
    private void assertNothingMoreReachesTheUnit() throws InterruptedException {
        run(() -> {
            // Takes counts, then advances both the main looper's clock and real time by 330 ms,
            // since sending may be timed on either. The poll succeeds only when neither count
            // moved, and run repeats until one such quiet window occurs.
            int frames = BaseUnit.videoFrames(), samples = BaseUnit.audioSamples();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(330));
            startedServices();
            try {
                Thread.sleep(330);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return frames == BaseUnit.videoFrames() && samples == BaseUnit.audioSamples();
        });
    }

    private void assertFramesAndSoundReachTheUnit() throws InterruptedException {
        int frames = BaseUnit.videoFrames(), samples = BaseUnit.audioSamples();
        // Requiring more than five new frames means a frame already on its way at the call cannot
        // pass alone. status must also exist, because tap and assertStatus read it afterwards.
        run(() -> BaseUnit.videoFrames() > frames + 5 && BaseUnit.audioSamples() > samples && status() != null);
    }

    /** The share panel's icons: share (iv_share_button), disconnect, pause/resume. */
    private ShareButtonBinding panel() {
        return ((ShareButtonView) main.get().findViewById(R.id.sbv_share_button)).binding;
    }

    /** The user allows the screen capture that sharing asks for. */
    private void consent() {
        // The next started activity is the consent screen, started by a share tap or by the
        // notification's share action. Building it from that intent runs it as the system would.
        ActivityController<PermissionAcquireActivity> controller = Robolectric.buildActivity(PermissionAcquireActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        PermissionAcquireActivity consent = controller.get();
        // Answers the consent activity's own request with RESULT_OK and the granted data. It must
        // then be finishing.
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, ScreenCaptureConsent.granted());
        assertTrue(consent.isFinishing());
        // Ending its lifecycle keeps it from staying started next to the main screen.
        controller.pause().stop().destroy();
    }

    private void share(boolean longPress) throws InterruptedException {
        View share = main.get().findViewById(R.id.iv_share_button);
        // The share icon must be visible before it is tapped, or the click would prove nothing.
        assertEquals(View.VISIBLE, share.getVisibility());
        if (longPress) {
            share.performLongClick();
        } else {
            share.performClick();
        }
        // Drains services the tap started before looking for the consent activity.
        startedServices();
        consent();
        assertFramesAndSoundReachTheUnit();
    }

    private Notification status() {
        // The notification posted under id 170, or null when none is posted, as the last test
        // expects after disconnecting.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(170);
    }

    private void tap(int action) throws Exception {
        // Sends the PendingIntent of the action at this index in the current notification, then
        // idles to run what it posts. Index 0 therefore means different actions in different
        // states.
        status().actions[action].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStatus(String title, String action) {
        assertEquals(title, status().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(action, status().actions[0].title.toString());
    }

    /**
     * What Android does for a new process: lifecycle-process's startup provider attaches
     * ProcessLifecycleOwner to the application. Robolectric starts no provider and keeps the owner,
     * with the counts of earlier tests' activities, for the whole JVM.
     */
    private void newProcessLifecycle() throws ReflectiveOperationException {
        // Zero counters plus pause and stop marked as already sent put the owner back where it is
        // before any activity starts. The main screen's start then counts as the process entering
        // the foreground.
        for (String name : new String[] {"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(ProcessLifecycleOwner.get(), name.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        // Attaches the owner to this test's application, as the startup provider does in a real
        // process.
        ProcessLifecycleOwner.init$lifecycle_process_release(app);
    }

    @Before
    public void connectedToTheUnitOnTheMainScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        newProcessLifecycle();
        // AudioRecord reads samples from PlaybackSound, which gives the audio capture sound to
        // send to the unit.
        ShadowAudioRecord.setSourceProvider(PlaybackSound::new);
        AppStateHolder.resetAppState();
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup();
        logIn(main.get());
        shadowOf(app).clearNextStartedActivities(); // the main screen's start-up permission request
    }

    @After
    public void destroy() {
        if (service != null) {
            // Null when no service intent was started, or when a test already destroyed and
            // cleared it.
            service.destroy();
        }
        main.destroy();
        MessageService.inBackground = false; // later tests begin in the foreground, as a fresh run does
    }

    @Test
    public void shareButtonSendsTheScreenAndSoundWithASharingNotification() throws InterruptedException {
        share(false);
        // A plain tap does not share show-me-only, unlike the long press in
        // longPressSharesShowMeOnly.
        assertFalse(BaseUnit.showMeOnly());
        assertEquals(AppState.Sharing, AppStateHolder.appState());
        assertEquals(View.VISIBLE, panel().thirdIcon.getVisibility());
        assertStatus("Sharing", "Stop sharing");

        // Turning the phone rebuilds the screen's encoding at the new size; the sound goes on
        // (what was on its way when the phone turned has arrived after the first check).
        RuntimeEnvironment.setQualifiers("+land");
        // Changing qualifiers does not notify a service built by Robolectric, so the new
        // configuration is delivered by hand.
        service.get().onConfigurationChanged(app.getResources().getConfiguration());
        assertFramesAndSoundReachTheUnit();
        assertFramesAndSoundReachTheUnit();
    }

    @Test
    public void panelPausesResumesStopsAndDisconnects() throws InterruptedException {
        share(false);
        panel().thirdIcon.performClick();
        // Pausing is asynchronous, so the test waits for the sender state before checking that
        // nothing more arrives.
        run(() -> sender.getState() == SenderManager.State.Pause);
        assertNothingMoreReachesTheUnit();

        panel().thirdIcon.performClick();
        assertFramesAndSoundReachTheUnit();

        Thread.sleep(1000); // the share button ignores a tap within a second of the last one
        main.get().findViewById(R.id.iv_share_button).performClick();
        // The tap ends sharing: the sender reaches StopSent and then the connection settles back
        // to ReadyToShare.
        run(() -> sender.getState() == SenderManager.State.StopSent);
        assertNothingMoreReachesTheUnit();
        run(() -> AppStateHolder.connectionState() == ConnectionState.ReadyToShare);
        // After a share the news list offers the rating card first.
        assertEquals(1, main.get().getNewsViewModel().getNewsItems().getValue().get(0).viewType);

        // The second icon disconnects, and the service is expected to stop itself.
        panel().secondIcon.performClick();
        run(() -> sender.getState() == SenderManager.State.Disconnected);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void unitLostWhileSharingInTheBackgroundIsAMessageNotification() throws InterruptedException {
        share(false);
        main.pause().stop(); // the presenter turns to another app while sharing
        // Waits until MessageService records that the app is in the background, so the dropped
        // connection is reported as a notification.
        run(() -> MessageService.inBackground);
        BaseUnit.dropConnections();
        run(() -> message() != null);
        // The message notification's text is connection_interrupted, and its content intent opens
        // the main activity.
        assertEquals(app.getString(R.string.connection_interrupted), message().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ClickShareMainActivity.class.getName(),
                shadowOf(message().contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private Notification message() {
        // The notification posted under id 172, or null until one is posted.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(172);
    }

    @Test
    public void longPressSharesShowMeOnly() throws InterruptedException {
        share(true);
        assertTrue(BaseUnit.showMeOnly());
    }

    @Test
    public void unitsModerationGetsThumbnailsEveryTwoSecondsAndASyncFrame() throws InterruptedException {
        share(false);
        // Thumbnails keep coming, never two within the unit's interval (2 s): of three, at most
        // the first can have been taken before moderation began.
        long start = System.currentTimeMillis();
        int thumbnails = BaseUnit.thumbnails();
        BaseUnit.setModeration(true);
        run(() -> BaseUnit.thumbnails() >= thumbnails + 3);
        // The second thumbnail comes at or after start, and the third at least 2000 ms after the
        // second, so at least 2000 ms must have passed.
        assertTrue(System.currentTimeMillis() - start >= 2000);

        // The unit asks for a visible frame while the screen stands still (the looper's clock
        // stops, so no runUntil): every frame so far reaches the unit before the request reaches
        // the encoder, and the next frame is a key frame.
        for (int pass = 0; pass < 2; pass++) {
            // Two passes, so that work one looper posts to another during the first pass also runs
            // before the request is sent.
            ShadowLooper.getAllLoopers().forEach(looper -> shadowOf(looper).idle());
        }
        BaseUnit.requestVisibleFrame();
        // The looper clock is not advanced here, so this polls in real time, up to 5 s, for the
        // request to start a service. If none appears, the loop simply ends.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(app).peekNextStartedService() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        startedServices();
        shadowOf(Looper.getMainLooper()).idle();
        // Baselines are taken after the request reached the service, so only frames sent
        // afterwards count.
        int frames = BaseUnit.videoFrames(), keyFrames = BaseUnit.keyFrames();
        run(() -> BaseUnit.videoFrames() > frames);
        assertTrue(BaseUnit.keyFrames() > keyFrames);
        BaseUnit.setModeration(false);
    }

    @Test
    public void notificationShowsEachStateAndItsActionsReachTheUnit() throws Exception {
        share(false);
        // The unit's own pause request, not the panel, moves the sender into Pause. The
        // notification then shows Connected with a Share action.
        BaseUnit.requestPause(true);
        run(() -> sender.getState() == SenderManager.State.Pause);
        assertStatus("Connected", "Share");
        assertNothingMoreReachesTheUnit();

        // From pause, the first action resumes straight away, with no consent needed.
        tap(0);
        assertFramesAndSoundReachTheUnit();
        assertStatus("Sharing", "Stop sharing");

        // While sharing, the first action is Stop sharing.
        tap(0);
        run(() -> sender.getState() == SenderManager.State.StopSent);
        assertStatus("Connected", "Share");
        assertNothingMoreReachesTheUnit();

        // After a stop, Share needs a fresh consent, unlike resuming from pause.
        tap(0);
        consent();
        assertFramesAndSoundReachTheUnit();
        assertStatus("Sharing", "Stop sharing");

        // The second action disconnects.
        tap(1);
        run(() -> sender.getState() == SenderManager.State.Disconnected);
        // Destroying the service removes its notification. Clearing the field stops the
        // after-method from destroying the service twice.
        service.destroy();
        service = null;
        assertNull(status());
    }
}
