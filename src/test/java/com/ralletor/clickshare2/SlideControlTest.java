/*
 * Tests slide control opened from the panel's content-control icon, and the status notification
 * posted under id 186. The test builds the main screen before login to read the not-connected
 * text, then logs in and opens slide control. It presses next and previous and checks BaseUnit's
 * counters. Finally it goes back, checks the connected text, and builds a new main screen from the
 * notification's content intent. The after-method disconnects and waits, so later tests start
 * disconnected.
 */
package com.ralletor.clickshare2;

import static com.ralletor.clickshare2.OnTheMainScreen.logIn;
import static com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints;
import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import com.ralletor.clickshare2.fragments.ContentControlFragment;
import com.ralletor.clickshare2.mirroring.SenderManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.controller.AppStateHolder;
import standin.sender.BaseUnit;

/**
 * The panel's content-control icon opens slide control (screen kept on); its buttons reach
 * the base unit. The main screen's status notification follows the connection.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideControlTest {
    /**
     * Reassigned at the end to the activity opened from the notification.
     */
    private ClickShareMainActivity main;

    private Fragment screen() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the current destination; callers idle the main looper
        // first.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private boolean screenKeptOn() {
        // Slide control must set the keep-screen-on flag in the window's attributes, and going
        // back must clear it.
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private String statusNotification() {
        Notification status = shadowOf(main.getSystemService(NotificationManager.class)).getNotification(186);
        // Throws when no notification with id 186 exists, so the first check also proves one is
        // posted before login.
        return status.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @After
    public void disconnect() throws InterruptedException {
        SenderManager.INSTANCE.disconnect();
        runUntil(() -> SenderManager.INSTANCE.getState() == SenderManager.State.Disconnected);
    }

    @Test
    public void contentControlIconOpensSlideControlWhoseButtonsTurnTheUnitsSlides() throws InterruptedException {
        noOtherAccessPoints();
        AppStateHolder.resetAppState();
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        assertEquals(main.getString(R.string.not_connected), statusNotification());
        logIn(main);

        main.findViewById(R.id.iv_content_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof ContentControlFragment);
        assertTrue(screenKeptOn());
        assertEquals("127.0.0.1", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

        // BaseUnit's counters keep the counts of earlier tests, so this test checks increments
        // from baselines.
        int next = BaseUnit.nextSlides(), previous = BaseUnit.previousSlides();
        main.findViewById(R.id.bt_next).performClick();
        // Each click reaches the unit asynchronously, so the test waits for exactly one more.
        runUntil(() -> BaseUnit.nextSlides() == next + 1);
        main.findViewById(R.id.bt_previous).performClick();
        runUntil(() -> BaseUnit.previousSlides() == previous + 1);
        // Confirms the previous button did not also count as a next.
        assertEquals(next + 1, BaseUnit.nextSlides());

        main.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof ClickShareMainFragment);
        assertFalse(screenKeptOn());
        // The main screen resumed while logged in: the status notification says so, and opens
        // another main screen.
        assertEquals(main.getString(R.string.connected), statusNotification());
        Intent open = shadowOf(shadowOf(main.getSystemService(NotificationManager.class)).getNotification(186).contentIntent).getSavedIntent();
        // Building an activity from the saved intent shows that the notification opens a working
        // main screen.
        main = Robolectric.buildActivity(ClickShareMainActivity.class, open).setup().get();
        assertTrue(screen() instanceof ClickShareMainFragment);
    }
}
