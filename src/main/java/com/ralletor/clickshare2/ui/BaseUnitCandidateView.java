/*
 * Shows up to four candidate TextViews inflated from a layout and tracks which one is selected,
 * with a filter string driving updates. Setting the filter posts a runnable to a main-thread
 * handler. While that post is pending, later sets only raise the change flag, so a burst of edits
 * shares one post and the runnable can read the latest string. With a non-empty filter,
 * setSelectedBaseUnit keeps the first candidate or falls back to it, and it clears the old view's
 * selected state whenever the selection changes. Views are found through a per-instance id cache.
 */
package com.ralletor.clickshare2.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.CandidateListUpdateCoroutine;

import com.ralletor.clickshare.presenter.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BaseUnitCandidateView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public final Handler updateHandler;
    public String filterString;
    public TextView selectedBaseUnit;
    public List<? extends TextView> candidateList;

    /**
     * Nothing in this class resets this flag, so once it is set, later filter changes only mark
     * filterChanged here.
     */
    public boolean filterPending;
    public boolean filterChanged;
    public final Runnable updateRunnable;

    public final long delayMillis = 300;

    public final LinkedHashMap viewCache = new LinkedHashMap();

    public BaseUnitCandidateView(Context context, AttributeSet attrs){
        super(context, attrs);

        // The runnable is built before inflation and handler setup and takes this view as its
        // argument.
        this.updateRunnable = new CandidateListUpdateCoroutine(this);

        View.inflate(getContext(), R.layout.view_bu_candidate, this);

        // The handler is bound to the main looper, so the posted update runs on the UI thread
        // whichever thread sets the filter.
        Handler handler = new Handler(Looper.getMainLooper());
        this.updateHandler = handler;
        // Candidates are collected in layout order 1 to 4, and index 0 is the one
        // setSelectedBaseUnit treats as the default.
        ArrayList mutableList = new ArrayList(CollectionsKt.listOf(new TextView[]{(TextView)this.findCachedView(R.id.ts_candidate_1), (TextView)this.findCachedView(R.id.ts_candidate_2), (TextView)this.findCachedView(R.id.ts_candidate_3), (TextView)this.findCachedView(R.id.ts_candidate_4)}));
        this.setCandidateList(mutableList);
        Iterator<TextView> iterator = this.getCandidateList().iterator();

        // only candidates that show text can be clicked
        while(iterator.hasNext()) {
            TextView tv = iterator.next();
            CharSequence text = tv.getText();
            tv.setClickable(!(text == null || StringsKt.isBlank(text)));
        }
    }
    /**
     * Calls findViewById only on a cache miss. A null result is not cached, so an id absent from
     * the layout is looked up again on every call.
     */
    public final View findCachedView(int id) {
        Integer key = id;
        LinkedHashMap cache = this.viewCache;
        View result = (View)cache.get(key);
        if (result == null) {
            result = this.findViewById(id);
            if (result != null) {
                cache.put(key, result);
            }
        }

        return result;
    }

    public final List<TextView> getCandidateList() {
        List candidates = this.candidateList;
        // Throws if the list is read before the constructor has assigned it.
        if ( candidates == null) {
            Intrinsics.throwUninitializedPropertyAccessException("candidateList");
            throw null;
        } else {
            return (List<TextView>)candidates;
        }
    }

    public final String getFilterString() {
        return this.filterString;
    }

    public final void setFilterString(String value) {
        this.filterString = value;
        // The first change posts the runnable with zero delay. While it is pending, further
        // changes only set filterChanged, e.g. setting "a" then "ab" in quick succession posts
        // once.
        if(!this.filterPending) {
            this.filterChanged = true;
            this.filterPending = true;
            Handler handler = this.updateHandler;
            if(handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateHandler");
                throw null;
            } else {
                handler.postDelayed(this.updateRunnable, DEFAULT_VALUE);
            }
        } else {
            this.filterChanged = true;
        }
    }

    public final TextView getSelectedBaseUnit() {
        return this.selectedBaseUnit;
    }

    public final void setSelectedBaseUnit(TextView value) {
        CharSequence filter = this.filterString;
        TextView selected = value;
        // A null or empty filter skips all matching and ends with the selection cleared.
        if(filter != null && filter.length() != 0) {
            if(value != null) {
                TextView matched = null;
                // Only the first candidate is marked selected here. Passing the second candidate
                // with filter "x" still stores it as the selection, but unmarked.
                if(Intrinsics.areEqual(value, this.getCandidateList().get(0))) {
                    matched = value;
                }

                if(matched != null) {
                    matched.setSelected(true);
                    selected = matched;
                }
            }

            // nothing chosen yet: fall back to the first candidate if it shows text
            if(selected == null) {
                // With a null value, the first candidate is chosen only if its text is non-empty;
                // otherwise the selection becomes null.
                if(this.getCandidateList().get(0). getText().length() > 0) {
                    selected = (TextView)this.getCandidateList().get(0);
                    selected.setSelected(true);

                }
            }
        } else {
            selected = null;
        }

        // The old view is deselected only when the selection really changes, so passing the same
        // view again keeps its selected state.
        if (!Intrinsics.areEqual(selected, this.selectedBaseUnit)) {
            TextView previous = this.selectedBaseUnit;
            if (previous != null) {
                previous.setSelected(false);
            }
        }

        this.selectedBaseUnit = selected;
    }


    public final void setCandidateList(List<? extends TextView> value) {

        this.candidateList = value;
    }
}
