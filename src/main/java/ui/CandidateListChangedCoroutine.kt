/*
 * Changes the slide-up title to the select-meeting-room prompt only when at least one device is
 * known, the view is not scanning and the app is idle. In every other case the title is left as it
 * is.
 */
package ui

import android.widget.TextView
import app.clickshare.devices.DevicesModel
import app.controller.AppStateHolder
import app.meeting.AppState
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ui.SlideUpView

class CandidateListChangedCoroutine(
    private val owner: SlideUpView
) {
    suspend fun run() {
        val candidateCount = DevicesModel.getDevices().size

        if (
            !owner.scanning &&
            AppStateHolder.appState() == AppState.Idle &&
            candidateCount > 0
        ) {
            owner.findViewCached<TextView>(R.id.tv_slide_up_title).text =
                owner.context.getString(R.string.string_select_meeting_room)
        }
    }
}
