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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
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
import connection.ConnectionManager
import connection.Connector
import contract.RequestPermissionContract
import app.databinding.FragmentClickShareMainBinding
import kotlinx.android.synthetic.main.fragment_click_share_main.*
import kotlinx.android.synthetic.main.view_slide_up.view.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import news.NewsAdapter
import permission.PermissionLauncher
import scanner.ScanState
import status.AppStatus
import tracking.ConnectionEvent
import tracking.ConnectionTracking
import ultrasound.UltrasoundScanner
import viewmodels.MainViewModel
import viewmodels.ShareButtonViewModel
import viewmodels.ShareButtonViewModelFactory
import app.ui2.StateViewModel
import kotlin.coroutines.resume

class ClickShareMainFragment : BaseFragment() {
  lateinit var binding: FragmentClickShareMainBinding

  private val mainViewModel: MainViewModel by activityViewModels()
  private val controlPanelViewModel: StateViewModel by viewModels()
  private val newsViewModel: NewsViewModel by activityViewModels()
  private val bottomSheetHelper = BottomSheetHelper<SlideUpView>()
  private val permissionLauncher = PermissionLauncher(this, RequestPermissionContract())

  /**
   * Only the Scanning to Idle transition stops the refresh spinner and rebuilds the connection
   * buttons, and only if a refresh is showing.
   */
  private val scanStateListener = object : ConnectionManager.ScanStateListener {
    override fun onScanStateChanged(oldState: ScanState, newState: ScanState) {
      if (oldState == ScanState.Scanning && newState == ScanState.Idle) {
        val slideUpView = binding.suvSlideUp
        if (slideUpView.isRefreshing) {
          slideUpView.isRefreshing = false
          slideUpView.iv_refresh.clearAnimation()
          slideUpView.scope?.launch {
            slideUpView.updateConnectionButtons()
          }
        }
      }
    }

    override fun onCandidatesUpdated() {
      val candidateView = binding.suvSlideUp.bucv_candidate_list
      // Debounces candidate refreshes. The first call posts updateRunnable after updateInterval,
      // and later calls only set updateRequested. A burst of updates therefore yields one posted
      // runnable.
      if (!candidateView.isUpdating) {
        candidateView.updateRequested = true
        candidateView.isUpdating = true
        candidateView.updateHandler.postDelayed(candidateView.updateRunnable, candidateView.updateInterval)
      } else {
        candidateView.updateRequested = true
      }
      val slideUpView = binding.suvSlideUp
      slideUpView.scope?.launch {
        slideUpView.updateCandidateUnits()
      }
    }
  }

  private val drawerListener = object : DrawerLayout.DrawerListener {
    // The overlay moves left with the drawer. For example, a 300 px drawer at offset 0.5 gives
    // translationX -150.
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
      // 오버레이 위치 이동
      binding.overlay.translationX = -drawerView.width * slideOffset

      // 슬라이드 중 키보드 숨기기
      hideSoftKeyboard(this@ClickShareMainFragment)
    }

