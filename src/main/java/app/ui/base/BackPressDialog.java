package app.ui.base;

import android.app.Dialog;
import android.content.Context;

import s1.a_2;

/**
 * Back presses do not close this dialog by themselves; the owner fragment decides.
 */
public final class BackPressDialog extends Dialog {
    public final BindingFragment<a_2> owner;

    public BackPressDialog(BindingFragment<a_2> owner, Context context, int theme) {
        super(context, theme);
        this.owner = owner;
    }

    @Override
    public final void onBackPressed() {
        this.owner.dismissDialog();
    }
}
