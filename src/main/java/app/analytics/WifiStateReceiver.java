/*
 * Handles only network-state-change broadcasts, and only while the discovery's state is not
 * Network. It looks up the connected SSID from the networkInfo extra and forwards it, with the
 * context and state, to the listener. Scan-result broadcasts are left to WifiEventReceiver.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import app.meeting.ConnectionType;

public final class WifiStateReceiver extends BroadcastReceiver {
    public final WiFiDiscovery discovery;

    public WifiStateReceiver(WiFiDiscovery wiFiDiscovery) {
        this.discovery = wiFiDiscovery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        WiFiDiscovery wifiDiscovery = this.discovery;
        if (wifiDiscovery.state != ConnectionType.Network) {
            String action = intent.getAction();
            // The hash check is a quick filter, and equals confirms the exact action string.
            if (action != null && action.hashCode() == -343630553 && action.equals("android.net.wifi.STATE_CHANGE")) {
                String connectedSsid = WiFiDiscovery.getConnectedSsid(wifiDiscovery, (NetworkInfo) intent.getParcelableExtra("networkInfo"), context);
                WiFiDiscovery.Callback callback = wifiDiscovery.listener;
                if (callback != null) {
                    callback.onNetworkChanged(connectedSsid, context, wifiDiscovery.state);
                }
            }
        }
    }
}
