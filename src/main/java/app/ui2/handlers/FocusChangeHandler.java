/*
 * Adapter from the platform focus listener to the Listener interface. Each focus gain or loss is
 * forwarded with the view and the new focus state, and nothing is returned.
 */
package app.ui2.handlers;

import android.view.View;

/**
 * Listener-binding callback for the room field's focus changes: the binding that owns it hands
 * the change to its presenter (app.ui2.CandidateFilter.onFocusChange).
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Listener mListener;

    public FocusChangeHandler(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.mListener._internalCallbackOnFocusChange(v, hasFocus);
    }

    public interface Listener {
        void _internalCallbackOnFocusChange(View v, boolean hasFocus);
    }
}
