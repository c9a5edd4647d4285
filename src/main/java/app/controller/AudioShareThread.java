/*
 * Reads blocking chunks from the attached AudioRecord while it is recording and passes each
 * non-empty chunk, with the current volume, to SenderManager; any gap of more than 300 ms between
 * reads is reported to the silence listener.
 */
package app.controller;

import android.media.AudioRecord;

import com.ralletor.clickshare2.mirroring.SenderManager;

public final class AudioShareThread extends Thread {

    public int level;
    public short volume;
    public int bufferSize;
    public final int gapThresholdMs = 300;
    public long lastReadTime;

    public boolean paused;
    public AudioRecord audioRecord;
    public SilenceListener listener;

    public AudioShareThread() {
        this.level = 100;
        this.volume = (short) 100;
    }

    @Override
    public final void run() {
        // bufferSize must be set before the thread starts, since the buffer is sized only once,
        // here.
        byte[] buffer = new byte[bufferSize];

        for (AudioRecord current; (current = audioRecord) != null && (current.getRecordingState()
                == AudioRecord.RECORDSTATE_RECORDING);) {
            AudioRecord record = audioRecord;
            int byteRead = record != null
                    ? record.read(buffer, 0, bufferSize, AudioRecord.READ_BLOCKING) : 0;

            long now = System.currentTimeMillis();
            long last = this.lastReadTime;
            this.lastReadTime = now;

            // The first read never counts because lastReadTime starts at 0; reads at 1000 and 1450
            // ms give a 450 ms gap, which is over 300, so silence is flagged.
            boolean silence = (last != 0L) && (now - last > gapThresholdMs);

            // While paused, reads still drain the recorder and update the timestamp, but nothing
            // is sent or reported.
            if (paused) continue;

            if (silence && listener != null) listener.onSilence();

            if (byteRead > 0) {
                SenderManager.INSTANCE.sendAudio(buffer, byteRead, volume);
            } else {
                String msg = "[AudioShareThread][run] read result = " + byteRead;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
            }
        }
    }

    public static final int DEFAULT_SOURCE = 0;
    public interface SilenceListener {
        void onSilence();
    }
}
