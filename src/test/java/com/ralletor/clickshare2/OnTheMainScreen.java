/*
 * Static helpers shared by the main-screen tests. runUntil advances the main looper's clock while
 * real time passes for the base unit's threads, and newsLoaded and logIn build on it. frames
 * stands in for the frame drawing Robolectric lacks. The rest prepare the run (an empty Wi-Fi
 * scan, cleared FileProvider roots) or act in the slide-up panel, where logIn types the unit's
 * address, then its passcode, and waits for each connection state in turn.
 */
package com.ralletor.clickshare2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.ralletor.clickshare.presenter.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.controller.AppStateHolder;
import app.meeting.ConnectionState;
import standin.sender.BaseUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests on the main screen share: running its looper (and its clock) until a condition
 * holds, as the base unit answers on other threads, drawing frames, and what the user types and
 * presses in the slide-up panel.
 */
public final class OnTheMainScreen {
    public static void runUntil(BooleanSupplier until) throws InterruptedException {
        // Polls for at most 15 s of wall time: each pass advances the looper's clock by 40 ms and
        // sleeps 20 ms so other threads can post their answers.
        for (long end = System.currentTimeMillis() + 15000; !until.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(20);
        }
        // The final check turns a timeout into a failed assertion instead of returning quietly.
        assertTrue(until.getAsBoolean());
    }

    /** The phone's Wi-Fi scan finds no access point (Robolectric's has no scan results at all). */
    public static void noOtherAccessPoints() {
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.emptyList());
    }

    public static void newsLoaded(ClickShareMainActivity main) throws InterruptedException {
        // The items stay null until the news view model publishes its first list; an empty list
        // already counts as loaded.
        runUntil(() -> main.getNewsViewModel().getNewsItems().getValue() != null);
    }

    /** Robolectric draws no frames of its own; animations (cards, the drawer) run as frames are drawn. */
    public static void frames(Activity main, int count) {
        View screen = main.getWindow().getDecorView();
        // The canvas is backed by a bitmap the size of the decor view, so the window must already
        // be laid out with a nonzero size, or createBitmap throws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            // Each frame advances the clock by 50 ms before drawing, so a count of 20 covers one
            // second of animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    /** FileProvider caches each authority's roots statically, and every test has its own files dir. */
    public static void forgetEarlierTestsFileRoots() throws ReflectiveOperationException {
        // Reads the private static field by name; once it is cleared, the next lookup builds roots
        // from the current test's dirs.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Types a room's name or address in the slide-up panel and presses the keyboard's action. */
    public static void type(Activity main, String name) {
        EditText input = main.findViewById(R.id.et_meeting_room_input);
        input.setText(name);
        // Runs the work the text change posted before the editor action, so the action sees the
        // new text.
        shadowOf(Looper.getMainLooper()).idle();
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /** Presses the passcode page's digit keys. */
    public static void press(Activity main, String digits) {
        for (char digit : digits.toCharArray()) {
            // Keys are found by their id's name: the digit 5 looks up tv_number_5.
            main.findViewById(main.getResources().getIdentifier("tv_number_" + digit, "id", main.getPackageName())).performClick();
        }
    }

    /** Types the base unit's address (127.0.0.1) in the panel and its passcode: ready to share. */
    public static void logIn(Activity main) throws InterruptedException {
        type(main, "127.0.0.1");
        // Each wait covers the base unit answering on another thread before the next step can act.
        runUntil(() -> AppStateHolder.connectionState() == ConnectionState.Authenticating);
        press(main, BaseUnit.passcode());
        runUntil(() -> AppStateHolder.connectionState() == ConnectionState.ReadyToShare);
    }
}
