/*
 * A pass-code keypad view that inflates its layout through data binding and binds the shared
 * connection view model. The view itself is the single click listener for ten digit keys, a delete
 * key and a back key. Digit keys append their character to the EnterPassCodeView. Delete removes
 * the last entered digit, or shakes when there is none. Back sends a disconnect action to
 * ClickShareService. Child views are found once and kept in a cache keyed by id.
 */
package com.ralletor.clickshare2.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.controller.AppStateHolder
import app.databinding.PassCodeBinding
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ClickShareService

class PassCodeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    /**
     * Only found views are stored, so an id that is not found is searched for again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        val layoutInflater = LayoutInflater.from(context)
        val passCodeBinding = PassCodeBinding.inflate(layoutInflater, this, true)

        val connectionStateModel = AppStateHolder.viewModel()
        // Gives the layout's binding expressions the connection view model to read from.
        passCodeBinding.setVariable(13, connectionStateModel)




        context.resources.getBoolean(R.bool.isTablet)
        passCodeBinding.clearPasscode()
        
        // The casts need each id to exist with that exact type; a missing view makes the cast
        // throw before any listener is set.
        arrayOf(
            findCachedView(R.id.tv_number_0) as TextView,
            findCachedView(R.id.tv_number_1) as TextView,
            findCachedView(R.id.tv_number_2) as TextView,
            findCachedView(R.id.tv_number_3) as TextView,
            findCachedView(R.id.tv_number_4) as TextView,
            findCachedView(R.id.tv_number_5) as TextView,
            findCachedView(R.id.tv_number_6) as TextView,
            findCachedView(R.id.tv_number_7) as TextView,
            findCachedView(R.id.tv_number_8) as TextView,
            findCachedView(R.id.tv_number_9) as TextView,
            findCachedView(R.id.iv_delete) as ImageView,
            findCachedView(R.id.iv_back) as ImageView
        ).forEach { view: View? -> view?.setOnClickListener(this) }


    }

    /**
     * Returns the cached view for id, or calls findViewById and caches a non-null result; later
     * calls return the same instance.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onClick(v: View?) {
        // View equality is identity, so this matches only the cached delete view itself.
        if (v == findCachedView(R.id.iv_delete) as ImageView) {
            (findCachedView(R.id.epcv_enter_pass_code) as EnterPassCodeView).apply {
                val enteredDigits = this.enteredDigits
                // With three digits entered, index 2's input view is hidden, its placeholder is
                // shown again, and the third digit is dropped.
                if (enteredDigits.size > 0) {
                    inputDigitViews[enteredDigits.size-1].visibility = View.GONE
                    digitViews[enteredDigits.size-1].visibility = View.VISIBLE
                    enteredDigits.removeLast()
                } else {
                    shakeAndVibrate()
                }
            }

        } else if (v == findCachedView(R.id.iv_back) as ImageView) {
            // Back does not leave the screen itself; it asks ClickShareService to disconnect.
            context.startService(
                Intent(
                    context,
                    ClickShareService::class.java
                ).setAction("com.ralletor.clickshare2.DISCONNECT")
            )
        } else {
            (findCachedView(R.id.epcv_enter_pass_code) as EnterPassCodeView).apply {
                // Every other click is taken as a digit key, so the view must be a TextView with
                // non-empty text; a key showing "7" appends '7'.
                appendDigit((v as TextView).text[0])
            }
        }
    }

}
