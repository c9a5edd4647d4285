/*
 * Drives the screenshot screen in one of two modes, chosen in onCreate from the navigation
 * argument and read again in onViewCreated. In Preview, frames from SenderManager's content view
 * pass through the listener into ScreenshotPersistCoroutine. A polling job runs
 * ScreenshotPreviewTaskCoroutine, showPreview puts a frame on screen, and the save icon calls
 * saveScreenshot under the progress dialog. In Review, the pager's adapter shows the note's
 * images, page changes go to the view model's selectedIndex, and shareScreenshot sends the current
 * page's file. contentBytes is only read under persistMutex, and onDestroyView detaches the
 * listener and dismisses the popup and the dialog.
 */
package com.ralletor.clickshare2.fragments

import android.app.ProgressDialog
import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.clickshare.tasks.LiveDataObserver
import app.clickshare.tasks.ScreenshotClickListener
import app.clickshare.tasks.ScreenshotHiltFragment
import app.clickshare.tasks.ScreenshotObserver
import app.clickshare.tasks.ScreenshotPersistCoroutine
import app.clickshare.tasks.ScreenshotPreviewTaskCoroutine
import app.clickshare.tasks.ShowContentErrorDialogCoroutine
import app.clickshare.tasks.ShowSharePopupAction
import app.clickshare.tasks.initObservers
import app.coroutines.ClickActionListener
import app.databinding.FragmentScreenshotBinding
import app.databinding.ScreenshotViewBinding
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.mirroring.SenderManager
import com.ralletor.clickshare2.viewmodel.NewsViewModel
import com.ralletor.clickshare2.viewmodel.ScreenshotViewModel
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import screenshot.ScreenshotCallback

/**
 * Screenshots of the room display. Without a meeting (the "meetingId" -1) it previews the room
 * display from the base unit's content view and saves it as a meeting note (Preview); with a
 * note's "meetingId" it reviews that note's screenshots page by page, with zoom and pan, delete and
 * share (Review).
 */
class ScreenshotFragment : ScreenshotHiltFragment() {

    enum class Mode { Preview, Review }

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not the activity; the
     * layout binds to it in onCreateView.
     */
    val viewModel: ScreenshotViewModel by viewModels()
    /**
     * Activity-scoped and shared with other screens; it is kept as a Lazy and only resolved in
     * Review, when onViewCreated reads its value.
     */
    val newsViewModel: Lazy<NewsViewModel> = activityViewModels()
    lateinit var binding: FragmentScreenshotBinding
    /**
     * Built with the fragment, before any view exists, so it outlives each view; its inner
     * PageCallback writes to this fragment's viewModel.
     */
    val adapter = ScreenshotAdapter(PageCallback())

    /** Id of the reviewed meeting note. */
    @JvmField
    var screenshotId = -1

    @JvmField
    var sharePopup: PopupWindow? = null

    /** Guards contentBytes, the last frame the base unit sent. */
    val persistMutex = Mutex()
    var contentBytes: ByteArray? = null

    /** Number of content-view frames stored so far. */
    @Volatile
    var previewState = 0

    /** The preview polling job. */
    var job: Job? = null

    /** When the previewed frame was shown; the saved screenshot's date. */
    var savedDate = Date()
    private var progress: ProgressDialog? = null

    /**
     * Registered only in Preview and removed in onDestroyView. Its callbacks start coroutines on
     * the fragment's lifecycleScope, which lasts past the view.
     */
    private val contentViewListener = object : SenderManager.ContentViewListener() {
        override fun onContentViewAvailable(buffer: ByteArray) {
            lifecycleScope.launch {
                ScreenshotPersistCoroutine(this@ScreenshotFragment, buffer)()
                // Counted only after the persist coroutine returns, so a count of 1 means one
                // frame went through ScreenshotPersistCoroutine.
                previewState++
            }
        }

        override fun onContentViewMaximumUsersReached() {
            lifecycleScope.launch {
                // onMaxUsersReached runs before the dialog is launched, in the same coroutine.
                onMaxUsersReached()
                showContentErrorDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation graph gives "meetingId" a default of -1: the screenshot icon's preview.
        screenshotId = arguments?.getInt("meetingId", -1) ?: -1
        // Any id but -1 turns on Review before the view exists, so onViewCreated already sees it;
        // without arguments the id stays -1.
        if (screenshotId != -1) {
            viewModel.mode.value = Mode.Review
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScreenshotBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for the layout's LiveData expressions to update; it is tied to the view, so they
        // stop with it.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectedIndex.value = position
            }
        })
        // ViewPager2 clamps currentItem to the page range, so previous on the first page and next
        // on the last one stay put.
        binding.ivPrevious.setOnClickListener { binding.viewPager.currentItem -= 1 }
        binding.ivNext.setOnClickListener { binding.viewPager.currentItem += 1 }
        // One listener class serves delete and save, told apart by its second argument: 0 here, 1
        // on the save icon.
        binding.ivDelete.setOnClickListener(ScreenshotClickListener(this, 0))
        view.findViewById<View>(R.id.iv_back)?.setOnClickListener(ClickActionListener(1, this))
        // Read once, after onCreate has set it; it decides the icons and which branch below runs.
        val review = viewModel.mode.value == Mode.Review
        // Observed so that its value is there when the delete icon asks for it.
        viewModel.modeTransform.observe(viewLifecycleOwner) { binding.ivDelete.isVisible = it }
        view.findViewById<View>(R.id.iv_share)?.let {
            it.isVisible = review
            it.setOnClickListener { anchor -> ShowSharePopupAction(this).invoke(anchor) }
        }
        view.findViewById<View>(R.id.iv_save)?.let {
            it.isVisible = !review
            it.setOnClickListener(ScreenshotClickListener(this, 1))
        }
        if (review) {
            newsViewModel.value.newsItems.observe(viewLifecycleOwner, LiveDataObserver(0, this))
            val noteObserver = ScreenshotObserver(this, 1)
            // Null notes are dropped here, so noteObserver only ever gets a note.
            viewModel.selectedMeetingNote.observe(viewLifecycleOwner) { it?.let(noteObserver::onChanged) }
            viewLifecycleOwner.lifecycleScope.launch { initObservers() }
        } else {
            // The listener is added before the content view starts, so the first frame already
            // finds it.
            SenderManager.addContentViewListener(contentViewListener)
            SenderManager.startContentView()
            // Launched on the view's lifecycle scope, so the job is cancelled when the view is
            // destroyed.
            job = viewLifecycleOwner.lifecycleScope.launch {
                ScreenshotPreviewTaskCoroutine(this@ScreenshotFragment)()
            }
        }
    }

