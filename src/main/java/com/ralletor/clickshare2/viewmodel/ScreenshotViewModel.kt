package com.ralletor.clickshare2.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.ralletor.clickshare2.fragments.ScreenshotFragment
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import livedata.MediatorObserver
import livedata.SourceMerger
import model.NewsCard
import app.clickshare.devices.ScreenshotRepo

class ScreenshotViewModel(val screenshotRepo: ScreenshotRepo) : ViewModel() {
    val paths = MutableLiveData<List<String>>(ArrayList())

    val selectedEntry = MutableLiveData<NewsCard?>()
    /**
     * Emits the whole card, not the note, and only when its item is a MeetingNoteData; otherwise
     * it emits null.
     */
    val selectedMeetingNote = Transformations.map(selectedEntry) {
        it?.item as? NewsCard.MeetingNoteData ?: return@map null
        it
    }

    /**
     * Null when there is no entry, the item is not a note, or the note has no files.
     */
    val firstScreenshot = Transformations.map(selectedEntry) {
        val img = it?.item as? NewsCard.MeetingNoteData ?: return@map null
        img.items.firstOrNull()
    }

    val imageReady = MutableLiveData(false)
    val selectedIndex = MutableLiveData(0)

    val mode = MutableLiveData(ScreenshotFragment.Mode.Preview)

     val previewState = MutableStateFlow(true)
     val reviewState = MutableStateFlow(true)

    fun getCurrentPath(): String {
        val items = paths.value.orEmpty()
        val position = selectedIndex.value ?: 0
        // Gives "" for an empty list or an index past its end.
        if (position >= items.size)
            return ""
        return items[position]
    }

    fun getScreenshotFiles(): ArrayList<File> {
        val files: ArrayList<File> = ArrayList()
        for (path in paths.value.orEmpty()) {
            // Only paths that resolve to an existing file are kept; the rest are dropped without
            // notice.
            val uri: Uri? = Uri.parse(path)
            val str = uri?.path
            if (str!=null && str.isNotEmpty() && File(str).exists()) {
                files.add(File(str))
            }
        }
        return files
    }

    /**
     * In Review mode the item must be a MeetingNoteData, or the cast throws.
     */
    fun hasItems(item: NewsCard) : Boolean {
        return if (mode.value == ScreenshotFragment.Mode.Review)
            (item.item as NewsCard.MeetingNoteData).items.isNotEmpty()
        else
            false
    }

    val modeTransform : LiveData<Boolean> = Transformations.map(mode) { it == ScreenshotFragment.Mode.Review }

    val readyToPreview: MediatorLiveData<Boolean> = run {
        // Both sources recalculate the value when either of them changes.
        val sources = arrayOf<LiveData<*>>(mode, imageReady)
        val combiner = SourceMerger()
        val mediator = MediatorLiveData<Boolean>()
        for (source in sources) {
            mediator.addSource(source, MediatorObserver(sources, combiner, mediator))
        }
        mediator
    }
}
