/*
 * A sliding panel that shows one of three pages in a ViewFlipper and drives a meeting-room
 * discovery scan from a refresh button. The init block picks the first page from the shared app
 * and connection state held in AppStateHolder. Later page changes set pendingPage and go through
 * updateContainer, which either switches at once via setContainerView or reposts updateViewTask on
 * updateHandler. startRefreshScan marks scanning, spins the refresh icon, posts its delayed
 * runnables and starts or forces discovery through toggleSearch. flowListener is registered with
 * AppStateHolder while the view is attached and removed on detach.
 */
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
import app.clickshare.devices.ConnectionAssistant
import app.controller.AppStateHolder
import app.controller.WifiDiscovery
import app.controller.ConnectionController
import app.databinding.ViewSlideUpBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.coroutines.ClickActionListener
import app.meeting.AppState
import app.meeting.ConnectionState
import app.meeting.ConnectionType
import model.ScanState
import app.analytics.AmplitudeTracker
import app.analytics.ForceScanAction
import app.analytics.NsdForceScanCoroutine
import slideup.ScanTimeoutRunnable
import ui.CandidateListChangedCoroutine
import ui.NoMeetingRoomGuideCoroutine
import slideup.SlideInAnimationListener
import slideup.SlideUpRunnable
import ui.ConnectionStateListener