    override fun onDestroyView() {
        SenderManager.removeContentViewListener(contentViewListener)
        // The popup and the dialog are dismissed and forgotten so they don't outlive the view;
        // progressDialog then builds a new dialog with the next view's context.
        sharePopup?.dismiss()
        sharePopup = null
        progress?.dismiss()
        progress = null
        super.onDestroyView()
    }

    /**
     * Shows a content-view frame as the preview.
     */
    fun showPreview(bytes: ByteArray) {
        binding.ivScreenshot.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        // Stamped when the frame is shown, so saveScreenshot names the file after the shown frame,
        // not after the tap on save.
        savedDate = Date()
        viewModel.imageReady.value = true
    }

    /**
     * Tells that the room display can't be shown; its button leaves the screen.
     */
    @Suppress("UNCHECKED_CAST")
    fun showContentErrorDialog() {
        lifecycleScope.launch(block = ShowContentErrorDialogCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Writes the previewed frame to a file, with the progress dialog shown; returns its URI, or ""
     * when nothing was written.
     */
    suspend fun saveScreenshot(): String {
        progressDialog().show()
        // The lock is held only while the reference is read, not while the file is written.
        val bytes = persistMutex.withLock { contentBytes } ?: return ""
        // The name is the millisecond time of savedDate: a time of 1234 gives "screenshot_1234".
        return viewModel.saveScreenshotImage("screenshot_${savedDate.time}", bytes)
    }

    /**
     * One dialog per view, reused by later calls; it is not cancelable, so back doesn't hide it.
     */
    fun progressDialog(): ProgressDialog =
        progress ?: ProgressDialog(requireContext()).also {
            it.setCancelable(false)
            progress = it
        }

    /**
     * Runs block each time the lifecycle reaches STARTED, cancelling it when it stops.
     */
    fun launchWithLifecycle(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit): Job =
        lifecycle.coroutineScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block) }

    /**
     * Only an unzoomed page lets the pager swipe.
     */
    inner class PageCallback : ScreenshotCallback {
        /**
         * Only onInteractionChanged acts, by copying its flag to reviewState; zoom, boundary and
         * offset reports need nothing here.
         */
        override fun onZoomStarted() {}

        override fun onBoundaryChecked(isZoomed: Boolean) {}

        override fun onInteractionChanged(enabled: Boolean) {
            viewModel.reviewState.value = enabled
        }

        override fun onInitialOffset(offset: Int) {}
    }

    /**
     * Pages of the reviewed note: one zoomable image per screenshot path.
     */
    class ScreenshotAdapter(private val callback: ScreenshotCallback) :
        RecyclerView.Adapter<ScreenshotAdapter.PageHolder>() {
        private var items: List<String> = emptyList()

        class PageHolder(val binding: ScreenshotViewBinding) : RecyclerView.ViewHolder(binding.root)

        fun setItems(list: List<*>) {
            // Entries that are not strings are dropped: ["a.jpg", null, 3] keeps only "a.jpg".
            items = list.filterIsInstance<String>()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(ScreenshotViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // All pages report to the same callback; requestLayout asks for a new layout pass,
            // since the holder may be recycled from another page.
            holder.binding.ivImage.screenShotImageCallback = callback
            holder.binding.ivImage.imageUri = items[position]
            holder.binding.ivImage.requestLayout()
        }
    }

    companion object {
        /** Read by the screen's Java listeners, a leftover of their compiled form; nothing uses its value. */
        @JvmField
        val defaultFlags = 0

        /**
         * Shares the shown screenshot's file through the chooser.
         */
        @JvmStatic
        fun shareScreenshot(fragment: ScreenshotFragment) {
            val context = fragment.requireContext()
            val path = Uri.parse(fragment.viewModel.getCurrentPath()).path
            if (path.isNullOrEmpty() || !File(path).exists()) {
                Log.e("ClickShareApp", "Cannot share the screenshot, no file")
                return
            }
            // The authority, the package name plus ".provider", must match a FileProvider the app
            // declares, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", File(path))
            val intent = Intent(Intent.ACTION_SEND)
            // The URI goes both as ClipData and as EXTRA_STREAM; with the read grant flag, the app
            // picked in the chooser may open the content URI.
            intent.clipData = ClipData.newRawUri("screenshot", uri)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "image/jpeg"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, "screenshot"))
        }
    }
}
