/*
 * Runs the presenter's main screen: a slide-up panel (a bottom sheet on phones), a drawer, a list
 * of news cards and the room-connection controls, all tied to app-wide singletons. onCreateView
 * builds the binding and onViewCreated wires the views, observers and listeners to AppStateHolder,
 * SenderManager and ConnectionAssistant; onDestroyView removes the two global listeners again. The
 * back button works through a fixed order: close the drawer, then collapse or disconnect the
 * panel, then hand the event to the activity. The drawer-open flag and the panel-expanded flag
 * live in a fragment-scoped view model and steer that back handling.
 */
package com.ralletor.clickshare2.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clickshare.tasks.ClickShareHiltFragment
import bottomsheet.BottomSheetHelper
import bottomsheet.BottomSheetStateCallback
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ClickShareService
import com.ralletor.clickshare2.mirroring.SenderManager
import com.ralletor.clickshare2.ui.SelectMeetingRoomView
import com.ralletor.clickshare2.ui.SlideUpView
import com.ralletor.clickshare2.viewmodel.NewsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import app.controller.AppStateHolder
import app.controller.ConnectionController
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.FragmentClickShareMainBinding
import android.widget.ViewFlipper
import com.ralletor.clickshare2.ui.BaseUnitCandidateView
import com.ralletor.clickshare2.ui.EnterPassCodeView
import com.ralletor.clickshare2.ui.ShareButtonView
import app.clickshare.tasks.FragmentTouchListener
import app.clickshare.tasks.MainFragmentClickListener
import app.clickshare.tasks.MainFragmentFlagObserver
import app.clickshare.tasks.MainFragmentMenuClickListener
import app.clickshare.tasks.MainFragmentStateObserver
import app.clickshare.tasks.NoteSwipeCallback
import app.clickshare.tasks.UltrasoundObserverCoroutine
import app.clickshare.tasks.PairingPasscodeListener
import app.clickshare.tasks.SetPresentSenseAction
import app.clickshare.tasks.RemoveNewsCardAction
import app.clickshare.tasks.ShowRatingAction
import app.clickshare.tasks.StartUltrasoundAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import feedback.NewsCardAdapter
import permission.PermissionLauncher
import model.ScanState
import status.AppStatus
import app.clickshare.devices.ConnectionAssistant
import app.clickshare.devices.DevicesModel
import app.clickshare.tasks.tryConnectionAssistant
import app.analytics.AmplitudeTracker
import app.analytics.ConnectionType
import ultrasound.UltrasoundScanner
import app.ui2.OneShotViewModel
import app.ui2.SharingViewModel
import app.ui2.SharingViewModelFactory
import app.ui2.StateViewModel
import kotlin.coroutines.resume

/**
 * mUltrasoundScanner is read in onViewCreated, and no line here assigns it, so it must already
 * hold a scanner by then.
 */
class ClickShareMainFragment : ClickShareHiltFragment() {
  /**
   * Assigned in onCreateView; the listeners, the back callback and findEnterPassCodeView all read
   * it, so none of them may run before that.
   */
  lateinit var binding: FragmentClickShareMainBinding

  /**
   * Activity-scoped, so consumed and singleEvent outlive this fragment: the one-time check in
   * onResume is not repeated when the fragment is recreated.
   */
  private val mainViewModel: OneShotViewModel by activityViewModels()
  /**
   * Fragment-scoped: started mirrors whether the drawer is open, and enabled whether the control
   * panel is expanded, which onSaveInstanceState stores.
   */
  val controlPanelViewModel: StateViewModel by viewModels()
  val newsViewModel: NewsViewModel by activityViewModels()
  @JvmField val bottomSheetHelper = BottomSheetHelper<SlideUpView>()
  private val permissionLauncher = PermissionLauncher(this, ActivityResultContracts.RequestPermission())

