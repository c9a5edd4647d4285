/*
 * Stand-in for the methods of the native sender library behind
 * com.ralletor.clickshare2.swiggenerated.UPAdapterWrapperJNI (the SWIG wrapper of the native
 * "Unified Protocol" adapter). Robolectric runs these instead of the natives, and SenderManager's
 * System.loadLibrary call for that library is a no-op there: Robolectric's NoOpInterceptor
 * drops that call in instrumented classes (robolectric.properties instruments the package).
 * Native objects are handles into maps here; each adapter is a BaseUnit.Session, which answers
 * through the SwigDirector_ methods as the native director does. Natives not listed keep
 * Robolectric's default (nothing done; 0, false or null returned): the app either never calls
 * them or needs nothing from them (director_connect, setPasscodeAuth, releaseFile).
 */
package standin.sender;

import com.ralletor.clickshare2.swiggenerated.UPAdapter;
import com.ralletor.clickshare2.swiggenerated.UPAdapterListener;
import com.ralletor.clickshare2.swiggenerated.UPAdapterParams;
import com.ralletor.clickshare2.swiggenerated.UPAdapterWrapperJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(value = UPAdapterWrapperJNI.class, isInAndroidSdk = false)
public class ShadowUPAdapterWrapperJNI {
    private static final AtomicLong handles = new AtomicLong();
    /** baseUnitAddress of each params object, the only field the adapter needs from it. */
    private static final Map<Long, String> params = new ConcurrentHashMap<>();
    private static final Map<Long, BaseUnit.Session> adapters = new ConcurrentHashMap<>();

    private static BaseUnit.Session session(long ptr) {
        BaseUnit.Session s = adapters.get(ptr);
        if (s == null) {
            throw new IllegalStateException("no native adapter at " + ptr);
        }
        return s;
    }

    // Native enum values the Java enums number from: the C++ enums start at 0, and
    // ContentViewStatus::MaximumAmountReached follows Stopped.
    @Implementation
    protected static int ContentViewStatus_None_get() {
        return 0;
    }

    @Implementation
    protected static int ContentViewStatus_MaximumAmountReached_get() {
        return 5;
    }

    @Implementation
    protected static int UPVideoFrameType_UNKNOWN_get() {
        return 0;
    }

    @Implementation
    protected static int UPVideoCodec_UNKNOWN_get() {
        return 0;
    }

    @Implementation
    protected static long new_UPAdapterParams(String appVersion, String deviceId, String deviceModel, String productName, String baseUnitAddress, String correlationId) {
        long ptr = handles.incrementAndGet();
        params.put(ptr, baseUnitAddress);
        return ptr;
    }

    @Implementation
    protected static void delete_UPAdapterParams(long ptr) {
        params.remove(ptr);
    }

    @Implementation
    protected static long new_UPAdapterListener() {
        return handles.incrementAndGet();
    }

    @Implementation
    protected static long new_UPAdapter(long paramsPtr, UPAdapterParams paramsProxy) {
        long ptr = handles.incrementAndGet();
        adapters.put(ptr, new BaseUnit.Session(params.get(paramsPtr)));
        return ptr;
    }

    @Implementation
    protected static void delete_UPAdapter(long ptr) {
        BaseUnit.Session s = adapters.remove(ptr);
        if (s != null) {
            s.close();
        }
    }

    @Implementation
    protected static void UPAdapter_setListener(long ptr, UPAdapter adapter, long listenerPtr, UPAdapterListener listener) {
        session(ptr).listener = listenerPtr == 0 ? null : listener;
    }

    @Implementation
    protected static boolean UPAdapter_connect(long ptr, UPAdapter adapter) {
        return session(ptr).connect();
    }

    @Implementation
    protected static void UPAdapter_disconnect(long ptr, UPAdapter adapter) {
        session(ptr).disconnect();
    }

    @Implementation
    protected static void UPAdapter_setUserName(long ptr, UPAdapter adapter, String userName) {
        session(ptr).userName = userName;
    }

    @Implementation
    protected static void UPAdapter_setPasscodeInput(long ptr, UPAdapter adapter, String passcode) {
        session(ptr).checkPasscode(passcode);
    }

    @Implementation
    protected static void UPAdapter_setStreamDescription(long ptr, UPAdapter adapter, long videoFFPS, long videoH, long videoW, long videoKBPS) {
        BaseUnit.Session s = session(ptr);
        s.streamHeight = videoH;
        s.streamWidth = videoW;
    }

    @Implementation
    protected static void UPAdapter_addToDisplay(long ptr, UPAdapter adapter, boolean showMeOnly) {
        session(ptr).addToDisplay(showMeOnly);
    }

    @Implementation
    protected static void UPAdapter_removeFromDisplay(long ptr, UPAdapter adapter) {
        session(ptr).removeFromDisplay();
    }

    @Implementation
    protected static void UPAdapter_sendVideoFrame(long ptr, UPAdapter adapter, int type, int frameType, int lengthBytes, int timestamp, byte[] data) {
        session(ptr).videoFrame(type, frameType, lengthBytes, data);
    }

    @Implementation
    protected static long UPAdapter_getVideoQueueSize(long ptr, UPAdapter adapter) {
        return session(ptr).queuedFrames.get();
    }

    @Implementation
    protected static void UPAdapter_sendAudioSample(long ptr, UPAdapter adapter, long timestamp, short channels, short bitsPerSample, byte[] data, short lengthSamples) {
        session(ptr).audioSample(channels, bitsPerSample, data, lengthSamples);
    }

    @Implementation
    protected static void UPAdapter_sendThumbnail(long ptr, UPAdapter adapter, int width, int height, byte[] data) {
        session(ptr).thumbnail(width, height, data);
    }

    @Implementation
    protected static void UPAdapter_sendContentControlForNextSlide(long ptr, UPAdapter adapter) {
        session(ptr).slide(true);
    }

    @Implementation
    protected static void UPAdapter_sendContentControlForPreviousSlide(long ptr, UPAdapter adapter) {
        session(ptr).slide(false);
    }

    @Implementation
    protected static boolean UPAdapter_isContentViewSupported(long ptr, UPAdapter adapter) {
        return session(ptr).authenticated;
    }

    @Implementation
    protected static void UPAdapter_startContentView(long ptr, UPAdapter adapter, long h, long refreshRate, long w) {
        session(ptr).startContentView(h, refreshRate, w);
    }

    @Implementation
    protected static void UPAdapter_stopContentView(long ptr, UPAdapter adapter) {
        session(ptr).endContentView();
    }

    @Implementation
    protected static void UPAdapter_requireFile(long ptr, UPAdapter adapter, String fileId) {
        session(ptr).requireFile(fileId);
    }
}
