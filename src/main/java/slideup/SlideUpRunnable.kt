/*
 * One Runnable class serves two posted jobs, chosen by kind. Any kind other than 0 takes the
 * scan-ending path.
 */
package slideup

import android.widget.ImageView
import android.widget.TextView
import app.controller.AppStateHolder
import app.meeting.AppState
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ui.SlideUpView

/**
 * SlideUpView's posted work. Kind 0 brings the flipper to the pending page; kind 1 ends the
 * refresh scan 6 s after it started: the spinner stops and, on the Idle page, the title leaves
 * "searching".
 */
class SlideUpRunnable(private val view: SlideUpView, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 only hands off and returns, so it leaves the scan flag and the spinner untouched.
        if (kind == 0) {
            SlideUpView.updateContainer(view)
            return
        }
        view.scanning = false
        view.findViewCached<ImageView>(R.id.iv_refresh).clearAnimation()
        // Other app states keep their own title, so only Idle gets the room-selection text back.
        if (AppStateHolder.appState() == AppState.Idle) {
            view.findViewCached<TextView>(R.id.tv_slide_up_title).text =
                view.context.getString(R.string.string_select_meeting_room)
        }
    }
}
