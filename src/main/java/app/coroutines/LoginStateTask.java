/*
 * Clears the activity's meeting-room input, then does one of two things. If requiresAuthentication
 * is true, it sets the shared connection state to Authenticating; otherwise it calls the
 * listener's onLoginSuccess. It never does both.
 */
package app.coroutines;

import com.ralletor.clickshare2.ClickShareMainActivity;
import com.ralletor.clickshare2.mirroring.SenderManager;

import app.controller.AppStateHolder;
import app.meeting.ConnectionState;

public final class LoginStateTask implements Runnable {
    public final ClickShareMainActivity activity;
    public final boolean requiresAuthentication;
    public final ClickShareMainActivity.SenderListener listener;

    public LoginStateTask(ClickShareMainActivity activity, boolean requiresAuthentication, ClickShareMainActivity.SenderListener listener) {
        this.activity = activity;
        this.requiresAuthentication = requiresAuthentication;
        this.listener = listener;
    }

    @Override
    public final void run() {
        SenderManager.EventListener eventListener = this.listener;
        // Cleared first so the input is reset on both outcomes.
        ClickShareMainActivity.clearMeetingRoomInput(this.activity);
        if (this.requiresAuthentication) {
            AppStateHolder.setConnectionState(ConnectionState.Authenticating);
            return;
        }
        eventListener.onLoginSuccess();
    }
}