  private val scanStateListener = object : AppStateHolder.ScanStateListener {
    override fun onScanStateChanged(oldState: ScanState, newState: ScanState) {
      // Acts only when a scan ends, and only if the panel shows a refresh in progress: it stops
      // that spinner and then updates the buttons.
      if (oldState == ScanState.Scanning && newState == ScanState.Idle) {
        val slideUpView = binding.slideUpView
        if (slideUpView.isRefreshing) {
          slideUpView.isRefreshing = false
          slideUpView.findViewById<View>(R.id.iv_refresh).clearAnimation()
          // scope is the fragment lifecycle's coroutine scope set in onCreateView; while it is
          // null the update is skipped.
          slideUpView.scope?.launch {
            slideUpView.updateConnectionButtons()
            // No room found: the connection assistant, when it is on, opens to check the Wi-Fi
            // (unless it is on screen already), however it was closed before.
            if (DevicesModel.getDevices().isEmpty() && ConnectionAssistant.assistantState.value == true) {
              tryConnectionAssistant(true)
            }
          }
        }
      }
    }

    // Debounces candidate updates: the first update posts updateRunnable after delayMillis, and
    // later ones only set filterChanged for that pending run. Example: three updates inside one
    // delay give one posted run.
    override fun onCandidatesUpdated() {
      val candidateView = binding.slideUpView.findViewById<BaseUnitCandidateView>(R.id.bucv_candidate_list)
      if (!candidateView.filterPending) {
        candidateView.filterChanged = true
        candidateView.filterPending = true
        candidateView.updateHandler.postDelayed(candidateView.updateRunnable, candidateView.delayMillis)
      } else {
        candidateView.filterChanged = true
      }
      val slideUpView = binding.slideUpView
      slideUpView.scope?.launch {
        slideUpView.updateCandidateUnits()
      }
    }
  }

  private val drawerListener = object : DrawerLayout.DrawerListener {
    // slideOffset runs from 0 (closed) to 1 (open): a 300 px drawer at offset 0.5 moves the
    // overlay by -150 px. The keyboard is hidden on every slide event.
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
      // 오버레이 위치 이동
      binding.bgOverlay.translationX = -drawerView.width * slideOffset

      // 슬라이드 중 키보드 숨기기
      hideSoftKeyboard(this@ClickShareMainFragment)
    }

    override fun onDrawerOpened(drawerView: View) {
      // The back callback reads this flag first, so an open drawer is closed before anything else
      // happens.
      controlPanelViewModel.started.set(true)
    }

    override fun onDrawerClosed(drawerView: View) {
      controlPanelViewModel.started.set(false)
    }

