/*
 * On every touch event, fires the feedback holder's dismiss callback and then expands it.
 */
package feedback;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CardTouchListener implements View.OnTouchListener {
    public final FeedbackViewHolder holder;

    public CardTouchListener(FeedbackViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FeedbackViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");

        viewHolder.notifyDismiss();

        viewHolder.expand();
        // Returning false leaves the event unconsumed, so other touch and click handling on the
        // view still runs.
        return false;
    }
}
