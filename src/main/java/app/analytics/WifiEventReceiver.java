/*
 * Handles Wi-Fi broadcasts for a WiFiDiscovery, choosing what to do by its state field. In Network
 * state only scan-results broadcasts are handled, each one triggering reportScanResults. In any
 * other state, network-state changes are also handled, and the current SSID and state are sent to
 * the listener's onNetworkChanged.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import app.meeting.ConnectionType;

public final class WifiEventReceiver extends BroadcastReceiver {
    public final WiFiDiscovery discovery;

    public WifiEventReceiver(WiFiDiscovery wiFiDiscovery) {
        this.discovery = wiFiDiscovery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        WiFiDiscovery wifiDiscovery = this.discovery;
        if (wifiDiscovery.state != ConnectionType.Network) {
            String action = intent.getAction();
            if (action != null) {
                // Each action is matched by its string hash first and then confirmed with equals,
                // because different strings can share a hash.
                int hashCode = action.hashCode();
                if (hashCode != -343630553) {
                    if (hashCode == 1878357501 && action.equals("android.net.wifi.SCAN_RESULTS")) {
                        intent.getBooleanExtra("resultsUpdated", false);
                        WiFiDiscovery.reportScanResults(wifiDiscovery, context);
                    }
                } else if (action.equals("android.net.wifi.STATE_CHANGE")) {
                    // The networkInfo extra may be absent, and getConnectedSsid then returns an
                    // empty SSID.
                    String connectedSsid = WiFiDiscovery.getConnectedSsid(wifiDiscovery, (NetworkInfo) intent.getParcelableExtra("networkInfo"), context);
                    WiFiDiscovery.Callback callback = wifiDiscovery.listener;
                    if (callback != null) {
                        callback.onNetworkChanged(connectedSsid, context, wifiDiscovery.state);
                    }
                }
            }
        } else {
            // In Network state, connection changes are ignored entirely and only scan results are
            // reported.
            String action2 = intent.getAction();
            if (action2 != null && action2.hashCode() == 1878357501 && action2.equals("android.net.wifi.SCAN_RESULTS")) {
                intent.getBooleanExtra("resultsUpdated", false);
                WiFiDiscovery.reportScanResults(wifiDiscovery, context);
            }
        }
    }
}
