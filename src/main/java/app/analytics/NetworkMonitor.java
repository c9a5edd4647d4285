/*
 * Wraps a NetworkAvailabilityCallback and relays its two events to this object's own
 * NetworkMonitorListener. The constructor builds the callback with state NONE and an inner
 * listener that reads this.listener at the moment of each event, so a listener set after
 * construction still receives events, and while none is set events are dropped.
 */
package app.analytics;

import android.net.Network;

import app.meeting.NetworkState;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMonitor {
    public final NetworkAvailabilityCallback callback;
    public boolean isRegistered;
    public NetworkMonitorListener listener;

    public interface NetworkMonitorListener {
        void onNetworkAvailable(Network network);

        void onNetworkStateChanged(Network network, NetworkState networkState);
    }

    public NetworkMonitor() {
        NetworkAvailabilityCallback.NetworkCallbackListener networkCallbackListener = new NetworkAvailabilityCallback.NetworkCallbackListener() {
            @Override // app.analytics.NetworkAvailabilityCallback.NetworkCallbackListener
            public final void onNetworkAvailable(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                NetworkMonitorListener networkMonitorListener = NetworkMonitor.this.listener;
                if (networkMonitorListener != null) {
                    networkMonitorListener.onNetworkAvailable(network);
                }
            }

            @Override // app.analytics.NetworkAvailabilityCallback.NetworkCallbackListener
            public final void onNetworkStateChanged(Network network, NetworkState networkState) {
                Intrinsics.checkNotNullParameter(network, "network");
                // The state is checked before relaying, so a null state from the callback throws
                // here instead of reaching the listener.
                Intrinsics.checkNotNullParameter(networkState, "type");
                NetworkMonitorListener networkMonitorListener = NetworkMonitor.this.listener;
                if (networkMonitorListener != null) {
                    networkMonitorListener.onNetworkStateChanged(network, networkState);
                }
            }
        };
        NetworkAvailabilityCallback networkAvailabilityCallback = new NetworkAvailabilityCallback();
        // Starts at NONE so the state is never null before the first event.
        networkAvailabilityCallback.networkState = NetworkState.NONE;
        networkAvailabilityCallback.listener = networkCallbackListener;
        this.callback = networkAvailabilityCallback;
    }
}
