/*
 * Maps only the expanded and collapsed states to the helper's actions; dragging, settling, hidden
 * and every slide offset are ignored. The actions are read when each state arrives, so ones
 * assigned later still run.
 */
package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Runs the helper's expanded or collapsed action when the panel settles in that state.
 */
class BottomSheetStateCallback(private val helper: BottomSheetHelper<*>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> helper.onExpanded()
            BottomSheetBehavior.STATE_COLLAPSED -> helper.onCollapsed()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
