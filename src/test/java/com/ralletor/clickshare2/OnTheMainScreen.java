package com.ralletor.clickshare2;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.clickshare.tasks.PairingPasscodeListener;
import app.controller.AppStateHolder;
import app.controller.ConnectionController;
import app.meeting.ConnectionState;
import standin.sender.BaseUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests on the main screen share: running its looper (and its clock) until a condition
 * holds, as the base unit answers on other threads, and logging in to the base-unit stand-in.
 */
public final class OnTheMainScreen {
    public static void runUntil(BooleanSupplier until) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !until.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(20);
        }
        assertTrue(until.getAsBoolean());
    }

    /** Connects to the unit at 127.0.0.1 and enters its passcode: ready to share. */
    public static void logIn(Context context) throws InterruptedException {
        ConnectionController.connect(context, "127.0.0.1", false);
        runUntil(() -> AppStateHolder.connectionState() == ConnectionState.Authenticating);
        new PairingPasscodeListener().onPassCodeEntered(BaseUnit.passcode());
        runUntil(() -> AppStateHolder.connectionState() == ConnectionState.ReadyToShare);
    }
}
