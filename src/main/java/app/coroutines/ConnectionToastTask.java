package app.coroutines;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ClickShareMainActivity;
import com.ralletor.clickshare2.service.MessageService;

import app.ui.DialogHelper;

/**
 * kind 0 shows the connection-interrupted alert. Any other kind shows the connect-failed alert.
 * In the background the message goes to MessageService's notification instead.
 */
public final class ConnectionToastTask implements Runnable {
    public final int kind;
    public final ClickShareMainActivity activity;

    public ConnectionToastTask(ClickShareMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String string;
        int i = this.kind;
        if (MessageService.inBackground) {
            // No dialog is seen while the app is in the background; the message is a notification.
            MessageService.showMessage(this.activity, this.activity.getString(i != 0 ? R.string.string_connect_failed : R.string.connection_interrupted));
            return;
        }
        if (i != 0) {
            string = this.activity.getResources().getString(R.string.string_connect_failed);
            DialogHelper.showAlert(this.activity, string);
            return;
        }
        string = this.activity.getResources().getString(R.string.connection_interrupted);
        DialogHelper.showAlert(this.activity, string);
    }
}
