/*
 * Stand-in for the meeting-room base unit that the native sender library talks to over the network.
 * ShadowUPAdapterWrapperJNI gives each native adapter (UPAdapter) a Session here; the session
 * answers on its own thread, like the native adapter's network thread, by calling the SWIG
 * director methods (UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_*) that native code calls.
 *
 * The unit answers at the address in the system property baseunit.address (default
 * 127.0.0.1) and asks for the passcode in baseunit.passcode (default 4821; empty = no
 * passcode); the baseunit.attempts-th wrong code (default 3) locks the login. It counts
 * what it accepts (video frames and their key frames, audio samples, thumbnails, slide commands),
 * keeps how it shows the last presenter put on its display (alone or beside others), sends its
 * display as content-view JPEGs and, from the unit's side, can offer a file, switch moderation, ask
 * for a visible frame, ask the presenter to pause or resume, put its display to sleep (no content
 * to send) and drop its connections. Its state lasts as long as the Robolectric sandbox, so
 * a test reads the counters as differences.
 */
package standin.sender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ralletor.clickshare2.swiggenerated.ContentViewStatus;
import com.ralletor.clickshare2.swiggenerated.UPAdapterError;
import com.ralletor.clickshare2.swiggenerated.UPAdapterListener;
import com.ralletor.clickshare2.swiggenerated.UPAdapterWrapperJNI;
import com.ralletor.clickshare2.swiggenerated.UPVideoCodec;
import com.ralletor.clickshare2.swiggenerated.UPVideoFrameType;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

public final class BaseUnit {
    /** The room display, which is also what the unit reports as its preferred stream size. */
    static final int DISPLAY_WIDTH = 1920;
    static final int DISPLAY_HEIGHT = 1080;
    /** The audio the unit plays: 48 kHz, stereo, 16 bit. */
    static final int AUDIO_SAMPLE_RATE = 48000;
    static final int AUDIO_CHANNELS = 2;
    static final int AUDIO_BITS = 16;
    static final int THUMBNAIL_INTERVAL_MS = 2000;

    private static final AtomicInteger videoFrames = new AtomicInteger();
    private static final AtomicInteger audioSamples = new AtomicInteger();
    private static final AtomicInteger keyFrames = new AtomicInteger();
    private static final AtomicInteger thumbnails = new AtomicInteger();
    private static final AtomicInteger nextSlides = new AtomicInteger();
    private static final AtomicInteger previousSlides = new AtomicInteger();
    private static final CopyOnWriteArrayList<Session> sessions = new CopyOnWriteArrayList<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static volatile boolean moderation;
    private static volatile boolean showMeOnly;
    private static volatile boolean standby;

    private BaseUnit() {
    }

    public static String passcode() {
        return System.getProperty("baseunit.passcode", "4821");
    }

    static String address() {
        return System.getProperty("baseunit.address", "127.0.0.1");
    }

    static int attempts() {
        return Integer.parseInt(System.getProperty("baseunit.attempts", "3"));
    }

    public static int videoFrames() {
        return videoFrames.get();
    }

    public static int audioSamples() {
        return audioSamples.get();
    }

    public static int keyFrames() {
        return keyFrames.get();
    }

    public static int thumbnails() {
        return thumbnails.get();
    }

    /** True when the last presenter put on the display asked to be shown alone (show me only). */
    public static boolean showMeOnly() {
        return showMeOnly;
    }

    public static int nextSlides() {
        return nextSlides.get();
    }

    public static int previousSlides() {
        return previousSlides.get();
    }

    /** Puts the room display to sleep (or wakes it): while it sleeps the content view has no picture to send. */
    public static void setStandby(boolean asleep) {
        standby = asleep;
    }

    /** Offers a file to every logged-in sender; its file id is its name. */
    public static void offerFile(String name, byte[] data) {
        files.put(name, data);
        String mimeType = URLConnection.guessContentTypeFromName(name);
        String createTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
        for (Session s : sessions) {
            s.post(() -> {
                if (s.authenticated) {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onFileAvailable(s.listener, name,
                            mimeType == null ? "application/octet-stream" : mimeType, createTime);
                }
            });
        }
    }

