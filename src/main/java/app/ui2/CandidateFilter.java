package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralletor.clickshare2.ui.BaseUnitCandidateView;

/**
 * Holds the current filter text and passes every change on to filterView. The listener is never
 * called in this class.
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

}
