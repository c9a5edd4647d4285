/*
 * Holds process-wide observable flags for the connection assistant as static LiveData, and
 * persists on/off changes through the static sharedPreferenceUtils object. setConnectionAssistant
 * writes assistantState, which starts true, and stores each real change under a fixed key.
 * sharedPreferenceUtils must be assigned before any call that changes the state.
 */
package app.clickshare.devices;

import androidx.lifecycle.MutableLiveData;

import app.ui.MessageDialog;

/**
 * connection assistant provider
 */

public final class ConnectionAssistant {

    public static MessageDialog sharedPreferenceUtils;

    public final static MutableLiveData<Boolean> connectionAssistantEnabled = new MutableLiveData<>(true);

    public final static MutableLiveData<Boolean> assistantBusy = new MutableLiveData<>(false);

    // observe connection assistant state, turned on or off
    public final static MutableLiveData<Boolean> assistantState = new MutableLiveData<>(true);

    public final static MutableLiveData<Boolean> assistantVisible = new MutableLiveData<>(false);

    public final static MutableLiveData<Boolean> assistantAvailable = new MutableLiveData<>(false);

    public static void setConnectionAssistant(boolean enable) {
        MutableLiveData<Boolean> state = assistantState;
        // A request equal to the current value returns at once, so nothing is written to storage.
        // Otherwise the LiveData is updated first, which LiveData requires on the main thread, and
        // then persisted.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(state.getValue(), enable)) {
            state.setValue(enable);
            // save current state to shared preferences
            if (sharedPreferenceUtils != null) {
                sharedPreferenceUtils.putBoolean("CONNECTION_ASSISTANT_KEY", enable);
            } else {
                // This runs after setValue, so observers already see the new state when the throw
                // leaves it unsaved.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceUtils");
                throw null;
            }
        }
    }
}
