/*
 * Turns Wi-Fi scan results and connection changes into callbacks on a single listener.
 * reportScanResults reads the WifiManager's last scan and keeps access points whose BSSID starts
 * with a prefix in MacPrefixes.prefixes. It sorts them strongest first and sends one JSON
 * description per access point to onDataReady. getConnectedSsid supplies the current SSID that the
 * receivers pass to onNetworkChanged. The receivers and coroutine bodies reach this object through
 * its public fields, and the state field decides which broadcasts they act on.
 */
package app.analytics;

import android.content.Context;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.meeting.ConnectionType;
import app.meeting.MacPrefixes;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class WiFiDiscovery {
    /**
     * Set by the caller. While it is null, results and network changes are still computed but then
     * dropped.
     */
    public Callback listener;
    public IntentFilter intentFilter;
    /**
     * Starts as Network. The receivers treat Network as scan-only mode and any other value as also
     * tracking connection changes.
     */
    public ConnectionType state;
    public final WifiEventReceiver eventReceiver;
    public final NetworkMonitor networkMonitor;

    public WiFiDiscovery() {
        ConnectionType network = ConnectionType.Network;
        state = network;
        NetworkMonitorAdapter adapter = new NetworkMonitorAdapter(this);
        eventReceiver = new WifiEventReceiver(this);
        new WifiStateReceiver(this);
        state = network;
        // NetworkMonitor gets an adapter bound to this object as its listener, so events it raises
        // can be routed back to this discovery.
        NetworkMonitor holder = new NetworkMonitor();
        holder.listener = adapter;
        networkMonitor = holder;
    }

    /**
     * Returns the SSID only when networkInfo is non-null and connected and a WifiManager with
     * connection info is available; every other case returns the empty string. Trimming strips
     * quote characters at both ends, so a quoted Office becomes Office.
     */
    public static final String getConnectedSsid(WiFiDiscovery discovery, NetworkInfo networkInfo, Context context) {
        WifiManager wifiManager;
        WifiInfo info;
        String ssid = "";
        if (networkInfo != null && networkInfo.isConnected()) {
            Object systemService = context.getApplicationContext().getSystemService("wifi");
            if (systemService instanceof WifiManager) {
                wifiManager = (WifiManager) systemService;
            } else {
                wifiManager = null;
            }
            if (wifiManager != null) {
                info = wifiManager.getConnectionInfo();
            } else {
                info = null;
            }
            if (info != null) {
                String rawSsid = info.getSSID();
                if (rawSsid != null) {
                    // Android reports the SSID wrapped in double quotes
                    String trimmed = StringsKt.trim(rawSsid, '"');
                    if (trimmed != null) {
                        ssid = trimmed;
                    }
                }
            }
        }
        return ssid;
    }

    /**
     * Runs synchronously on the caller's thread. With no WifiManager the list stays empty and no
     * callback fires.
     */
    public static final void reportScanResults(WiFiDiscovery discovery, Context context) {
        try {
            WifiManager wifiManager;
            List<ScanResult> results = CollectionsKt.emptyList();
            Object systemService = context.getApplicationContext().getSystemService("wifi");
            if (systemService instanceof WifiManager) {
                wifiManager = (WifiManager) systemService;
            } else {
                wifiManager = null;
            }
            if (wifiManager != null) {
                Iterable<ScanResult> scanResults = wifiManager.getScanResults();
                ArrayList<ScanResult> destination = new ArrayList<>();
                for (ScanResult element : scanResults) {
                    String bssid = element.BSSID;
                    // Keep only access points whose vendor prefix is a known one
                    if (ArraysKt.contains(MacPrefixes.prefixes, bssid.substring(0, 8).toUpperCase())) {
                        destination.add(element);
                    }
                }
                results = destination;
            }
            // Sorting after filtering means the listener receives the strongest matching access
            // point first.
            results = CollectionsKt.sortedWith(results, new RssiComparator<>());
            for (ScanResult device : results) {
                JSONObject deviceJson = new JSONObject();
                // Scan results carry no IP or hostname, so those are sent empty. The fixed port
                // and the WiFi protocol tag fill the rest, and level and BSSID go into extraData.
                deviceJson.put("ip", "");
                deviceJson.put("ssid", device.SSID);
                deviceJson.put("hostname", "");
                deviceJson.put("port", 6542);
                deviceJson.put("protocol", "WiFi");
                JSONObject extraData = new JSONObject();
                extraData.put("level", device.level);
                extraData.put("BSSID", device.BSSID);
                deviceJson.put("extraData", extraData);
                String json = deviceJson.toString();
                Callback callback = discovery.listener;
                if (callback != null) {
                    callback.onDataReady(json);
                }
            }
            results.size();
        } catch (Throwable throwable) {
            // Any exception, a JSONException from put included, leaves unwrapped, so callers see
            // its original type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the owner of the discovery. onDataReady receives one JSON object per access
     * point, and onNetworkChanged receives the SSID, context and current state.
     */
    public interface Callback {
        void onDataReady(String str);

        void onNetworkChanged(String str, Context context, ConnectionType connectionType);

        void onNetworkLost();
    }

}
