/*
 * Dialog button listener that runs an optional callback and then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Function0 callback;

    public DialogButtonClickListener(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches run the same steps, so the mode value passed in does not change behavior.
        switch (mode) {
            case 0: {
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                // Dismissal happens after the callback, so the callback runs while the dialog is
                // still showing.
                dialogInterface.dismiss();
                break;
            }
            default: {
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
