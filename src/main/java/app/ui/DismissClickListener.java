/*
 * Positive-button listener used by DialogHelper.showDialog. It runs an optional callback and then
 * dismisses the dialog captured at construction.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> callback;
    public final AlertDialog dialog;

    public DismissClickListener(Function0<Unit> callback, AlertDialog alertDialog) {
        this.callback = callback;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
        // The captured dialog is closed rather than the dialogInterface parameter; showDialog
        // passes the same dialog the button belongs to.
        this.dialog.dismiss();
    }
}
