/*
 * Turns NetworkMonitor events into calls on its WiFiDiscovery owner's Callback, read from the
 * owner at event time, so while that callback is null the event is skipped.
 */
package app.analytics;

import android.net.Network;

import app.meeting.NetworkState;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMonitorAdapter implements NetworkMonitor.NetworkMonitorListener {
    public final WiFiDiscovery owner;

    public NetworkMonitorAdapter(WiFiDiscovery wiFiDiscovery) {
        this.owner = wiFiDiscovery;
    }

    @Override // app.analytics.NetworkMonitor.NetworkMonitorListener
    public final void onNetworkAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        WiFiDiscovery wiFiDiscovery = this.owner;
        WiFiDiscovery.Callback callback = wiFiDiscovery.listener;
        if (callback != null) {
            callback.onNetworkChanged("", null, wiFiDiscovery.state);
        }
    }

    @Override // app.analytics.NetworkMonitor.NetworkMonitorListener
    public final void onNetworkStateChanged(Network network, NetworkState networkState) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkState, "type");
        WiFiDiscovery.Callback callback = this.owner.listener;
        if (callback != null) {
            callback.onNetworkLost();
        }
    }
}
