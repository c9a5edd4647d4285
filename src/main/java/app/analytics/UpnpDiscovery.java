/*
 * Holds the settings and shared state for an SSDP search and starts it on the IO dispatcher. start
 * launches UpnpForceScanCoroutine in a new scope unless isStopped is set. isStopped and listener
 * are also read by UpnpResponseReceiver, which ends its loop once the flag is set and hands each
 * accepted response to the listener.
 */
package app.analytics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class UpnpDiscovery {
    public volatile boolean isStopped;
    public String lastResponse = "";
    public UpnpResponseListener listener;
    /**
     * Port that a response's LOCATION must carry; UpnpResponseReceiver drops packets with any
     * other port.
     */
    public final int servicePort = 6542;
    public final int ssdpPort = 1900;
    public final long timeoutSeconds = 3;
    /**
     * 3 × 1000 + 5000 = 8000 ms.
     */
    public final long timeoutMillis = ((timeoutSeconds * 1000) + 5000);
    public final int ttl = 4;

    public interface UpnpResponseListener {
        void onResponseReceived(String str);
    }

    public final String multicastAddress = "239.255.255.250";
    public final int intervalMillis = 1000;
    public final String searchTarget = "urn:barco-com:baseunit";

    public final void start() {
        if (this.isStopped) {
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UpnpForceScanCoroutine(this).run(continuation));
    }
}
