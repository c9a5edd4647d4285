/*
 * Receives Android connectivity callbacks and passes them on to one optional listener.
 * Availability is forwarded as is, while a lost network first sets networkState to NONE and then
 * reports that state together with the network.
 */
package app.analytics;

import android.net.ConnectivityManager;
import android.net.Network;

import app.meeting.NetworkState;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    /**
     * May be null; both callbacks then do nothing beyond the superclass call.
     */
    public NetworkCallbackListener listener;
    /**
     * volatile so the state written by a callback is visible to threads other than the one
     * delivering callbacks.
     */
    public volatile NetworkState networkState;

    public interface NetworkCallbackListener {
        void onNetworkAvailable(Network network);

        void onNetworkStateChanged(Network network, NetworkState networkState);
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        NetworkCallbackListener networkCallbackListener = this.listener;
        if (networkCallbackListener != null) {
            networkCallbackListener.onNetworkAvailable(network);
        }
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        this.networkState = NetworkState.NONE;
        NetworkCallbackListener networkCallbackListener = this.listener;
        if (networkCallbackListener != null) {
            networkCallbackListener.onNetworkStateChanged(network, this.networkState);
        }
    }
}
