/*
 * Handles the outcome of resolving one service found by NsdServiceDiscovery. A resolve that failed
 * because another was in progress is handed back to the discovery to retry with the same callback
 * and event; other failures end there. A resolved service, unless it is the discovery's own or
 * uses a port other than 6542, is encoded as a JSON string and delivered to the callback as found
 * or updated, as chosen by the event given at construction.
 */
package app.analytics;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class NsdServiceResolver implements NsdManager.ResolveListener {
    /**
     * May be null, in which case a resolved service is encoded but not delivered.
     */
    public final NsdServiceDiscovery.ResolvedCallback onResolved;
    public final NsdServiceDiscovery.ResolvedEvent event;
    public final NsdServiceDiscovery discovery;

    public NsdServiceResolver(NsdServiceDiscovery nsdServiceDiscovery, NsdServiceDiscovery.ResolvedCallback resolvedCallback, NsdServiceDiscovery.ResolvedEvent event) {
        this.discovery = nsdServiceDiscovery;
        this.onResolved = resolvedCallback;
        this.event = event;
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
        // 3 is NsdManager.FAILURE_ALREADY_ACTIVE: try resolving again
        if (errorCode == 3) {
            NsdServiceDiscovery.retryResolve(this.discovery, nsdServiceInfo, this.onResolved, this.event);
            return;
        }
        // Any other error code ends this resolve without calling onResolved.
        StringBuilder sb = new StringBuilder();
        sb.append("[NsdServiceDiscovery][onResolveFailed][TODO] info = ");
        sb.append(nsdServiceInfo);
        sb.append(", e = ");
        sb.append(errorCode);
        Intrinsics.checkNotNullParameter(sb.toString(), "msg");
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
        if (nsdServiceInfo == null) {
            return;
        }
        // A service whose name equals the discovery's own advertised name is skipped, so the
        // discovery's own service is not reported.
        String str = this.discovery.ownServiceName;
        if (Intrinsics.areEqual(nsdServiceInfo.getServiceName(), str)) {
            return;
        }
        String infoJson;
        // Only port 6542 is encoded; any other port leaves infoJson empty, so the length check
        // below sends nothing.
        if (nsdServiceInfo.getPort() == 6542) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("ip", nsdServiceInfo.getHost().getHostAddress());
                jSONObject.put("roomname", nsdServiceInfo.getServiceName());
                jSONObject.put("port", nsdServiceInfo.getPort());
                jSONObject.put("protocol", "mDNS");
                JSONObject extraData = new JSONObject();
                // Each TXT attribute becomes a string entry in extraData decoded as UTF-8, e.g.
                // key "model" with the bytes of "X1" gives "model":"X1"; entries with null values
                // are skipped, and one that fails is left out without stopping the rest.
                Map attributes = nsdServiceInfo.getAttributes();
                for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
                    String key = (String) entry.getKey();
                    byte[] value = (byte[]) entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    try {
                        extraData.put(key, new String(value, Charsets.UTF_8));
                    } catch (Exception e) {
                        Intrinsics.checkNotNullParameter("[NsdServiceDiscovery][encodeToJSON] " + key + " = " + value + ". e = " + e, "msg");
                    }
                }
                jSONObject.put("extraData", extraData);
                try {
                    // The hostname is added only when it differs from the address text, since
                    // getHostName can return the address itself when no name is known; a failure
                    // here drops just this field.
                    String hostName = nsdServiceInfo.getHost().getHostName();
                    if (!Intrinsics.areEqual(hostName, nsdServiceInfo.getHost().getHostAddress())) {
                        jSONObject.put("hostname", hostName);
                    }
                } catch (Exception e) {
                    Intrinsics.checkNotNullParameter("[NsdServiceDiscovery][encodeToJSON] hostname failed. e = " + e, "msg");
                }
                infoJson = jSONObject.toString();
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        } else {
            infoJson = "";
        }
        if (infoJson.length() > 0) {
            // Ordinal 0 means found and 1 means updated. Any other constant, or a null callback,
            // sends nothing, so reordering ResolvedEvent changes which callback runs.
            int ordinal = this.event.ordinal();
            NsdServiceDiscovery.ResolvedCallback resolvedCallback = this.onResolved;
            if (ordinal != 0) {
                if (ordinal == 1 && resolvedCallback != null) {
                    resolvedCallback.onServiceUpdated(infoJson);
                }
            } else if (resolvedCallback != null) {
                resolvedCallback.onServiceFound(infoJson);
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