    override fun onDrawerStateChanged(newState: Int) {
    }
  }

  private val meetingRoomListener = object : SelectMeetingRoomView.MeetingRoomListener {
    override fun onMeetingRoomSelected(connectTarget: String) {
      // The type is set before connect is called, so it is already in place when the connection
      // starts.
      AmplitudeTracker.connectionType = ConnectionType.CNI
      ConnectionController.connect(requireContext(), connectTarget, true)
    }
  }

  private val contentViewListener = object : SenderManager.ContentViewListener() {
    // Only changes arrive here; onViewCreated writes the current value once before it registers
    // this listener.
    override fun onContentViewSupportedState(connected: Boolean) {
      AppStateHolder.viewModel().setConnected(connected)
    }
  }

  lateinit var newsAdapter: NewsCardAdapter
  lateinit var mUltrasoundScanner: UltrasoundScanner
  var snackbar: Snackbar? = null
  var scanInProgress = false
  var isConnectionAssistantShown = false

  /** Starts listening for the rooms' ultrasound beacons (PresentSense): the start-up and a refresh scan. */
  fun startUltrasound() {
    StartUltrasoundAction(this).invoke()
  }

  /**
   * A lookup through the binding, so it works only between onCreateView and the end of the view.
   */
  fun findEnterPassCodeView(): EnterPassCodeView = binding.slideUpView.findViewById(R.id.epcv_enter_pass_code)

  /**
   * Returns true at once when the permission is held. Otherwise it shows a non-cancelable
   * rationale dialog, suspends until OK is pressed, then asks for the permission and returns the
   * answer.
   */
  suspend fun requestLocationPermission(): Boolean {
    val permission = Manifest.permission.ACCESS_FINE_LOCATION
    val context = requireContext()

    val isPermissionGranted =
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    if (isPermissionGranted) {
      return true
    }

    val title = getString(R.string.location_permission_rationale_title)
    val message = getString(R.string.location_permission_rationale_content)
    val okLabel = getString(R.string.got_it)

    // 설명 대화상자를 닫을 때까지 대기한 뒤 권한 요청
    suspendCancellableCoroutine<Boolean> { continuation ->
      val dialog = AlertDialog.Builder(
        context,
        android.R.style.Theme_Material_Dialog_Alert
      )
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(okLabel) { _, _ -> continuation.resume(true) }
        .create()
        .also { it.show() }
      // A view destroyed while the dialog shows cancels the wait; the dialog goes with it.
      continuation.invokeOnCancellation { dialog.dismiss() }

      // getButton returns the button only after show(), which is why the dialog is shown in the
      // builder chain before this.
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
        isAllCaps = false
        setTextColor(context.getColor(R.color.setting_dialog_button_text))
      }
    }

    // Reached only after OK; if the wait was cancelled, the coroutine ends with a
    // CancellationException and no request is made.
    val granted = permissionLauncher.requestPermission(permission)
    if (!granted) {
      requireActivity().shouldShowRequestPermissionRationale(permission)
    }
    return granted
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered with this fragment as owner, so the callback is active only while the fragment is
    // started and is removed when it is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      when {
        controlPanelViewModel.started.get() -> {
          // Drawer 닫기
          this@ClickShareMainFragment.binding.navigationView.onCloseAction?.invoke()
        }

        controlPanelViewModel.enabled.value == true -> {
          val flipper = this@ClickShareMainFragment.binding.slideUpView.findViewById<ViewFlipper>(R.id.vf_container_flipper)
          val currentChild = flipper.displayedChild

          // Child 0 of the flipper only collapses the panel; any other child sends the disconnect
          // action to ClickShareService instead. Example: an expanded panel showing child 1
          // disconnects.
          if (currentChild == 0) {
            // 닫기
            controlPanelViewModel.enabled.postValue(false)
          } else {
            // 연결 해제
            val context = requireContext()
            val intent = Intent(context, ClickShareService::class.java).apply {
              action = "com.ralletor.clickshare2.DISCONNECT"
            }
            context.startService(intent)
          }
        }

        else -> {
          // LiveData에 뒤로가기 이벤트 전달
          this@ClickShareMainFragment.mainViewModel.singleEvent.value = Unit
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentClickShareMainBinding.inflate(inflater, container, false)
    binding.setConnectionViewModel(AppStateHolder.viewModel())

    val slideUpView = binding.slideUpView
    // The panel receives the fragment's lifecycle events, and its scope is that lifecycle's scope,
    // used by the scan listener's launches.
    lifecycle.addObserver(slideUpView)
    slideUpView.scope = lifecycle.coroutineScope
    savedInstanceState?.let {
      // Restores the expanded flag saved by onSaveInstanceState; a bundle without the key expands
      // the panel.
      controlPanelViewModel.enabled.postValue(it.getBoolean("KEY_IS_CONTROL_PANEL_EXPANDED", true))
    }

    return binding.root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Stores the flag that onCreateView reads back under the same key.
    val enabled = controlPanelViewModel.enabled.value!!
    outState.putBoolean("KEY_IS_CONTROL_PANEL_EXPANDED", enabled)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops global callbacks into this view's binding once the view is gone.
    SenderManager.removeContentViewListener(contentViewListener)
    AppStateHolder.scanStateListener = null
  }

  override fun onResume() {
    super.onResume()

    // 첫 번째 onResume에서만 실행
    val hasEvent = mainViewModel.consumed.getAndSet(true)

    if (ConnectionAssistant.assistantState.value == true && !hasEvent) {
      // Launched in the view's scope, so the wait on the dialog ends with the view.
      viewLifecycleOwner.lifecycleScope.launch {
        requestLocationPermission()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.setShareViewModel(controlPanelViewModel)
    // Lets the data-binding expressions follow the view models' LiveData for the life of the view.
    binding.lifecycleOwner = viewLifecycleOwner

    // An observer of this view's own: LiveData refuses one observer for a second lifecycle, and a
    // notification opens another main screen while this one lives.
    mUltrasoundScanner.scanState.observe(viewLifecycleOwner, object : Observer<Boolean> { override fun onChanged(value: Boolean) {} })

    // Runs in the view's scope, so it is cancelled when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch { UltrasoundObserverCoroutine(this@ClickShareMainFragment)() }

    // Configure recycler
    newsAdapter = NewsCardAdapter(newsViewModel, SetPresentSenseAction(this))
    // Swiping a card away asks to confirm before a meeting note is deleted.
    ItemTouchHelper(NoteSwipeCallback(this)).attachToRecyclerView(binding.rvParticipants)
    with(binding.rvParticipants) {
      layoutManager = LinearLayoutManager(requireContext())
      setHasFixedSize(true)
      adapter = newsAdapter
    }

    // Bottom Sheet
    if (!resources.getBoolean(R.bool.isTablet)) {
      val slideUpView = binding.slideUpView
      bottomSheetHelper.view = slideUpView
      bottomSheetHelper.onExpanded = { }
      bottomSheetHelper.onCollapsed = { }
      val behavior = BottomSheetBehavior.from(slideUpView)
      behavior.isHideable = false
      behavior.peekHeight = bottomSheetHelper.view.context.resources
        .getDimension(R.dimen.bottom_sheet_peek_height).toInt()
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
      bottomSheetHelper.behavior = behavior
      behavior.addBottomSheetCallback(BottomSheetStateCallback(bottomSheetHelper))
    }

    // Scoped to this fragment; the factory is used only when no SharingViewModel exists for it
    // yet.
    val shardButtonVM = ViewModelProvider(
      this@ClickShareMainFragment,
      SharingViewModelFactory(ShowRatingAction(this))
    ).get(SharingViewModel::class.java)
    binding.slideUpView.findViewById<ShareButtonView>(R.id.sbv_share_button).setViewModel(shardButtonVM)

    binding.slideUpView.findViewById<View>(R.id.iv_screenshot).setOnClickListener(MainFragmentClickListener(this, 1))

    binding.slideUpView.findViewById<View>(R.id.iv_content_control).setOnClickListener(MainFragmentMenuClickListener(this, 2))

    // Runs in the fragment's lifecycleScope rather than the view's, so it ends when the fragment
    // is destroyed.
    binding.slideUpView.ultrasoundScanAction = {
      lifecycleScope.launch {
        startUltrasound()
      }
    }

    // The same debounce as onCandidatesUpdated, so the candidate list is filtered once for the new
    // view.
    val candidateView = binding.slideUpView.findViewById<BaseUnitCandidateView>(R.id.bucv_candidate_list)
    if (!candidateView.filterPending) {
      candidateView.filterChanged = true
      candidateView.filterPending = true
      candidateView.updateHandler.postDelayed(candidateView.updateRunnable, candidateView.delayMillis)
    } else {
      candidateView.filterChanged = true
    }

    // Seeds the connection state, since contentViewListener is added only at the end of this
    // method.
    AppStateHolder.viewModel().setConnected(SenderManager.isContentViewSupported())

    // Control Panel State
    controlPanelViewModel.enabled.observe(viewLifecycleOwner, MainFragmentFlagObserver(this, 0))
    newsViewModel.newsItems.observe(viewLifecycleOwner, MainFragmentStateObserver(this, 0))
    AppStatus.dataUsageEnabled.observe(viewLifecycleOwner, MainFragmentFlagObserver(this, 1))
    ConnectionAssistant.assistantBusy.observe(viewLifecycleOwner, MainFragmentStateObserver(this, 1))
    ConnectionAssistant.assistantState.observe(viewLifecycleOwner, MainFragmentFlagObserver(this, 2))
    AppStatus.labEnabled.observe(viewLifecycleOwner, MainFragmentStateObserver(this, 2))

    binding.ivMenuButton.setOnClickListener(MainFragmentClickListener(this, 0))

    binding.navigationView.onCloseAction = {
      binding.drawerLayout.closeDrawers()
    }

    // Drawer Layout
    binding.drawerLayout.addDrawerListener(drawerListener)
    // Locked closed, so a swipe cannot open the drawer; only code can open it, and onCloseAction
    // closes it again.
    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    binding.slideUpView.findViewById<SelectMeetingRoomView>(R.id.smr_select_meeting_room).listener = meetingRoomListener

    binding.slideUpView.findViewById<View>(R.id.ll_slide_area).setOnClickListener(MainFragmentMenuClickListener(this, 0))

    // Add viewListener
    findEnterPassCodeView().listener = PairingPasscodeListener()

    newsAdapter.onItemClick = { RemoveNewsCardAction(this).invoke(it) }
    newsAdapter.onDismiss = { }
    newsAdapter.onPrimaryAction = { }
    newsAdapter.onSecondaryAction = { }

    with(binding.rvParticipants) {
      addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {})
      setOnTouchListener(FragmentTouchListener(0, this@ClickShareMainFragment))
    }

    binding.viewBlur?.setOnClickListener(MainFragmentMenuClickListener(this, 1))

    // Registered last, after every view these listeners touch has been set up.
    SenderManager.addContentViewListener(contentViewListener)
    // AppStateHolder holds one scan listener, so this replaces any previous one.
    AppStateHolder.scanStateListener = scanStateListener
  }

  companion object {
    @JvmField
    val defaultFlags = 0

    /**
     * With no view the window token is null and nothing is hidden.
     */
    @JvmStatic
    fun hideSoftKeyboard(fragment: ClickShareMainFragment) {
      val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
    }

    /**
     * Depends on the enum's declaration order: ordinal 1 gives true and ordinal 3 gives false, so
     * adding or reordering constants changes the result.
     */
    @JvmStatic
    fun isNotSharingState(): Boolean {
      // ordinal 2, 3 상태가 아닐 때 true
      val ordinal = AppStateHolder.appState().ordinal
      return ordinal != 2 && ordinal != 3
    }
  }
}
