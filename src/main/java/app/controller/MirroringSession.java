/*
 * Owns one mirroring run: a HandlerThread with a MirroringHandler on its looper, plus an optional
 * audio capture thread. SessionFactory.create starts the thread and prepares the handler for the
 * given resolution; if preparation fails it quits the thread and returns null. start then begins
 * audio capture and posts message 255, and stop tears audio down, posts 205 and quits the thread.
 */
package app.controller;

import android.graphics.Point;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.meeting.ConnectionState;

public final class MirroringSession {

    public MirroringHandler handler;
    public final HandlerThread thread = new HandlerThread("MirroringThread");
    public AudioShareThread audioThread;

    public final void stop() {
        AudioShareThread audioThread = this.audioThread;

        if (audioThread != null) {
            // stop is called only in recording state 3, but the recorder is always released.
            // Nulling the field also ends the audio thread's loop, which runs only while
            // audioRecord is non-null and recording.
            AudioRecord record = audioThread.audioRecord;
            if (record != null) {
                if (record.getRecordingState() == 3) {
                    record.stop();
                }
                record.release();
            }
            audioThread.audioRecord = null;
        }

        this.audioThread = null;
        Handler handler = this.handler;

        if (handler != null) {
            handler.sendEmptyMessage(205);
        }

        this.handler = null;
        // quitSafely lets messages already due, including the one just sent, run before the looper
        // exits.
        thread.quitSafely();
    }

    public final synchronized void start() {
        AudioShareThread audioThread = this.audioThread;
        if (audioThread != null) {
            AudioRecord record = audioThread.audioRecord;
            if (record != null && record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                record.startRecording();
                audioThread.start();
            }
        }

        Handler handler = this.handler;
        // Message 255 is posted only when none is already queued, so repeated start calls do not
        // stack it.
        if (handler != null && !handler.hasMessages(255)) {
            Handler current = this.handler;
            if (current != null) {
                current.sendEmptyMessage(255);
            }
        }
    }

    public MirroringSession() {
        super();
    }

    public static final class SessionFactory {

        public static MirroringSession create(Point resolution) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resolution, "resolution");

            MirroringSession session = new MirroringSession();
            synchronized (session) {
                session.thread.start();
                Looper looper = session.thread.getLooper();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(looper, "mMirroringThread.looper");

                session.handler = new MirroringHandler(looper);

                // The pause flag comes from the connection state at creation time, together with
                // the current moderation flag.
                if (!session.handler.prepare(resolution.x, resolution.y, AppStateHolder.connectionState() == ConnectionState.Pausing, AppStateHolder.moderationEnabled)) {
                    session.handler.release();
                    session.handler = null;
                }

                if (session.handler == null) {
                    session.thread.quitSafely();
                    return null;
                }
            }

            return session;
        }
    }
}
