/*
 * Callers assign view and behavior after creating the helper. Reading view before it is set
 * throws, and while behavior is null hide does nothing. Both actions default to no-ops.
 */
package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Holds the main screen's slide-up panel and its bottom-sheet behaviour (phones only), with the
 * actions to run when the panel is expanded or collapsed.
 */
class BottomSheetHelper<V : View> {
    lateinit var view: V
    @JvmField
    var behavior: BottomSheetBehavior<V>? = null
    var onExpanded: () -> Unit = {}
    var onCollapsed: () -> Unit = {}

    /** Collapses the panel to its peek height; the panel itself can't be hidden. */
    fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
