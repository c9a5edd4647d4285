/*
 * Observable data-binding model of connection flags, app state and reason. setConnected recomputes
 * ready and then notifies binding property 10.
 */
package app.ui2;

import androidx.databinding.BaseObservable;

import app.meeting.AppState;
import app.meeting.ConnectionState;

public final class ConnectionStateModel extends BaseObservable {

    public boolean connected;

    public AppState state;

    public ConnectionState reason;

    public boolean ready;

    public boolean visible;

    public boolean streaming;

    public boolean paused;

    public final String version = "3.15.0.1001";

    public StateListener listener;

    public interface StateListener {
        void onStateChanged(AppState oldState, ConnectionState oldReason, AppState newState, ConnectionState newReason);
    }

    /**
     * The derivations here read fields still at their defaults (false and null), so ready and
     * streaming both end false before state becomes Idle and reason Unknown.
     */
    public ConnectionStateModel() {

        boolean flag = connected;
        AppState appState = AppState.Connected;
        flag = flag && state == appState;
        ready = flag;
        flag = true;
        if (visible) {
            appState = state;
            if (appState == AppState.Connected) {
            } else
                flag = appState == AppState.Sharing;
        } else {
            flag = false;
        }
        streaming = flag;
        state = AppState.Idle;
        reason = ConnectionState.Unknown;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
        // ready also needs state to be Connected, but only this setter refreshes it; assigning
        // state directly leaves ready stale.
        ready = connected && state == AppState.Connected;
        // notify observers of the binding property with id 10
        notifyPropertyChanged(10);
    }
}
