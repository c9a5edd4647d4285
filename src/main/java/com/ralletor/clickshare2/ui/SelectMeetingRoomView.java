/*
 * Lets the user pick a meeting room from the candidate TextViews of an embedded
 * BaseUnitCandidateView. The constructor wires a CandidateFilter to that candidate view and to a
 * filter listener. It binds the filter and the app state view model into the layout, and registers
 * this view as click and touch listener on every candidate. Touch-down marks the touched candidate
 * selected, and a release off the view clears it. A click on a non-blank candidate passes its
 * trimmed text to the MeetingRoomListener and empties the input field.
 */
package com.ralletor.clickshare2.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.DeviceFilterSelectorListener;

import com.ralletor.clickshare.presenter.R;

import java.util.Iterator;
import java.util.LinkedHashMap;

import app.controller.AppStateHolder;
import app.databinding.SelectMeetingRoomBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui2.CandidateFilter;

public final class SelectMeetingRoomView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    public SelectMeetingRoomView.MeetingRoomListener listener;
    public final DeviceFilterSelectorListener deviceFilterListener = new DeviceFilterSelectorListener(this);
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public SelectMeetingRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SelectMeetingRoomBinding binding = SelectMeetingRoomBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, this, true)");
        CandidateFilter viewModel = new CandidateFilter();
        // The filter is given the embedded candidate list view, found through the id cache.
        BaseUnitCandidateView listView = (BaseUnitCandidateView)((View)this.findCachedView(R.id.bucv_candidate_list));
        viewModel.filterView = listView;
        viewModel.listener = deviceFilterListener;
        binding.setViewModel(viewModel);
        // Binding variable id 13 receives the shared app state view model, the same value
        // ShareButtonView binds under that id.
        binding.setVariable(13, (Object)AppStateHolder.viewModel());
        // The candidate list is already set here, because the BaseUnitCandidateView constructor
        // assigns it during inflation.
        Iterator<TextView> iterator = ((BaseUnitCandidateView)((View)this.findCachedView(R.id.bucv_candidate_list))).getCandidateList().iterator();

        while(iterator.hasNext()) {
            TextView it = iterator.next();
            it.setOnClickListener(this);
            it.setOnTouchListener(this);
        }

    }

    /**
     * Uses the same lookup-then-cache pattern as the other views, and misses are not cached.
     */
    public final View findCachedView(int id) {
        Integer key = id;
        LinkedHashMap cache = this.viewCache;
        View cached = (View)cache.get(key);
        if (cached == null) {
            View found = this.findViewById(id);
            if (found != null) {
                cache.put(key, found);
            }

            return found;
        } else {
            return cached;
        }
    }

    public final void setListener(SelectMeetingRoomView.MeetingRoomListener listener) {
        this.listener = listener;
    }

    public final MeetingRoomListener getListener() {
        return this.listener;
    }


    public final CandidateFilter.FilterListener getMBaseUnitDeviceFilterSelectorListener() {
        return this.deviceFilterListener;
    }

    @Override
    public final void onClick(View v) {
        // Blank candidates are ignored, so clicking an empty slot does nothing.
        if (v instanceof TextView && !StringsKt.isBlank((CharSequence)((TextView)v).getText())) {
            notifyListener(((TextView)v).getText().toString());
            Editable input = ((EditText)findCachedView(R.id.et_meeting_room_input)).getText();
            // The input field is emptied only after a pick has been reported.
            input.clear();
        }

    }

    /**
     * e.g. "  Room A " reaches the listener as "Room A". With no listener set, the name is
     * dropped.
     */
    public final void notifyListener(String meetingRoom) {
        SelectMeetingRoomView.MeetingRoomListener meetingRoomListener = this.listener;
        if (meetingRoomListener != null) {
            String trimmed = StringsKt.trim((CharSequence)meetingRoom).toString();
            meetingRoomListener.onMeetingRoomSelected(trimmed);
        }


    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        // Candidates with empty text get no selection feedback.
        if (v instanceof TextView && ((TextView)v).getText().length() > 0) {
            Integer action = null;
            if (e !=null){
                action = e.getAction();
            }
            // ACTION_DOWN (0) selects the touched candidate. ACTION_UP (1) clears the selection
            // only when the view is no longer pressed. Other actions and a null event change
            // nothing.
            if (action == null || action.intValue() != 0) {
                if (action != null && action.intValue() == 1 && !((TextView)v).isPressed()) {
                    ((BaseUnitCandidateView)((View)this.findCachedView(R.id.bucv_candidate_list))).setSelectedBaseUnit(null);
                }
            } else {
                ((BaseUnitCandidateView)((View)this.findCachedView(R.id.bucv_candidate_list))).setSelectedBaseUnit((TextView)v);
            }
        }

        // Returning false leaves the touch unconsumed, so the click listener still receives the
        // tap.
        return false;
    }

    public interface MeetingRoomListener {
        void onMeetingRoomSelected(String meetingRoomName);
    }
}
