package app.ui2.handlers;

import android.view.View;

/**
 * Listener-binding callback of a layout: hands the view's focus changes to its binding.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Listener mListener;

    public FocusChangeHandler(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mListener._internalCallbackOnFocusChange(v, hasFocus);
    }

    public interface Listener {
        void _internalCallbackOnFocusChange(View v, boolean hasFocus);
    }
}