    /** Switches moderation; when on, each logged-in sender is asked for thumbnails. */
    public static void setModeration(boolean enabled) {
        moderation = enabled;
        for (Session s : sessions) {
            s.post(() -> {
                if (!s.authenticated) {
                    return;
                }
                UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onModerationStateChanged(s.listener, enabled);
                if (enabled) {
                    // In the order SenderManager reads them: width, height, interval.
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onThumbnailRegistered(s.listener,
                            DISPLAY_WIDTH * 2 / 3, DISPLAY_HEIGHT * 2 / 3, THUMBNAIL_INTERVAL_MS);
                } else {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onThumbnailUnregistered(s.listener);
                }
            });
        }
    }

    /** Asks each sharing sender for a frame that shows its screen whole (a key frame), as moderation does when it puts the sender on the display. */
    public static void requestVisibleFrame() {
        for (Session s : sessions) {
            s.post(() -> {
                if (s.displayed) {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onModerationVisibleChanged(s.listener, true);
                }
            });
        }
    }

    /** Asks each sharing sender to pause (or resume) its sharing, as the unit's moderator does. */
    public static void requestPause(boolean pause) {
        for (Session s : sessions) {
            s.post(() -> {
                if (s.displayed) {
                    if (pause) {
                        UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_requestToPauseSharing(s.listener);
                    } else {
                        UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_requestToResumeSharing(s.listener);
                    }
                }
            });
        }
    }

    /** The unit ends every connection, as when it restarts. */
    public static void dropConnections() {
        for (Session s : sessions) {
            s.post(() -> {
                if (s.connected) {
                    s.hangUp();
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onDisconnected(s.listener);
                }
            });
        }
    }

    /** One sender's connection: what its native adapter was told and the unit's answers to it. */
    static final class Session {
        private static final AtomicInteger threads = new AtomicInteger();
        private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "BaseUnit-" + threads.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        private final String baseUnitAddress;
        final AtomicInteger queuedFrames = new AtomicInteger();
        volatile UPAdapterListener listener;
        volatile String userName = "";
        volatile long streamWidth;
        volatile long streamHeight;
        volatile boolean connected;
        volatile boolean authenticated;
        volatile boolean displayed;
        private int attemptsLeft;
        private boolean keyFrameSeen;
        private long lastFrameCrc;
        private ScheduledFuture<?> contentView;

        Session(String baseUnitAddress) {
            this.baseUnitAddress = baseUnitAddress;
            sessions.add(this);
        }

        void post(Runnable r) {
            if (!thread.isShutdown()) {
                thread.execute(r);
            }
        }

        void close() {
            sessions.remove(this);
            thread.shutdownNow();
        }

        /** True when the address names this unit; the answers then come on the session's thread. */
        boolean connect() {
            try {
                if (!InetAddress.getByName(baseUnitAddress).equals(InetAddress.getByName(address()))) {
                    return false;
                }
            } catch (java.net.UnknownHostException e) {
                return false;
            }
            post(() -> {
                connected = true;
                attemptsLeft = attempts();
                UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onConnected(listener);
                if (passcode().isEmpty()) {
                    authenticate();
                } else {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onAskForPasscode(listener, passcode().length(), attemptsLeft);
                }
            });
            return true;
        }

        void disconnect() {
            post(this::hangUp);
        }

        private void hangUp() {
            stopContentView(false);
            connected = false;
            authenticated = false;
            displayed = false;
        }

        void checkPasscode(String code) {
            post(() -> {
                if (!connected || authenticated) {
                    return;
                }
                if (attemptsLeft > 0 && passcode().equals(code)) {
                    authenticate();
                    return;
                }
                attemptsLeft = Math.max(0, attemptsLeft - 1);
                UPAdapterError error = attemptsLeft == 0 ? UPAdapterError.LoginLocked : UPAdapterError.InvalidLoginCode;
                UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onAuthenticationFailed(listener, error.swigValue());
            });
        }

        private void authenticate() {
            authenticated = true;
            UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onAuthenticationSucceeded(listener);
            UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onCompositorReady(listener);
            try {
                UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onDeviceInformationReady(listener,
                        Long.toHexString(crc(address().getBytes())), "Base unit stand-in", true);
                UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onContentControlStateChanged(listener, true);
            } catch (org.json.JSONException e) {
                throw new RuntimeException(e);
            }
            UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onContentViewStatusChanged(listener,
                    ContentViewStatus.Supported.swigValue());
            if (moderation) {
                UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onModerationStateChanged(listener, true);
            }
        }

