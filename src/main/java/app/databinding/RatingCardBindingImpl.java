/*
 * Applies the card's word limit to the feedback input as a length filter. setWordLimit and
 * invalidateAll set dirty bits under the object lock and request a rebind. executeBindings later
 * takes and clears those bits in one locked step, then rewrites the input's filter list. Bit 0b10
 * marks a changed limit and 0b100 a full invalidation, and either one triggers the filter update.
 */
package app.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.ralletor.clickshare.presenter.R;

public final class RatingCardBindingImpl extends RatingCardBinding  {

    /**
     * Maps view ids to binding slots 2 through 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_summary, 2);
        sViewsWithIds.put(R.id.rating_bar, 3);
        sViewsWithIds.put(R.id.ll_feedback, 4);
        sViewsWithIds.put(R.id.tv_word_count, 5);
        sViewsWithIds.put(R.id.bt_submit, 6);
    }

    /**
     * Starts at zero, so nothing is pending until setWordLimit or invalidateAll sets a bit.
     */
    public long mDirtyFlags;

    public RatingCardBindingImpl(final Object bindingComponent, final View root,
            final Button submitButton, final LinearLayout feedbackLayout,
            final EditText feedbackInput, final LinearLayout ratingLayout,
            final AppCompatRatingBar ratingBar, final TextView summaryText,
            final TextView wordCountText) {
        // Passes the views the caller has already resolved straight to the parent, without further
        // setup.
        super(bindingComponent, root, submitButton, feedbackLayout, feedbackInput, ratingLayout, ratingBar, summaryText, wordCountText);
    }

    @Override
    public final void setWordLimit(final Integer wordLimit) {
        // The field is written before the dirty bit is set, so the rebind that the bit triggers
        // reads the new value.
        this.wordLimit = wordLimit;
        synchronized (this) {
            mDirtyFlags |= 0b10L;
        }
        // Notifies property-change listeners with field id 7 before the rebind is requested.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than adding to them; 0b100 alone is enough because
            // executeBindings tests the mask 0b110.
            mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRating(final Float rating) {
        // Only the field changes here: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read rating.
        this.rating = rating;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable objects are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means that a bit set by another thread after
        // this point stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into a local so that the whole pass uses one value even if setWordLimit runs
        // meanwhile.
        java.lang.Integer localWordLimit = wordLimit;
        int wordLimitInt0 = 0;

        // A null limit becomes 0. For example, setWordLimit(null) followed by a rebind installs
        // LengthFilter(0).
        if ((dirtyFlags & 0b110L) != 0) {

                    // read wordLimit ?? 0
                    wordLimitInt0 = localWordLimit != null ? localWordLimit : 0;
        }
        // Uses the same mask as the step above, so wordLimitInt0 always holds the computed limit
        // when it is applied.
        if ((dirtyFlags & 0b110L) != 0) {
            TextView input = this.feedbackInput;
            InputFilter[] filters = input.getFilters();
            if (filters != null) {
                int index = 0;
                // Looks for the first LengthFilter. The loop ends after keeping or replacing that
                // filter, or after appending a new one once the index passes the end.
                while (true) {
                    if (index >= filters.length) {
                        // no length filter yet: append one
                        int length = filters.length;
                        // Example: filters {A, B} with a limit of 50 become a new array {A, B,
                        // LengthFilter(50)}.
                        InputFilter[] extendedFilters = new InputFilter[length + 1];
                        System.arraycopy(filters, 0, extendedFilters, 0, filters.length);
                        extendedFilters[length] = new InputFilter.LengthFilter(wordLimitInt0);
                        filters = extendedFilters;
                        break;
                    }
                    InputFilter filter = filters[index];
                    if (filter instanceof InputFilter.LengthFilter) {
                        // replace an existing length filter only when its limit differs
                        if (((InputFilter.LengthFilter) filter).getMax() != wordLimitInt0) {
                            // This writes into the array returned by getFilters, which is then
                            // passed to setFilters below.
                            filters[index] = new InputFilter.LengthFilter(wordLimitInt0);
                        }
                        // Only the first LengthFilter is considered; any later one is left as it
                        // was.
                        break;
                    }
                    index++;
                }
            } else {
                filters = new InputFilter[]{new InputFilter.LengthFilter(wordLimitInt0)};
            }
            // Called in every branch, even when the existing filter already had the right maximum.
            input.setFilters(filters);
        }
    }
}
