/*
 * Finds base units on the local network and keeps the listener's view of them current.
 * startDiscovery registers listener with NsdManager. Each found service is resolved by a new
 * NsdServiceResolver through retryResolve. Its JSON record comes back to resolvedCallback, which
 * remembers it and forwards it to callback. A lost service is looked up in records and reported
 * with the stored record. startDiscovery and stopDiscovery use the same listener object, and both
 * log and swallow the exception NsdManager throws when that listener is already registered or not
 * registered.
 */
package app.analytics;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Browses mDNS for base units ("_mirrorop2s._tcp"). Each found service is resolved by an
 * NsdServiceResolver and its JSON record goes to the listener; a lost service is reported with
 * the record it was resolved to, since a lost NsdServiceInfo carries no TXT data.
 */
public final class NsdServiceDiscovery {
    /**
     * Taken from the context in the constructor and shared by discovery and every resolve.
     */
    public final NsdManager nsdManager;
    /**
     * Receives every record as found, including updates, and receives the stored record when a
     * service is lost.
     */
    public final Listener callback;
    // A service of this name (the device's own, if it advertises one) is never reported.
    public String ownServiceName;
    // Last record per service name, for reporting the loss (NSD calls back on one thread).
    private final Map<String, String> records = new HashMap<>();

    public interface Listener {
        void onServiceFound(String str);

        void onServiceLost(String str);
    }

    public interface ResolvedCallback {
        void onServiceFound(String str);

        void onServiceUpdated(String str);
    }

    // NsdServiceResolver reads the ordinal: 0 reports found, 1 reports updated.
    public enum ResolvedEvent {
        FOUND,
        UPDATED
    }

    /**
     * Both paths store the record first and then forward it as found, so the listener sees an
     * update as a repeated find that carries the newer record.
     */
    private final ResolvedCallback resolvedCallback = new ResolvedCallback() {
        @Override
        public void onServiceFound(String str) {
            remember(str);
            callback.onServiceFound(str);
        }

        @Override
        public void onServiceUpdated(String str) {
            remember(str);
            callback.onServiceFound(str);
        }
    };

    public final NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            Log.e("ClickShareApp", "[NsdServiceDiscovery][onStartDiscoveryFailed] e = " + errorCode);
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            Log.e("ClickShareApp", "[NsdServiceDiscovery][onStopDiscoveryFailed] e = " + errorCode);
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        @Override
        public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
            // A name already in records is resolved as an update and any other name as a new find;
            // either way the service is resolved again, since the found info has no record yet.
            ResolvedEvent action = records.containsKey(nsdServiceInfo.getServiceName()) ? ResolvedEvent.UPDATED : ResolvedEvent.FOUND;
            retryResolve(NsdServiceDiscovery.this, nsdServiceInfo, resolvedCallback, action);
        }

        @Override
        public void onServiceLost(NsdServiceInfo nsdServiceInfo) {
            // remove both fetches and forgets the record, so a second loss of the same name
            // reports nothing, and a name never remembered is dropped without a report.
            String record = records.remove(nsdServiceInfo.getServiceName());
            if (record != null) {
                callback.onServiceLost(record);
            }
        }
    };

    /**
     * Only gets the system service; nothing is discovered until startDiscovery is called.
     */
    public NsdServiceDiscovery(Context context, Listener listener) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.callback = listener;
    }

    public final void startDiscovery() {
        try {
            nsdManager.discoverServices("_mirrorop2s._tcp", NsdManager.PROTOCOL_DNS_SD, listener);
        } catch (Exception e) {
            // Already discovering with this listener.
            Log.e("ClickShareApp", "[NsdServiceDiscovery][startDiscovery] e = " + e);
        }
    }

    public final void stopDiscovery() {
        try {
            nsdManager.stopServiceDiscovery(listener);
        } catch (Exception e) {
            // Not discovering.
            Log.e("ClickShareApp", "[NsdServiceDiscovery][stopDiscovery] e = " + e);
        }
    }

    /**
     * Makes a new resolver for every call, because NsdManager rejects a listener object that is
     * still registered with it.
     */
    public static final void retryResolve(NsdServiceDiscovery discovery, NsdServiceInfo nsdServiceInfo, ResolvedCallback resolvedCallback, ResolvedEvent resolvedEvent) {
        discovery.nsdManager.resolveService(nsdServiceInfo, new NsdServiceResolver(discovery, resolvedCallback, resolvedEvent));
    }

    private void remember(String str) {
        try {
            // A record that does not parse as a JSON object is logged and not stored, but
            // resolvedCallback still forwards it because the exception is caught here. A later
            // record with the same roomname replaces the earlier one.
            records.put(new JSONObject(str).optString("roomname"), str);
        } catch (Exception e) {
            Log.e("ClickShareApp", "[NsdServiceDiscovery][remember] e = " + e);
        }
    }
}
