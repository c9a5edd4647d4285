package com.ralletor.clickshare2.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import android.widget.ViewFlipper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import com.ralletor.clickshare.presenter.R
import config.FeatureFlags
import core.AppStateManager
import core.DiscoveryManager
import core.SessionInfo
import app.databinding.ViewSlideUpBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.IndexedClickListener
import app.meeting.AppState
import app.meeting.ConnectionState
import model.DiscoveryTrigger
import model.ScanState
import services.Analytics
import services.MulticastRefreshTask
import services.ServiceDiscoveryTask
import slideup.ScanTimeoutRunnable
import slideup.SearchTask
import slideup.SlideInAnimationListener
import slideup.SlideUpRunnable
import slideup.SlideUpStateListener

open class SlideUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs), LifecycleObserver {
    companion object {
        private const val DEFAULT_VALUE = -1

        @JvmStatic
        fun updateContainer(slideUpView: SlideUpView) {
            if (slideUpView.pendingPage != DEFAULT_VALUE) {
                // Gives up once retryCount passes maxRetryCount, so at most 11 delayed retries of
                // 100 ms each (about 1.1 s) before the pending page is dropped.
                if (slideUpView.retryCount > slideUpView.maxRetryCount) {
                    return
                }
                if (slideUpView.shouldUpdateImmediately) {
                    slideUpView.setContainerView(slideUpView.pendingPage)
                } else {
                    slideUpView.retryCount++
                    slideUpView.updateHandler.postDelayed(slideUpView.updateViewTask, 100L)
                }
            }
        }
    }

    var scope: LifecycleCoroutineScope? = null
    var ultrasoundScanAction: (() -> Unit)? = null
    private val viewCache = LinkedHashMap<Int, View>()
    var retryCount = 0
    var scanning = false
    var shouldUpdateImmediately = true
    var pendingPage = DEFAULT_VALUE
    val maxRetryCount = 10

    val flowListener = SlideUpStateListener(this)

    val updateViewTask = SlideUpRunnable(this, 0)

    val updateHandler = Handler(Looper.getMainLooper())

    val slideLeftIn = AnimationUtils.loadAnimation(
        context, R.anim.anim_slide_left_in
    )
    val slideLeftOut = AnimationUtils.loadAnimation(
        context, R.anim.anim_slide_left_out
    )
    val slideRightIn = AnimationUtils.loadAnimation(
        context, R.anim.anim_slide_right_in
    )
    val slideRightOut = AnimationUtils.loadAnimation(
        context, R.anim.anim_slide_right_out
    )
    val rotateAnimation = AnimationUtils.loadAnimation(
        context, R.anim.anim_rotate
    )

    init {
        val binding = ViewSlideUpBinding.inflate(LayoutInflater.from(context), this, true)
        binding.setVariable(13, AppStateManager.getViewModel())
        val pageState = resolveDisplayedPage(AppStateManager.getAppState(), AppStateManager.getConnectionState())
        // Falls back to page 0 if the resolved page equals DEFAULT_VALUE.
        pendingPage = if (pageState != DEFAULT_VALUE) pageState else 0
        showPage(pendingPage)

        slideLeftIn.setAnimationListener(SlideInAnimationListener(this))

        (findViewCached(R.id.iv_refresh) as ImageView).setOnClickListener(IndexedClickListener(5, this))
    }

    /**
     * Returns the page index for the given app and connection state;
     * hides the soft keyboard when the pass code page is shown.
     */
    fun resolveDisplayedPage(appState: AppState, connectionState: ConnectionState): Int {
        // Maps by ordinal. Ordinal 0 goes to page 0, ordinal 1 goes to page 2 while Authenticating
        // and to page 1 otherwise, and ordinals 2 and 3 go to page 1. Any other ordinal throws.
        return when (appState.ordinal) {
            0 -> 0

            // Side effect: the keyboard is hidden whenever the pass code page is chosen, even when
            // the result is not shown.
            1 -> if (connectionState == ConnectionState.Authenticating) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
                2
            } else {
                1
            }

            2, 3 -> 1

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        // Only found views are cached, so a missing id is looked up again on every call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private fun setContainerView(page: Int) {
        // Any successful attempt resets the retry budget, even when the page is already shown.
        retryCount = 0
        if (page == (findViewCached(R.id.vf_container_flipper) as ViewFlipper).displayedChild) return
        // Moving to a lower page index slides right-in/left-out, and moving to a higher one slides
        // left-in/right-out. Each animation is only reassigned when it differs.
        if ((findViewCached(R.id.vf_container_flipper) as ViewFlipper).displayedChild > page) {
            if ((findViewCached(R.id.vf_container_flipper) as ViewFlipper).inAnimation != slideRightIn) {
                (findViewCached(R.id.vf_container_flipper) as ViewAnimator).inAnimation =
                    slideRightIn
            }
            if ((findViewCached(R.id.vf_container_flipper) as ViewFlipper).outAnimation != slideLeftOut) {
                (findViewCached(R.id.vf_container_flipper) as ViewAnimator).outAnimation =
                    slideLeftOut
            }
        } else {
            if ((findViewCached(R.id.vf_container_flipper) as ViewFlipper).inAnimation != slideLeftIn) {
                (findViewCached(R.id.vf_container_flipper) as ViewAnimator).inAnimation =
                    slideLeftIn
            }
            if ((findViewCached(R.id.vf_container_flipper) as ViewFlipper).outAnimation != slideRightOut) {
                (findViewCached(R.id.vf_container_flipper) as ViewAnimator).outAnimation =
                    slideRightOut
            }
        }

        // Discovery is only needed on the Idle page, so it is stopped when switching pages in any
        // other state.
        if (AppStateManager.getAppState() != AppState.Idle && DiscoveryManager.isDiscovering())
            DiscoveryManager.stopDiscovery(context)
        showPage(page)
    }

