/*
 * A Dialog whose back press goes only to the owning BindingFragment's dismissDialog, because
 * onBackPressed is overridden without calling the default Dialog handling.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;

import androidx.viewbinding.ViewBinding;

public final class BackPressDialog extends Dialog {
    public final BindingFragment<ViewBinding> owner;

    public BackPressDialog(BindingFragment<ViewBinding> owner, Context context, int theme) {
        super(context, theme);
        this.owner = owner;
    }

    @Override
    public final void onBackPressed() {
        this.owner.dismissDialog();
    }
}
