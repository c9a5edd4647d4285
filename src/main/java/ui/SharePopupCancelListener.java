/*
 * Adds nothing to its parent: it is a separate type for the cancel row and inherits the final
 * onClick.
 */
package ui;

import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The share popup's other row: the same run-then-close as SharePopupShareAllListener.
 */
public final class SharePopupCancelListener extends SharePopupShareAllListener {
    /**
     * Both arguments are passed up unchanged.
     */
    public SharePopupCancelListener(Function0<Unit> action, PopupWindow popup) {
        super(action, popup);
    }
}