    fun startRefreshScan() {
        // The scanning flag stops repeated taps from stacking scans, and scans only run on the
        // Idle state.
        if (!scanning && AppStateManager.getAppState() == AppState.Idle) {
            val pageModel = AppStateManager.getViewModel()
            if (pageModel != null) {
                pageModel.showHint = false
                pageModel.notifyPropertyChanged(8)
            }
            AppStateManager.setScanState(ScanState.Scanning)
            scanning = true
            ((findViewCached(R.id.iv_refresh) as ImageView)).startAnimation(rotateAnimation)
            val delay: Long
            // With assistantBusy set, the ultrasound scan runs and the timeout grows from 6 s to
            // 60 s. The page runnable below always fires after 6 s.
            if (FeatureFlags.assistantBusy.value == true) {
                ultrasoundScanAction?.invoke()
                delay = 60000L
            } else {
                delay = 6000L
            }
            postDelayed(ScanTimeoutRunnable(), delay)
            postDelayed(SlideUpRunnable(this, 1), 6000L)
            toggleSearch(true)
            (findViewCached(R.id.tv_slide_up_title) as TextView).text =
                context.getString(R.string.searching_meeting_room)
            Analytics.logEvent("Refresh Button - Clicked", null)
        }
    }

    fun toggleSearch(scan: Boolean) {
        if (AppStateManager.getAppState() == AppState.Idle) {
            if (scan) {
                scope?.launch(block = SearchTask(this, null))
                // State is checked again because it may have left Idle after the search task was
                // launched.
                if (AppStateManager.getAppState() == AppState.Idle) {
                    if (!DiscoveryManager.isDiscovering()) {
                        DiscoveryManager.startDiscovery(context)
                    } else {
                        // Discovery is already running, so each mechanism is refreshed instead of
                        // restarting discovery.
                        val ctx = context
                        val w = DiscoveryManager.multicastDiscovery
                        // The multicast refresh needs a known address and is skipped for
                        // Network-triggered discovery.
                        if (w != null && w.trigger != DiscoveryTrigger.Network && w.address != null) {
                            CoroutineScope(Dispatchers.Default).launch(block = MulticastRefreshTask(w, ctx, null))
                        }
                        val d = DiscoveryManager.serviceDiscovery
                        if (d != null) {
                            CoroutineScope(Dispatchers.Default).launch(block = ServiceDiscoveryTask(d, null))
                        }
                        val ws = DiscoveryManager.networkScanner
                        ws?.start()
                        val n = DiscoveryManager.bridge
                        n?.setDiscoveryMethods("WiFi;mDNS;mDNS;")
                    }
                }
            } else if (DiscoveryManager.isDiscovering()) {
                DiscoveryManager.stopDiscovery(context)
            }
        }
    }

    fun showPage(page: Int) {
        (findViewCached(R.id.vf_container_flipper) as ViewFlipper).displayedChild = page
        val title = findViewCached(R.id.tv_slide_up_title) as TextView
        title.text = when (page) {
            1 -> SessionInfo.meetingRoomName
            // Showing the pass code page calls submit on the enter view before the title is set.
            2 -> {
                (findViewCached(R.id.pcv_pass_code) as PassCodeView).findCachedView(R.id.epcv_enter_pass_code)
                    .let { (it as EnterPassCodeView).submit() }
                resources.getString(R.string.string_enter_pass_code)
            }

            else -> resources.getString(R.string.string_select_meeting_room)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppStateManager.addListener(flowListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Paired with addListener on attach so that state changes stop reaching this view once it
        // is detached.
        AppStateManager.listeners.remove(flowListener)
    }
}
