package com.ralletor.clickshare2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.ralletor.clickshare2.mirroring.SenderManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

import device.DeviceIdProvider;
import standin.media.PlaybackSound;
import standin.media.ScreenCaptureConsent;
import standin.sender.BaseUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClickShareServiceTest {
    private static final String APP = "com.ralletor.clickshare2.";
    private final SenderManager sender = SenderManager.INSTANCE;
    private Application app;
    private ServiceController<ClickShareService> service;
    private boolean destroyed;

    private static void run(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(20);
        }
        assertTrue(until.getAsBoolean());
    }

    private void command(String action) {
        service.withIntent(new Intent(app, ClickShareService.class).setAction(APP + action)).startCommand(0, 1);
    }

    private Notification status() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(170);
    }

    private void tap(int action) throws Exception {
        status().actions[action].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStatus(String title, String action) {
        assertEquals(title, status().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(action, status().actions[0].title.toString());
    }

    @Before
    public void loggedInToTheUnitWithAScreenToShare() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        ShadowAudioRecord.setSourceProvider(PlaybackSound::new);
        DeviceIdProvider.init(app);
        sender.setEventListener(new SenderManager.EventListener());
        sender.init();
        sender.connect("127.0.0.1");
        run(() -> sender.getState() == SenderManager.State.Connected);
        sender.login("x", BaseUnit.passcode());
        run(() -> sender.getState() == SenderManager.State.Login);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View content = new View(screen);
        content.setBackgroundColor(Color.rgb(30, 144, 255));
        screen.setContentView(content);
        service = Robolectric.buildService(ClickShareService.class).create();
    }

    @After
    public void destroy() {
        if (!destroyed) {
            service.destroy();
        }
    }

    /** Share tap, screen-capture consent, and frames and sound reaching the unit. */
    private void startSharing() throws InterruptedException {
        command("START_MIRRORING");
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        PermissionAcquireActivity consent = Robolectric.buildActivity(PermissionAcquireActivity.class, trampoline).setup().get();
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, ScreenCaptureConsent.granted());
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        int frames = BaseUnit.videoFrames(), samples = BaseUnit.audioSamples();
        run(() -> BaseUnit.videoFrames() > frames + 5 && BaseUnit.audioSamples() > samples);
    }

    /** Waits until, over a third of a second, no frame or sound reaches the unit. */
    private static void assertNothingMoreReachesTheUnit() throws InterruptedException {
        run(() -> {
            int frames = BaseUnit.videoFrames(), samples = BaseUnit.audioSamples();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(330));
            try {
                Thread.sleep(330);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return frames == BaseUnit.videoFrames() && samples == BaseUnit.audioSamples();
        });
    }

    @Test
    public void sharedScreenAndSoundFollowPauseResumeStopAndDisconnect() throws Exception {
        startSharing();
        command("SHOWSTARTNOTIFY");
        assertStatus("Sharing", "Stop sharing");

        command("PAUSE_MIRRORING");
        run(() -> sender.getState() == SenderManager.State.Pause);
        assertStatus("Connected", "Share");
        assertNothingMoreReachesTheUnit();

        int frames = BaseUnit.videoFrames(), samples = BaseUnit.audioSamples();
        tap(0);
        run(() -> BaseUnit.videoFrames() > frames && BaseUnit.audioSamples() > samples);
        assertStatus("Sharing", "Stop sharing");

        tap(0);
        run(() -> sender.getState() == SenderManager.State.StopSent);
        assertStatus("Connected", "Share");
        assertNothingMoreReachesTheUnit();

        tap(1);
        run(() -> sender.getState() == SenderManager.State.Disconnected);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        destroyed = true;
        assertNull(status());
    }

    @Test
    public void moderationSendsThumbnailsOfTheSharedScreen() throws InterruptedException {
        startSharing();
        BaseUnit.setModeration(true);
        command("ENABLED_MODERATION");
        command("START_MODERATION_THUMBNAIL");
        int thumbnails = BaseUnit.thumbnails();
        run(() -> BaseUnit.thumbnails() > thumbnails);
        BaseUnit.setModeration(false);
        command("DISABLED_MODERATION");
    }
}