    // started mirrors the drawer being open and is read by the back handler.
    override fun onDrawerOpened(drawerView: View) {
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
      // The tracking source is set before connect so the attempt is attributed to meeting-room
      // selection.
      ConnectionTracking.source = ConnectionEvent.Source.CNI
      Connector.connect(requireContext(), connectTarget)
    }
  }

  private val contentViewListener = object : SenderManager.ContentViewListener() {
    override fun onContentViewSupportedState(connected: Boolean) {
      ConnectionManager.connectionViewModel?.setConnected(connected)
    }
  }

  private lateinit var newsAdapter: NewsAdapter
  lateinit var mUltrasoundScanner: UltrasoundScanner
  private var snackbar: Snackbar? = null
  private var isScanInProgress = false

  /**
   * Returns true at once if fine location is already granted. Otherwise it suspends until the
   * rationale dialog is acknowledged and then until the system permission result arrives.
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

      // Dialog buttons exist only after show(), so the positive button can only be styled here.
      // The dialog is not cancelable, so only this button resumes the waiting coroutine.
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
        isAllCaps = false
        setTextColor(context.getColor(R.color.setting_dialog_button_text))
      }
    }

    // The system request is made only after the rationale has been dismissed.
    val granted = permissionLauncher.requestPermission(permission)
    if (!granted) {
      requireActivity().shouldShowRequestPermissionRationale(permission)
    }
    return granted
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Back handling order matters. An open drawer closes first, then an enabled control panel is
    // handled, and otherwise the event goes to mainViewModel.
    requireActivity().onBackPressedDispatcher.addCallback {
      when {
        controlPanelViewModel.started.get() -> {
          // Drawer 닫기
          this@ClickShareMainFragment.binding.drawerMenu.onCloseAction?.invoke()
        }

        controlPanelViewModel.enabled.value == true -> {
          val flipper = this@ClickShareMainFragment.binding.suvSlideUp.vf_container_flipper
          val currentChild = flipper.displayedChild

          // Child 0 only collapses the panel. Any other child sends a disconnect action to
          // ClickShareService.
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
    binding.connectionViewModel = ConnectionManager.connectionViewModel

    val slideUpView = binding.suvSlideUp
    lifecycle.addObserver(slideUpView)
    slideUpView.scope = lifecycle.coroutineScope
    // Restores the panel state after recreation, defaulting to expanded when the key is absent.
    savedInstanceState?.let {
      controlPanelViewModel.enabled.postValue(it.getBoolean("KEY_IS_CONTROL_PANEL_EXPANDED", true))
    }

    return binding.root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // enabled must hold a value here, because a null value throws.
    val enabled = controlPanelViewModel.enabled.value!!
    outState.putBoolean("KEY_IS_CONTROL_PANEL_EXPANDED", enabled)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    SenderManager.removeContentViewListener(contentViewListener)
    ConnectionManager.scanStateListener = null
  }

  override fun onResume() {
    super.onResume()

    // 첫 번째 onResume에서만 실행
    val hasEvent = mainViewModel.consumed.getAndSet(true)

    if (AppStatus.scanningEnabled.value == true && !hasEvent) {
      // Runs in the view's scope, so destroying the view cancels a pending dialog wait or
      // permission request.
      viewLifecycleOwner.lifecycleScope.launch {
        requestLocationPermission()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.shareViewModel = controlPanelViewModel
    binding.lifecycleOwner = viewLifecycleOwner

    mUltrasoundScanner.scanState.observe(viewLifecycleOwner) { }

    viewLifecycleOwner.lifecycleScope.launch { }

    // Configure recycler
    newsAdapter = NewsAdapter(newsViewModel) { }
    // Zero drag and swipe flags mean this helper starts no drag or swipe.
    ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, 0) {
      override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
      ): Boolean = false

      override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      }
    }).attachToRecyclerView(binding.recycler)
    with(binding.recycler) {
      layoutManager = LinearLayoutManager(requireContext())
      setHasFixedSize(true)
      adapter = newsAdapter
    }

    // Bottom Sheet
    if (!resources.getBoolean(R.bool.isTablet)) {
      val slideUpView = binding.suvSlideUp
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

    val shardButtonVM = ViewModelProvider(
      this@ClickShareMainFragment,
      ShareButtonViewModelFactory { }
    ).get(ShareButtonViewModel::class.java)
    binding.suvSlideUp.sbv_share_button.viewModel = shardButtonVM

    binding.suvSlideUp.iv_screenshot.setOnClickListener { }

    binding.suvSlideUp.iv_content_control.setOnClickListener { }

    binding.suvSlideUp.ultrasoundScanAction = {
      lifecycleScope.launch {
        mUltrasoundScanner.startScanning()
      }
    }

    val candidateView = binding.suvSlideUp.bucv_candidate_list
    // Makes the initial candidate refresh request through the same debounce as
    // onCandidatesUpdated.
    if (!candidateView.isUpdating) {
      candidateView.updateRequested = true
      candidateView.isUpdating = true
      candidateView.updateHandler.postDelayed(candidateView.updateRunnable, candidateView.updateInterval)
    } else {
      candidateView.updateRequested = true
    }

    // Sets the connected state once from current support, before the listener below is registered.
    ConnectionManager.connectionViewModel?.setConnected(SenderManager.isContentViewSupported())

    // Control Panel State
    controlPanelViewModel.enabled.observe(viewLifecycleOwner) { }
    newsViewModel.newsItems.observe(viewLifecycleOwner) { }
    AppStatus.connectivityStatus.observe(viewLifecycleOwner) { }
    AppStatus.networkStatus.observe(viewLifecycleOwner) { }
    AppStatus.scanningEnabled.observe(viewLifecycleOwner) { }
    AppStatus.serviceStatus.observe(viewLifecycleOwner) { }

    binding.menuButton.setOnClickListener { }

    binding.drawerMenu.onCloseAction = {
      binding.drawerLayout.closeDrawers()
    }

    // Drawer Layout
    binding.drawerLayout.addDrawerListener(drawerListener)
    // Swipe gestures cannot open the drawer.
    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    binding.suvSlideUp.smr_select_meeting_room.listener = meetingRoomListener

    binding.suvSlideUp.ll_slide_area.setOnClickListener { }

    // Add viewListener
    epcv_enter_pass_code.listener = { }

    newsAdapter.onItemClick = { }
    newsAdapter.onItemDismiss = { }
    newsAdapter.onLinkClick = { }
    newsAdapter.onItemShown = { }

    with(binding.recycler) {
      addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {})
      setOnTouchListener { _, _ -> false }
    }

    binding.outsideArea?.setOnClickListener { }

    // Registered last, after the views are wired. Both registrations are undone in onDestroyView.
    SenderManager.addContentViewListener(contentViewListener)
    // ConnectionManager holds one scan listener, so this replaces any previous one.
    ConnectionManager.scanStateListener = scanStateListener
  }

  companion object {
    fun hideSoftKeyboard(fragment: ClickShareMainFragment) {
      val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
    }

    /**
     * Returns false only for ordinals 2 and 3. It depends on the declaration order of the state
     * enum, so reordering it changes the result.
     */
    fun isNotSharingState(): Boolean {
      // ordinal 2, 3 상태가 아닐 때 true
      val ordinal = ConnectionManager.state.ordinal
      return ordinal != 2 && ordinal != 3
    }
  }
}