        /** Puts the sender on the display (alone for show me only) once it is logged in and has described a stream that fits. */
        void addToDisplay(boolean alone) {
            post(() -> {
                boolean fits = streamWidth > 0 && streamHeight > 0
                        && streamWidth <= DISPLAY_WIDTH * 2L && streamHeight <= DISPLAY_HEIGHT * 2L;
                displayed = authenticated && fits;
                if (displayed) {
                    showMeOnly = alone;
                }
                keyFrameSeen = false;
                UPAdapterError reason = displayed ? UPAdapterError.None : UPAdapterError.Unknown;
                try {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onDisplayStateChanged(listener, displayed, reason.swigValue());
                } catch (org.json.JSONException e) {
                    throw new RuntimeException(e);
                }
            });
        }

        /** A frame counts when it is on the display, whole, of a known codec, and the stream began with a key frame. */
        void videoFrame(int codec, int frameType, int lengthBytes, byte[] data) {
            queuedFrames.incrementAndGet();
            post(() -> {
                queuedFrames.decrementAndGet();
                boolean key = frameType == UPVideoFrameType.I_FRAME.swigValue();
                keyFrameSeen |= key;
                if (displayed && keyFrameSeen && codec != UPVideoCodec.UNKNOWN.swigValue()
                        && data != null && data.length > 0 && lengthBytes == data.length) {
                    lastFrameCrc = crc(data);
                    videoFrames.incrementAndGet();
                    if (key) {
                        keyFrames.incrementAndGet();
                    }
                }
            });
        }

        /** Samples count when they are in the unit's format and the length matches the data. */
        void audioSample(short channels, short bitsPerSample, byte[] data, short lengthSamples) {
            post(() -> {
                if (displayed && channels == AUDIO_CHANNELS && bitsPerSample == AUDIO_BITS && data != null
                        && lengthSamples > 0 && data.length == lengthSamples * channels * bitsPerSample / 8) {
                    audioSamples.addAndGet(lengthSamples);
                }
            });
        }

        /** A thumbnail counts while moderation asks for them and it is a JPEG. */
        void thumbnail(int width, int height, byte[] data) {
            post(() -> {
                if (authenticated && moderation && width > 0 && height > 0 && data != null && data.length > 2
                        && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
                    thumbnails.incrementAndGet();
                }
            });
        }

        void slide(boolean next) {
            post(() -> {
                if (authenticated) {
                    (next ? nextSlides : previousSlides).incrementAndGet();
                }
            });
        }

        /** Sends a JPEG of the room display every 1/refreshRate s until stopped, none while the display sleeps. */
        void startContentView(long h, long refreshRate, long w) {
            post(() -> {
                if (!authenticated || w <= 0 || h <= 0 || w > DISPLAY_WIDTH || h > DISPLAY_HEIGHT
                        || refreshRate <= 0 || refreshRate > 30) {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onContentViewStatusChanged(listener,
                            ContentViewStatus.UnSupported.swigValue());
                    return;
                }
                stopContentView(false);
                UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onContentViewStatusChanged(listener,
                        ContentViewStatus.Started.swigValue());
                contentView = thread.scheduleAtFixedRate(() -> {
                    if (!standby) {
                        UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onContentViewAvailable(listener, displayImage((int) w, (int) h));
                    }
                }, 0, 1000 / refreshRate, TimeUnit.MILLISECONDS);
            });
        }

        void endContentView() {
            post(() -> stopContentView(true));
        }

        void removeFromDisplay() {
            post(() -> displayed = false);
        }

        private void stopContentView(boolean report) {
            if (contentView != null) {
                contentView.cancel(false);
                contentView = null;
                if (report) {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onContentViewStatusChanged(listener,
                            ContentViewStatus.Stopped.swigValue());
                }
            }
        }

        void requireFile(String fileId) {
            post(() -> {
                byte[] data = files.get(fileId);
                if (authenticated && data != null) {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onFileReceived(listener, fileId, data);
                } else {
                    UPAdapterWrapperJNI.SwigDirector_UPAdapterListener_onFileReceiveFailed(listener, fileId);
                }
            });
        }

        /**
         * The room display as a JPEG: its colour follows the last frame shown (dark grey when
         * nobody shares), with the presenter's name and the number of frames received.
         */
        private byte[] displayImage(int w, int h) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(displayed ? (0xff000000 | (int) lastFrameCrc) : Color.DKGRAY);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(h / 20f);
            canvas.drawText(displayed ? userName : "Waiting for a presenter", w / 20f, h / 10f, paint);
            canvas.drawText("frames: " + videoFrames.get(), w / 20f, h / 5f, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            bitmap.recycle();
            return out.toByteArray();
        }
    }

    static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
