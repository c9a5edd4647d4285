package app.ui2.handlers;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Listener-binding callback of a layout: hands the view's editor actions to its binding.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Listener mListener;

    public EditorActionHandler(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return mListener._internalCallbackOnEditorAction(v, actionId, event);
    }

    public interface Listener {
        boolean _internalCallbackOnEditorAction(TextView v, int actionId, KeyEvent event);
    }
}