open class SlideUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs), LifecycleObserver {
    companion object {
        /**
         * Marks that no page is pending, so updateContainer does nothing.
         */
        private const val DEFAULT_VALUE = -1

        @JvmStatic
        fun updateContainer(slideUpView: SlideUpView) {
            // Each deferred call adds one to retryCount before posting updateViewTask 100 ms
            // later; once retryCount reaches 11 (more than maxRetryCount of 10) the call returns
            // without posting. setContainerView resets the count to 0.
            if (slideUpView.pendingPage != DEFAULT_VALUE) {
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

    /**
     * toggleSearch launches its candidate-list update only when this is non-null, so that update
     * is skipped until a scope is assigned.
     */
    var scope: LifecycleCoroutineScope? = null

    /** The fragment's name for [scanning]: true from the refresh tap until the scan ends. */
    var isRefreshing by this::scanning
    /**
     * Invoked only by startRefreshScan while ConnectionAssistant.assistantBusy is true; when null,
     * that step is skipped.
     */
    var ultrasoundScanAction: (() -> Unit)? = null
    /**
     * Only lookups that found a view are stored, so an id with no view is searched again on every
     * call.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    var retryCount = 0
    /**
     * While true, startRefreshScan returns without starting a second scan.
     */
    var scanning = false
    /**
     * When false, updateContainer defers the page change through updateHandler instead of
     * switching at once.
     */
    var shouldUpdateImmediately = true
    var pendingPage = DEFAULT_VALUE
    val maxRetryCount = 10

    val flowListener = ConnectionStateListener(this)

    val updateViewTask = SlideUpRunnable(this, 0)

    /**
     * Bound to the main looper, so the deferred page updates run on the UI thread.
     */
    val updateHandler = Handler(Looper.getMainLooper())

    /**
     * The four slide animations are loaded once and reused, so setContainerView can compare them
     * by identity and set them only when they differ.
     */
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
        // The view model from AppStateHolder is bound to the inflated layout before the first page
        // is chosen.
        binding.setVariable(13, AppStateHolder.viewModel())
        val pageState = resolveDisplayedPage(AppStateHolder.appState(), AppStateHolder.connectionState())
        // Falls back to page 0 if resolveDisplayedPage gives DEFAULT_VALUE. The first page is
        // shown with showPage directly, skipping the slide animations.
        pendingPage = if (pageState != DEFAULT_VALUE) pageState else 0
        showPage(pendingPage)

        slideLeftIn.setAnimationListener(SlideInAnimationListener(this))

        (findViewCached(R.id.iv_refresh) as ImageView).setOnClickListener(ClickActionListener(5, this))
    }

    /**
     * Returns the page index for the given app and connection state;
     * hides the soft keyboard when the pass code page is shown.
     */
    fun resolveDisplayedPage(appState: AppState, connectionState: ConnectionState): Int {
        // Maps by ordinal. Ordinal 0 gives page 0. Ordinal 1 gives page 2 while authenticating and
        // page 1 otherwise. Ordinals 2 and 3 give page 1, and any other ordinal throws.
        return when (appState.ordinal) {
            0 -> 0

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

    /**
     * Looks up the cache first and falls back to findViewById. The returned view is cast unchecked
     * to the type the caller asks for.
     */
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * Clearing retryCount here ends any retry sequence counted by updateContainer, and a request
     * for the page already shown returns early.
     */
    private fun setContainerView(page: Int) {
        retryCount = 0
        if (page == (findViewCached(R.id.vf_container_flipper) as ViewFlipper).displayedChild) return
        // Moving to a lower index uses slideRightIn and slideLeftOut, for example going from page
        // 2 to page 1. Moving higher, such as from 0 to 1, uses slideLeftIn and slideRightOut.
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

        // Outside the Idle state, a running Wi-Fi discovery is stopped before the new page is
        // shown.
        if (AppStateHolder.appState() != AppState.Idle && WifiDiscovery.isScanning)
            WifiDiscovery.stopDiscovery(context)
        showPage(page)
    }

    /** The "no meeting room" guide shows when the finished scan found no room. */
    suspend fun updateConnectionButtons() = NoMeetingRoomGuideCoroutine().run()

    /** The title follows the changed device list. */
    suspend fun updateCandidateUnits() = CandidateListChangedCoroutine(this).run()

    /** A refresh scan, as the refresh button starts it (PresentSense turned on). */
    fun refresh() = startRefreshScan()

    /** A refresh scan when the main screen opens with PresentSense on. */
    fun slideUp() = startRefreshScan()

    /** The panel gives way while news cards are being selected. */
    fun setSelectionMode(selecting: Boolean) {
        // GONE also removes the panel from layout, not just from view.
        visibility = if (selecting) View.GONE else View.VISIBLE
    }

    fun startRefreshScan() {
        // Runs only when no scan is in progress and the app is Idle; otherwise a tap has no
        // effect.
        if (!scanning && AppStateHolder.appState() == AppState.Idle) {
            val pageModel = AppStateHolder.viewModel()
            if (pageModel != null) {
                pageModel.paused = false
                pageModel.notifyPropertyChanged(8)
            }
            AppStateHolder.setScanState(ScanState.Scanning)
            scanning = true
            ((findViewCached(R.id.iv_refresh) as ImageView)).startAnimation(rotateAnimation)
            // The timeout is 60 s when the connection assistant is busy, after starting the
            // ultrasound action, and 6 s otherwise. The SlideUpRunnable below is always posted
            // after 6 s. Both go through the view's own postDelayed, not updateHandler.
            val delay: Long
            if (ConnectionAssistant.assistantBusy.value == true) {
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
            AmplitudeTracker.logEvent("Refresh Button - Clicked", null)
        }
    }

    fun toggleSearch(scan: Boolean) {
        // Does nothing unless the app is Idle. With scan true it refreshes the candidate list and
        // then either starts discovery or, if discovery is already running, forces each available
        // discovery mechanism to scan again. With scan false it stops a running discovery.
        if (AppStateHolder.appState() == AppState.Idle) {
            if (scan) {
                scope?.launch { CandidateListChangedCoroutine(this@SlideUpView).run() }
                // The Idle state is checked again here, after the coroutine launch above.
                if (AppStateHolder.appState() == AppState.Idle) {
                    if (!WifiDiscovery.isScanning) {
                        WifiDiscovery.startDiscovery(context)
                    } else {
                        val ctx = context
                        val w = WifiDiscovery.scanner
                        // The Wi-Fi scan refresh needs the scan receiver registered and is skipped
                        // for Network-triggered discovery.
                        if (w != null && w.state != ConnectionType.Network && w.intentFilter != null) {
                            // Launched in a new Default-dispatcher scope, so it runs off the main
                            // thread and is not tied to the view's lifecycle scope.
                            CoroutineScope(Dispatchers.Default).launch(block = ForceScanAction(w, ctx, null) as suspend CoroutineScope.() -> Unit)
                        }
                        val d = WifiDiscovery.mdnsDiscovery
                        if (d != null) {
                            CoroutineScope(Dispatchers.Default).launch { NsdForceScanCoroutine(d).run() }
                        }
                        val ws = WifiDiscovery.ssdpDiscovery
                        ws?.start()
                        val n = WifiDiscovery.listener
                        // Notifies the discovery listener, if one is set, with this fixed string.
                        n?.onDiscoveryStarted("WiFi;mDNS;mDNS;")
                    }
                }
            } else if (WifiDiscovery.isScanning) {
                WifiDiscovery.stopDiscovery(context)
            }
        }
    }

    /**
     * Only the displayed child is set here, so whatever in and out animations setContainerView
     * last chose play during the switch.
     */
    fun showPage(page: Int) {
        (findViewCached(R.id.vf_container_flipper) as ViewFlipper).displayedChild = page
        val title = findViewCached(R.id.tv_slide_up_title) as TextView
        title.text = when (page) {
            // Page 1 shows the connection controller's hostname. Page 2 calls submit on the enter
            // pass code view before setting its title, and page 0 or any other index shows the
            // select meeting room title.
            1 -> ConnectionController.hostname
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
        // Paired with the removal in onDetachedFromWindow, so AppStateHolder holds flowListener
        // only while the view is attached.
        AppStateHolder.addListener(flowListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppStateHolder.listeners.remove(flowListener)
    }
}
