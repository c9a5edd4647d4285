/*
 * Stand-in for org.quietmodem.Quiet.FrameReceiver of the Quiet modem library (native libquiet, not
 * served by any registry), which demodulates frames from the microphone. Here the microphone is the
 * queue MICROPHONE: a test or the start run adds the frames a room beacon would send, and receive()
 * hands them on as they are, waiting no longer than the time setBlocking gave (0, 0 = no limit) and
 * then failing with SocketTimeoutException as Quiet does. Only the members the app calls.
 */
package org.quietmodem.Quiet;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FrameReceiver {
    /** The frames the microphone hears, in order. */
    public static final BlockingQueue<byte[]> MICROPHONE = new LinkedBlockingQueue<>();

    private long timeoutNanos;
    private volatile boolean closed;

    /**
     * The config is ignored here, whereas Quiet's receiver sets up its native decoder and
     * microphone capture from it.
     */
    public FrameReceiver(FrameReceiverConfig config) {
    }

    public void setBlocking(long seconds, long nanos) {
        timeoutNanos = TimeUnit.SECONDS.toNanos(seconds) + nanos;
    }

    /** Where frames come from; the app passes null, the microphone, the only source here. */
    public void setWaveformSource(BlockingQueue<byte[]> source) {
    }

    /** Copies the next frame into {@code frame} and returns its length. */
    public long receive(byte[] frame) throws IOException {
        long deadline = System.nanoTime() + timeoutNanos;
        while (!closed) {
            byte[] next;
            try {
                // Short waits, so that close() ends a waiting receive soon.
                next = MICROPHONE.poll(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (next != null) {
                int length = Math.min(next.length, frame.length);
                System.arraycopy(next, 0, frame, 0, length);
                return length;
            }
            if (timeoutNanos > 0 && System.nanoTime() - deadline > 0) {
                throw new SocketTimeoutException("no frame received");
            }
        }
        throw new IOException("receiver closed");
    }

    public void close() {
        closed = true;
    }
}
