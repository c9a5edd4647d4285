package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralletor.clickshare2.ui.BaseUnitCandidateView;

/**
 * Holds the current filter text and passes every change on to filterView. The listener hears the
 * room field's IME action and its loss of focus.
 */
public final class CandidateFilter {

    public interface FilterListener {
        void onFilterChanged(String filterString);

        void onFilterCleared();
    }

    public FilterListener listener;
    public String filterString = "";

    //class to listen for filter text changes
    public final TextWatcher watcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A null CharSequence becomes "", so filterString is never null after a
                    // change.
                    String filterStr =
                            s == null
                                    ? null
                                    : s.toString();
                    // text watcher reported possible null input
                    if (filterStr == null) {
                        filterStr = "";
                    }
                    filterString = filterStr;
                    // Without an attached view, the text is still kept in filterString.
                    if (filterView != null)
                        filterView.setFilterString(filterString);
                }

                @Override
                public void afterTextChanged(Editable s) {}
            };


    //view that receives the filter string
    public BaseUnitCandidateView filterView;

    /**
     * IME action (or Enter) on the room field: the listener gets the typed text to choose a room.
     * Returns false so the keyboard still handles the action.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (listener != null) {
            listener.onFilterChanged(filterString);
        }
        return false;
    }

    /**
     * The room field losing focus clears the highlighted candidate.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && listener != null) {
            listener.onFilterCleared();
        }
    }

}
