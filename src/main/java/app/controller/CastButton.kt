/*
 * Inflates a checkable button from the cb_clickshare layout and attaches a toggle listener that
 * receives this object, plus a long-click listener. The context and listener are held only through
 * weak references, so this object does not keep them from being collected.
 */
package app.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.ralletor.clickshare.presenter.R
import java.lang.ref.WeakReference

class CastButton(
    context: Context,
    listener: Listener
) {

    interface Listener {
        fun onSelected()
        fun onStartProjection()
    }

    val button: CompoundButton

    val contextRef: WeakReference<Context> = WeakReference(context)
    val listenerRef: WeakReference<Listener> = WeakReference(listener)

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        button = inflater.inflate(R.layout.cb_clickshare, null) as CompoundButton

        button.setOnCheckedChangeListener(ToggleListener(this))
        button.setOnLongClickListener(ConsumingLongClickListener())
    }

    /**
     * Declared after init, so it is created only after the listeners are attached; init cannot use
     * it.
     */
    val views = ArrayList<View>()
}
