/*
 * Claims every long click by returning true, so the view does no further long-press handling.
 */
package app.controller;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
