/*
 * Turns the filter's two events into actions on the owning SelectMeetingRoomView. It looks up the
 * candidate list and the input field through the view's cache on each call.
 */
package ui

import android.widget.EditText
import app.ui2.CandidateFilter
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ui.BaseUnitCandidateView
import com.ralletor.clickshare2.ui.SelectMeetingRoomView

/**
 * The room field's filter listener. The IME action chooses the highlighted candidate, or else the
 * typed name or address, the way a tap on a candidate does; leaving the field clears the highlight.
 */
class DeviceFilterSelectorListener(
    private val owner: SelectMeetingRoomView
) : CandidateFilter.FilterListener {
    override fun onFilterChanged(filterString: String) {
        // Blank or whitespace-only input chooses nothing and leaves the field as typed.
        if (filterString.isBlank()) return
        val candidates = owner.findCachedView(R.id.bucv_candidate_list) as BaseUnitCandidateView
        // A highlighted candidate wins over the typed text: typing "10.0" while a room is
        // highlighted hands on that room's text, not "10.0".
        owner.notifyListener(candidates.getSelectedBaseUnit()?.text?.toString() ?: filterString)
        (owner.findCachedView(R.id.et_meeting_room_input) as EditText).text.clear()
    }

    override fun onFilterCleared() {
        (owner.findCachedView(R.id.bucv_candidate_list) as BaseUnitCandidateView).setSelectedBaseUnit(null)
    }
}
