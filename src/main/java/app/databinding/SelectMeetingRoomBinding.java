/*
 * Declares the candidate list, search field and no-room guide views of the meeting-room selection
 * layout, plus public slots for a view model and a filter presenter. The static entry points pass
 * view_select_meeting_room to ViewDataBinding, which builds the matching implementation. The 1
 * given to the superclass reserves one observable local field for that implementation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.ui2.CandidateFilter;
import app.ui2.ConnectionStateModel;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.BaseUnitCandidateView;
import com.ralletor.clickshare2.ui.NoMeetingRoomGuideView;

public abstract class SelectMeetingRoomBinding extends ViewDataBinding
{
    public final BaseUnitCandidateView candidateView;
    public final NoMeetingRoomGuideView noRoomGuide;
    public final EditText searchInput;
    public ConnectionStateModel viewModel;
    public CandidateFilter presenter;
    
    /**
     * Arguments arrive as candidate view, search input, then guide; keep that order when
     * constructing.
     */
    public SelectMeetingRoomBinding(final Object o, final View view, final BaseUnitCandidateView candidateView, final EditText searchInput, final NoMeetingRoomGuideView noRoomGuide) {
        super(o, view, 1);
        this.candidateView = candidateView;
        this.searchInput = searchInput;
        this.noRoomGuide = noRoomGuide;
    }
    
    public static SelectMeetingRoomBinding bind(final View view) {
        // Reading the mapper makes sure it is initialised.
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (SelectMeetingRoomBinding)ViewDataBinding.bind(null, view, R.layout.view_select_meeting_room);
    }
    
    public static SelectMeetingRoomBinding inflate(final LayoutInflater layoutInflater) {
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (SelectMeetingRoomBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_select_meeting_room, null, false, null);
    }
    
    public static SelectMeetingRoomBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        // With b true the inflated root is attached to viewGroup. With false, viewGroup only
        // supplies layout parameters.
        return (SelectMeetingRoomBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_select_meeting_room, viewGroup, b, null);
    }
    
    public abstract void setViewModel(final CandidateFilter p0);
}
