/*
 * Fills the owner's candidate text views from DevicesModel's device list, using the owner's filter
 * string. run launches update on the main dispatcher. update walks devices and views together, so
 * each view shows the next device that matches the filter, with name matches highlighted. Views
 * left over after the matches run out are blanked. It then selects the first view if it has text.
 * If filterChanged was set again during the pass, it schedules updateRunnable after delayMillis.
 */
package ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.clickshare.devices.DevicesModel
import app.controller.AppStateHolder
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ui.BaseUnitCandidateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CandidateListUpdateCoroutine(
    private val owner: BaseUnitCandidateView
) : Runnable {
    /**
     * BaseUnitCandidateView's update runnable: the pass runs on the main thread, where it reads the
     * device list and fills the candidate views.
     */
    override fun run() {
        CoroutineScope(Dispatchers.Main).launch { update() }
    }

    suspend fun update() {
        // The flag is cleared first, so only a change recorded after this point makes the end of
        // this pass schedule another one.
        owner.filterChanged = false
        val devices = DevicesModel.getDevices()

        // When there is at least one device, the guide is un-paused and property 8 is notified.
        // NoMeetingRoomGuideCoroutine pauses it when the list is empty.
        if (devices.isNotEmpty()) {
            val guide = AppStateHolder.viewModel()
            if (guide != null) {
                guide.paused = false
                guide.notifyPropertyChanged(8)
            }
        }

        val ssid = DevicesModel.getSsid() ?: ""
        val candidateCount = devices.size
        var index = 0

        for (candidateView in owner.candidateList) {
            if (index >= candidateCount) {
                candidateView.text = ""
                continue
            }

            // Devices that do not match the filter blank the view and the next device is tried
            var nextIndex = index
            // Example with filter "ab" and devices [x, ab1, y]. The first view gets "" for x, then
            // shows ab1, and index moves to 2. The second view tries y and gets "". Because y is
            // last, index becomes 3, so the third view is blanked by the check above.
            while (index < candidateCount) {
                var displayName: CharSequence = devices[index].displayName()
                val address = devices[index].findAddress(ssid)
                val firmwareVersion = devices[index].firmwareVersion
                val filterString = owner.filterString

                // Checks run in order. A name match gets a highlight; an address or firmware match
                // shows the plain name; no filter shows every name; anything else gives "".
                displayName = when {
                    filterString != null && displayName.contains(filterString, true) -> {
                        nextIndex = index + 1
                        val spannable = SpannableString(displayName)
                        val startIndex = displayName.indexOf(
                            filterString,
                            0,
                            true
                        )

                        // An empty filter matches every name through contains but gets no span,
                        // since the span would cover zero characters.
                        if (startIndex > -1 && filterString.isNotEmpty()) {
                            val color = ContextCompat.getColor(
                                owner.context,
                                R.color.color_candidate_filter_highlight
                            )

                            // For filter "room" in "Meeting Room 1", startIndex is 8, so
                            // characters 8 through 11 are coloured.
                            spannable.setSpan(
                                ForegroundColorSpan(color),
                                startIndex,
                                startIndex + filterString.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }

                        spannable
                    }

                    filterString != null &&
                        (address.contains(filterString, true) ||
                            (firmwareVersion != null &&
                                firmwareVersion.contains(filterString, true))) -> {
                        nextIndex = index + 1
                        displayName
                    }

                    filterString == null -> {
                        nextIndex = index + 1
                        displayName
                    }

                    else -> ""
                }

                candidateView.text = displayName
                // nextIndex equals index + 1 only when this device matched. The matched device is
                // consumed here and the loop moves on to the next view.
                if (index == nextIndex - 1) {
                    index = nextIndex
                    break
                }

                // When the last device did not match, index jumps past the list, so every later
                // view is blanked.
                if (index == candidateCount - 1) {
                    index = candidateCount
                    break
                }

                index++
            }
        }

        // Selection follows the first view only. It becomes the selected base unit when it shows
        // any text; otherwise selection is cleared.
        val isCandidateSelected = owner.candidateList[0].text?.isNotEmpty() == true
        owner.setSelectedBaseUnit(if (isCandidateSelected) {
            owner.candidateList[0]
        } else {
            null
        })

        // filterPending stays true until a pass finishes with no further filter change.
        if (owner.filterChanged) {
            owner.updateHandler.postDelayed(owner.updateRunnable, owner.delayMillis)
        } else {
            owner.filterPending = false
        }
    }
}
