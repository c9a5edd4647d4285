/*
 * A DialogFragment base that stores its runtime class name as a tag and empties its entries map
 * each time its view is destroyed.
 */
package app.ui.base;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashMap;

public abstract class BaseFragment extends DialogFragment {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final String tagName;

    public BaseFragment() {
        // getClass returns the concrete subclass, so each subclass gets its own name here.
        this.tagName = this.getClass().getName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearEntries();
    }

    public void clearEntries() {
        this.entries.clear();
    }
}
