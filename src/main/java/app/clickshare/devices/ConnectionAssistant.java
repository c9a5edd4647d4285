package app.clickshare.devices;

import androidx.lifecycle.y_2;

import app.ui.MessageDialog;

/**
 * connection assistant provider
 */

public final class ConnectionAssistant {

    /**
     * Must be assigned before setConnectionAssistant changes state, or the call fails.
     */
    public static MessageDialog sharedPreferenceUtils;

    public final static y_2<Boolean> connectionAssistantEnabled = new y_2<>(true);

    public final static y_2<Boolean> assistantBusy = new y_2<>(false);

    // observe connection assistant state, turned on or off
    public final static y_2<Boolean> assistantState = new y_2<>(true);

    public final static y_2<Boolean> assistantVisible = new y_2<>(false);

    public final static y_2<Boolean> assistantAvailable = new y_2<>(false);

    public static void setConnectionAssistant(boolean enable) {
        y_2<Boolean> state = assistantState;
        // Writes and persists only on a real change, so repeating a value notifies no observers
        // and stores nothing.
        if (!z5.j_2.a(state.d(), enable)) {
            state.j(enable);
            // save current state to shared preferences
            if (sharedPreferenceUtils != null) {
                sharedPreferenceUtils.d("CONNECTION_ASSISTANT_KEY", enable);
            } else {
                // The new state is already set when this fails, so observers see a value that was
                // never saved.
                z5.j_2.k("sharedPreferenceUtils");
                throw null;
            }
        }
    }
}
