/*
 * Pairs an action with the popup it belongs to, so that a click runs the action and then closes
 * the popup.
 */
package ui;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A share popup row: runs its share action, then closes the popup.
 */
public class SharePopupShareAllListener implements View.OnClickListener {
    public final Function0<Unit> action;
    public final PopupWindow popup;

    public SharePopupShareAllListener(Function0<Unit> action, PopupWindow popup) {
        this.action = action;
        this.popup = popup;
    }

    /**
     * This method is final, so subclasses keep the order: the action runs first, and if it throws,
     * the popup stays open.
     */
    @Override
    public final void onClick(View view) {
        action.invoke();
        popup.dismiss();
    }
}
