package app.ui;

import android.content.Context;

/**
 * Passes the context and message to BaseDialog unchanged and adds nothing.
 */
public final class MessageDialog extends BaseDialog {
    public MessageDialog(Context context, String message) {
        super(context, message);
    }
}
