/*
 * Forwards each IME action from the text view to the listener unchanged and returns its answer.
 * Returning true tells the text view the action was consumed, so default handling such as moving
 * focus is skipped.
 */
package app.ui2.handlers;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Listener-binding callback for the room field's IME action: the binding that owns it hands the
 * event to its presenter (app.ui2.CandidateFilter.onEditorAction).
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Listener mListener;

    public EditorActionHandler(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return this.mListener._internalCallbackOnEditorAction(v, actionId, event);
    }

    public interface Listener {
        boolean _internalCallbackOnEditorAction(TextView v, int actionId, KeyEvent event);
    }
}
