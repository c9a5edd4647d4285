package app.ui;

import android.content.Context;

/**
 * Passes the context and message to PreferenceStore unchanged and adds nothing.
 */
public final class MessageDialog extends PreferenceStore {
    public MessageDialog(Context context, String message) {
        super(context, message);
    }
}
