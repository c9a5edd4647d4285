/*
 * Dialog button listener that runs an optional callback and then cancels the dialog rather than
 * dismissing it.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> callback;

    public CancelClickListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0<Unit> callback = this.callback;
        // A null callback is allowed, and the dialog is still cancelled.
        if (callback != null) {
            callback.invoke();
        }
        dialogInterface.cancel();
    }
}
