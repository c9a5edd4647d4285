package com.ralletor.clickshare2.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.ralletor.clickshare2.fragments.ScreenshotFragment
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import com.ralletor.clickshare2.viewmodel.connectionassistant.CombinedObserver
import livedata.SourceMerger
import app.clickshare.devices.ListEntry
import app.clickshare.devices.ScreenshotRepo
import app.ui2.DeleteSelectedFileJob
import app.ui2.SaveScreenshotAction
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class ScreenshotViewModel(val screenshotRepo: ScreenshotRepo) : ViewModel() {
    val paths = MutableLiveData<List<String>>(ArrayList())

    val selectedEntry = MutableLiveData<ListEntry?>()
    /**
     * Emits the whole card, not the note, and only when its item is a MeetingNoteData; otherwise
     * it emits null.
     */
    val selectedMeetingNote = selectedEntry.map {
        it?.item as? ListEntry.DateGroupItem ?: return@map null
        it
    }

    /**
     * Null when there is no entry, the item is not a note, or the note has no files.
     */
    val firstScreenshot = selectedEntry.map {
        val img = it?.item as? ListEntry.DateGroupItem ?: return@map null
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
    fun hasItems(item: ListEntry) : Boolean {
        return if (mode.value == ScreenshotFragment.Mode.Review)
            (item.item as ListEntry.DateGroupItem).items.isNotEmpty()
        else
            false
    }

    val modeTransform : LiveData<Boolean> = mode.map { it == ScreenshotFragment.Mode.Review }

    val hasData: MediatorLiveData<Boolean> = run {
        // Both sources recalculate the value when either of them changes.
        val sources = arrayOf<LiveData<*>>(mode, imageReady)
        val combiner = SourceMerger()
        val mediator = MediatorLiveData<Boolean>()
        for (source in sources) {
            mediator.addSource(source, CombinedObserver(sources, combiner, mediator))
        }
        mediator
    }

    /**
     * Per-screenshot lists of the reviewed note kept index for index with paths: deleting a
     * screenshot drops the same index from both.
     */
    val filePaths = MutableLiveData<MutableList<String>>()
    val fileNames = MutableLiveData<MutableList<String>>()

    /**
     * Whether the pager has a screenshot before / after the shown one.
     */
    val isPrevEnabled: LiveData<Boolean> = selectedIndex.map { it > 0 }
    val hasNext: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = Observer<Any?> { value = (selectedIndex.value ?: 0) < paths.value.orEmpty().size - 1 }
        addSource(selectedIndex, update)
        addSource(paths, update)
    }

    /**
     * True while a note is reviewed and none of its screenshots is left.
     */
    val isEmpty: StateFlow<Boolean> = combine(mode.asFlow(), paths.asFlow()) { m, p ->
        m == ScreenshotFragment.Mode.Review && p.isEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Drops the shown screenshot from paths and deletes its file; returns its path.
     */
    suspend fun deleteSelectedFile(): String = DeleteSelectedFileJob(this).run()

    /**
     * Writes the bytes to Screenshots/<fileName>.jpg on the IO dispatcher; returns the file: URI,
     * or "" when the file could not be written.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveScreenshotImage(fileName: String, bytes: ByteArray): String = withContext(
        Dispatchers.IO,
        SaveScreenshotAction(this, fileName, bytes, null) as suspend CoroutineScope.() -> String
    )
}
