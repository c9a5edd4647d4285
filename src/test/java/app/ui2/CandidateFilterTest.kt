package app.ui2

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import java.time.Duration
import app.clickshare.devices.DevicesModel
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ui.BaseUnitCandidateView
import com.ralletor.clickshare2.ui.SelectMeetingRoomView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CandidateFilterTest {
    private fun room(name: String, bssid: String) = runBlocking {
        DevicesModel.insert("""{"protocol":"WiFi","ip":"10.0.0.9","ssid":"$name","roomname":"$name","hostname":"",""" +
            """"port":6542,"extraData":{"BSSID":"$bssid","level":-40}}""")
    }

    @Test
    fun typedTextFiltersHighlightsAndTheImeActionChoosesTheRoom() {
        runBlocking { DevicesModel.removeAllDevices(true) }
        room("Room Alpha", "00:04:a5:00:00:01")
        room("Gamma", "00:04:a5:00:00:02")
        room("Beta room", "00:04:a5:00:00:03")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SelectMeetingRoomView(activity, null)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val chosen = mutableListOf<String>()
        view.listener = SelectMeetingRoomView.MeetingRoomListener { chosen.add(it) }
        val input = view.findCachedView(R.id.et_meeting_room_input) as EditText
        val list = view.findCachedView(R.id.bucv_candidate_list) as BaseUnitCandidateView

        input.setText("ROOM")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("Beta room", "Room Alpha", "", ""), list.candidateList.map { it.text.toString() })
        val shown = list.candidateList[0].text as Spanned
        assertEquals(5, shown.getSpanStart(shown.getSpans(0, shown.length, ForegroundColorSpan::class.java).single()))
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf("Beta room"), chosen)
        assertEquals("", input.text.toString())

        // A name or address that no room matches is connected as typed.
        input.setText(" 10.1.2.3 ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf("Beta room", "10.1.2.3"), chosen)
    }
}
