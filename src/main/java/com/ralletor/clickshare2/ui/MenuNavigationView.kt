/*
 * Customizes a NavigationView menu whose items carry their own action-view layouts. On
 * construction it fills the titles and hints from string resources and shows the version from the
 * app view model. It also wires the three item switches to their listeners. The footer holding the
 * version gets a top margin that pushes it toward the bottom of the screen. Other code sets the
 * switch states through the three setters. Each setter goes through the same checked-change
 * listeners as a user tap.
 */
package com.ralletor.clickshare2.ui

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.controller.AppStateHolder
import com.ralletor.clickshare.presenter.R
import com.google.android.material.navigation.NavigationView
import menu.NavigationItemSelectedListener
import ui.PresentSenseToggleListener
import ui.ToggleListener

class MenuNavigationView(context: Context, attrs: AttributeSet?) :
    NavigationView(context, attrs, 0) {

    /**
     * All three switches share the id sc_toggle, so each is looked up inside its own item's action
     * view rather than in the whole view.
     */
    private val dataUsageSwitch: SwitchCompat
    private val presentSenseSwitch: SwitchCompat
    private val connectionAssistantSwitch: SwitchCompat

    var onCloseAction: (() -> Unit)? = null

    init {
        // Each of these menu items must have an action view in the menu resource; otherwise the !!
        // throws during construction.
        val actionViewSupport = menu.findItem(R.id.nav_support).actionView!!
        val titleSupport = actionViewSupport.findViewById<TextView>(R.id.item_text)
        titleSupport.text = context.getString(R.string.support)

        val actionViewAbout = menu.findItem(R.id.nav_about).actionView!!
        val titleAbout = actionViewAbout.findViewById<TextView>(R.id.item_text)
        titleAbout.text = context.getString(R.string.about)

        val actionViewPolicy = menu.findItem(R.id.nav_policy).actionView!!
        val titlePolicy = actionViewPolicy.findViewById<TextView>(R.id.item_text)
        titlePolicy.text = context.getString(R.string.policy)



        val actionViewVersion = menu.findItem(R.id.nav_footer).actionView!!
        val txtFooter = actionViewVersion.findViewById<TextView>(R.id.tv_version)
        // A null view model sets null text, which leaves the footer blank.
        txtFooter.text = AppStateHolder.viewModel()?.version



        val actionViewDataUsage = menu.findItem(R.id.nav_data_usage).actionView!!
        val titleDataUsage = actionViewDataUsage.findViewById<TextView>(R.id.item_text)
        titleDataUsage.text = context.getString(R.string.data_usage_title)
        val hintDataUsage = actionViewDataUsage.findViewById<TextView>(R.id.item_hint)
        hintDataUsage.text = context.getString(R.string.data_usage_hint)

        val actionViewPresentSense = menu.findItem(R.id.nav_present_sense).actionView!!
        val titlePresentSense = actionViewPresentSense.findViewById<TextView>(R.id.item_text)
        titlePresentSense.text = context.getString(R.string.present_sense_title)
        val hintPresentSense = actionViewPresentSense.findViewById<TextView>(R.id.item_hint)
        hintPresentSense.text = context.getString(R.string.present_sense_hint)

        val actionViewConnectionAssistant =
            menu.findItem(R.id.nav_connection_assistant).actionView!!
        val titleConnectionAssistant =
            actionViewConnectionAssistant.findViewById<TextView>(R.id.item_text)
        titleConnectionAssistant.text = context.getString(R.string.connection_assistant_title)
        val hintConnectionAssistant =
            actionViewConnectionAssistant.findViewById<TextView>(R.id.item_hint)
        hintConnectionAssistant.text = context.getString(R.string.connection_assistant_hint)

        dataUsageSwitch = actionViewDataUsage.findViewById(R.id.sc_toggle)
        presentSenseSwitch = actionViewPresentSense.findViewById(R.id.sc_toggle)
        connectionAssistantSwitch = actionViewConnectionAssistant.findViewById(R.id.sc_toggle)


        dataUsageSwitch.setOnCheckedChangeListener(ToggleListener(0))

        presentSenseSwitch.setOnCheckedChangeListener(PresentSenseToggleListener())

        connectionAssistantSwitch.setOnCheckedChangeListener(ToggleListener(1))



        setNavigationItemSelectedListener(NavigationItemSelectedListener(2, this))

        updateFooterMargin()
    }

    companion object {
        const val NONE = 0
    }

    /**
     * When the state actually changes, isChecked calls the listener installed in init, just as a
     * user toggle would.
     */
    fun setDataUsageState(on: Boolean) {
        dataUsageSwitch.isChecked = on
    }


    fun setPresentSenseState(on: Boolean) {
        presentSenseSwitch.isChecked = on
    }

    fun setConnectionAssistantState(on: Boolean) {
        connectionAssistantSwitch.isChecked = on
    }

    /**
     * Places the version footer near the bottom of the usable screen. It takes the usable screen
     * height, measures the menu at its fixed width with no height limit, and sets the footer's top
     * margin to the difference. For example, a usable height of 2000 px and a measured height of
     * 1500 px give a margin of 500 px. A measured height of 2100 px gives the 80 px minimum. Only
     * the construction-time call in init runs it here, so a new window size needs another call.
     */
    fun updateFooterMargin() {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // From API 30 the height is the window bounds minus navigation-bar and display-cutout
        // insets. For example, a 2400 px height with 100 px top and 48 px bottom insets gives 2252
        // px. Older versions use Display.getSize.
        val navigationBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = wm.currentWindowMetrics
            val windowInsets = metrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            val bounds = metrics.bounds
            val legacySize = Point(
                bounds.width() - insetsWidth,
                bounds.height() - insetsHeight
            )
            // Only the height is used; the width is computed but not needed.
            legacySize.y
        } else {
            val size = Point()
            // If there is no default display, size stays 0, and the margin falls to the 80 px
            // minimum.
            wm.defaultDisplay?.getSize(size)
            size.y
        }


        var actionBarHeight = 0
        val tv = TypedValue()
        if (context.theme.resolveAttribute(
                R.attr.actionBarSize,
                tv,
                true
            )
        ) {
            actionBarHeight =
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }


        // An exact width with an unspecified height makes measuredHeight the menu's full content
        // height at the menu_width dimension.
        measure(
            MeasureSpec.makeMeasureSpec(
                context.resources.getDimensionPixelSize(R.dimen.menu_width),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val actionView = menu.findItem(R.id.nav_footer).actionView!!
        val navFooterLayoutParams =
            actionView.layoutParams as FrameLayout.LayoutParams

        // Assigned straight to topMargin, so this is 80 pixels, not dp.
        val minMargin = 80 // Minimum margin from the top

        val newTopMargin = if (measuredHeight >= navigationBarHeight) {
            minMargin
        } else {
            navigationBarHeight - measuredHeight
        }

        // Reassigning layoutParams on the action view requests a new layout; changing the field on
        // the existing object alone would not.
        navFooterLayoutParams.topMargin = newTopMargin

        // Set the updated layout params to the actionView
        actionView.layoutParams = navFooterLayoutParams
    }


}
