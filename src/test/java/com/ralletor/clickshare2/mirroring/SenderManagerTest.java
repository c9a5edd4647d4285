package com.ralletor.clickshare2.mirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.GlobalConstants;
import device.DeviceIdProvider;
import standin.sender.BaseUnit;

@RunWith(RobolectricTestRunner.class)
public class SenderManagerTest {
    private final SenderManager sender = SenderManager.INSTANCE;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private final SenderManager.EventListener listener = new SenderManager.EventListener() {
        @Override public void onConnected(boolean needPasscode) { events.add("connected " + needPasscode); }
        @Override public void onLoginSuccess() { events.add("login"); }
        @Override public void onLoginFailed(int errorCode, String errorMsg) { events.add("loginFailed " + errorMsg); }
        @Override public void onStartSendCompleted(SenderManager.State state, SenderManager.Reason reason) { events.add("started " + reason); }
    };

    private String next() throws InterruptedException {
        String event = events.poll(5, TimeUnit.SECONDS);
        return event == null ? "timeout" : event;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    private void connect() throws InterruptedException {
        DeviceIdProvider.init(RuntimeEnvironment.getApplication());
        sender.init();
        sender.setEventListener(listener);
        sender.connect("127.0.0.1");
        assertEquals("connected true", next());
    }

    @Test
    public void baseUnitChecksThePasscode() throws InterruptedException {
        connect();
        sender.login(GlobalConstants.userName, new StringBuilder(BaseUnit.passcode()).reverse() + "9");
        assertEquals("loginFailed InvalidLoginCode", next());
        sender.login(GlobalConstants.userName, BaseUnit.passcode());
        assertEquals("login", next());
        await(() -> sender.getState() == SenderManager.State.Login);
    }

    @Test
    public void framesAndAudioReachTheUnitInTheDeclaredArgumentOrder() throws InterruptedException {
        connect();
        sender.login(GlobalConstants.userName, BaseUnit.passcode());
        assertEquals("login", next());
        await(() -> sender.getState() == SenderManager.State.Login);
        sender.startSend(1280, 720, 7);
        assertEquals("started Succeed", next());
        int frames = BaseUnit.videoFrames(), samples = BaseUnit.audioSamples();
        sender.sendVideo(new byte[] {0, 0, 0, 1, 0x65, 1, 2}, 1280, 720, 7, true);
        sender.sendAudio(new byte[4096], 3840, (short) 100);
        await(() -> BaseUnit.videoFrames() == frames + 1 && BaseUnit.audioSamples() == samples + 960);
    }
}
