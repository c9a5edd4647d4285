/*
 * Provides one callback that acts as a LiveData observer, a LiveData mapping function and a
 * fragment-result listener. The integer kind selects what onChanged and apply do with target.
 * onFragmentResult ignores kind and always treats target as the main fragment. It creates further
 * instances with kind 1 to hide its tablet toast when a timer fires.
 */
package ui.callbacks

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import app.connection.ConnectionAssistantFragment

import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ClickShareMainActivity
import com.ralletor.clickshare2.fragments.ClickShareMainFragment
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantCheckingFragment
import com.ralletor.clickshare2.viewmodel.ScreenshotViewModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import app.ui.ScopedJobLauncher

import app.databinding.CustomToastBinding

import androidx.arch.core.util.Function
import app.connection.DoNotShowAgainAction

import app.clickshare.devices.ConnectionAssistant
import app.clickshare.devices.ListEntry

import app.ui2.StateViewModel

import util.dpToPx

/** Universal transform / action callback for LiveData and generic listeners. */
class ActionCallback(
    val kind: Int,
    val target: Any,
) : Function<Any?, Any?>, FragmentResultListener, Observer<Any?> {

    /**
     * The changed value is ignored. target must match the type cast for kind, or a
     * ClassCastException is thrown.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as ClickShareMainActivity).moveTaskToBack(true)
            // Kind 1 hides the toast layout. onFragmentResult uses it to close the tablet toast
            // when the timer notifies.
            1 -> (target as CustomToastBinding).root.visibility = View.GONE
            2 -> NavHostFragment.findNavController(target as ConnectionAssistantCheckingFragment).navigateUp()
            else -> {
                // Every kind other than 0, 1 and 2 lands here and needs a
                // ConnectionAssistantFragment.
                val fragment = target as ConnectionAssistantFragment
                val ctx = fragment.requireContext()
                val title = fragment.getString(R.string.connection_assistant_alert_off_title)
                val msg = fragment.getString(R.string.connection_assistant_alert_off_content)
                val okText = fragment.getString(R.string.got_it)
                val onConfirm: () -> Unit = { DoNotShowAgainAction(fragment).invoke() }
                // The dialog is not cancelable, so the button is the only way out, and it always
                // turns the assistant off and closes it.
                val dialog = AlertDialog.Builder(
                    ctx,
                    android.R.style.Theme_Material_Dialog_Alert
                )
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(okText) { _, _ -> onConfirm() }
                    .create()
                // The dialog buttons exist only after show, so the styling below has to come after
                // it.
                dialog.show()

                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .apply {
                        isAllCaps = false
                        setTextColor(ctx.getColor(R.color.setting_dialog_button_text))
                    }
            }
        }
    }

    /**
     * For kind 4 the view model's selectionVisible is returned. For any other kind, value must be
     * a ListEntry and the result is its date group's items, or an empty list.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        4 -> (target as StateViewModel).selectionVisible
        else -> {
            val vm = target as ScreenshotViewModel
            val item = value as ListEntry
            // The DateGroupItem cast below is reached only when the view model reports that the
            // entry has items.
            if (vm.hasItems(item)) {
                (item.item as ListEntry.DateGroupItem).items
            } else {
                arrayListOf<Any>()
            }
        }
    }

    /**
     * requestKey is ignored. Missing bundle keys read as false, so an empty bundle re-enables the
     * assistant and shows nothing.
     */
    override fun onFragmentResult(requestKey: String, b: Bundle) {
        val fragment = target as ClickShareMainFragment
        val doNotAskAgain = b.getBoolean("KEY_DO_NOT_SHOW_AGAIN")
        // This flag is cleared before any early return, so every result marks the assistant as
        // closed.
        fragment.isConnectionAssistantShown = false
        ConnectionAssistant.setConnectionAssistant(!doNotAskAgain)
        val autoConnected = b.getBoolean("KEY_IS_AUTO_CONNECTED")
        if (autoConnected) {
            val message = fragment.getString(R.string.connection_assistant_auto_connected)
            // Tablets show the message in the toolbar toast. Other devices use a snackbar under
            // the slide-up sheet.
            if (fragment.resources.getBoolean(R.bool.isTablet)) {
                val toastLayout = fragment.binding.toolbarLayout ?: return
                // If the toast is already visible, a second timer is not started and its text is
                // left as it is.
                if (toastLayout.root.visibility != View.VISIBLE) {
                    toastLayout.root.visibility = View.VISIBLE
                    toastLayout.message.text = message
                    // The object returned by start is observed with a kind 1 callback, which hides
                    // the toast once it changes. Observation is bound to the view lifecycle.
                    ScopedJobLauncher(
                        fragment.resources.getInteger(R.integer.toast_duration_ms).toLong()
                    ).start(fragment.viewLifecycleOwner.lifecycleScope)
                        .observe(
                            fragment.viewLifecycleOwner,
                            ActionCallback(1, toastLayout)
                        )
                }
                return
            }
            val rootView = fragment.binding.slideUpSheet ?: return
            // The snackbar is built once and cached on the fragment, and later results reuse it.
            if (fragment.snackbar == null) {
                val slideUpView = fragment.binding.slideUpView
                val duration = fragment.resources.getInteger(R.integer.toast_duration_ms)
                // The text is empty because the visible content comes from the custom toast view
                // added below.
                val snackbar = Snackbar.make(rootView.rootView, "", duration)
                val baseView = snackbar.view
                if (slideUpView != null) {
                    snackbar.setAnchorView(slideUpView)
                }
                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                // A colour value of 0 is transparent, so only the custom toast view shows.
                baseView.setBackgroundColor(0)
                val context = snackbar.context
                val marginLayoutParams = baseView.layoutParams as ViewGroup.MarginLayoutParams
                // Margins are 32 dp on the left, right and bottom, with none on top.
                marginLayoutParams.setMargins(
                    dpToPx(context, 32).toInt(),
                    dpToPx(context, 0).toInt(),
                    dpToPx(context, 32).toInt(),
                    dpToPx(context, 32).toInt()
                )
                // The layout parameters are assigned back so the margin change takes effect.
                baseView.setLayoutParams(marginLayoutParams)
                // The toast view is inflated without a parent and then added to the snackbar
                // layout by hand.
                val customToastBinding = CustomToastBinding.inflate(
                    LayoutInflater.from(context), null, false
                ).apply {
                    this.message.text = message
                }
                (baseView as Snackbar.SnackbarLayout).addView(customToastBinding.root)
                fragment.snackbar = snackbar
            }
            val snackbar = fragment.snackbar
            // Showing is skipped while the snackbar is on screen, so repeated results do not
            // restart it.
            if (snackbar != null && !snackbar.isShown) {
                snackbar.show()
            }
        }
    }
}
