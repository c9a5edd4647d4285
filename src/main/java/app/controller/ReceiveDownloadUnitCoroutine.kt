/*
 * Handles files that the base unit offers. pdfDownloadManager gives the single holder kept in
 * CoroutineHolder.instance. onFileAvailable records an entry and requests the file. onFileReceived
 * stores the bytes, releases the unit's copy and shows the share-or-delete dialog. The holder's
 * mutex guards requests, and its semaphore makes the dialogs take turns.
 */
package app.controller

import android.app.Activity
import app.meeting.ResourceFile
import app.ui.DialogHelper
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.mirroring.SenderManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * The connection's PDF holder, made for its first file. AppStateHolder cancels it, deletes the
 * files it kept and drops it when the connection ends.
 */
fun pdfDownloadManager(): CoroutineHolder =
    CoroutineHolder.instance ?: CoroutineHolder().also { CoroutineHolder.instance = it }

/**
 * The base unit offers a file: it is listed under its id, which is also the file's name, and
 * asked for.
 */
fun CoroutineHolder.onFileAvailable(resourceId: String) {
    scope.launch {
        // The entry is stored under the mutex before requireFile, so the reply handled by
        // onFileReceived finds it. A second offer with the same id replaces the earlier entry.
        mutex.withLock { requests[resourceId] = ResourceFile(resourceId, resourceId) }
        SenderManager.requireFile(resourceId)
    }
}

/**
 * The asked-for file arrived: its bytes are kept with its entry, and the user is asked, one file
 * at a time, to share or delete it. SharePdfAction (or, once its chooser returns, the activity's
 * result 254) and DeletePdfAction give the turn to the next file.
 */
fun CoroutineHolder.onFileReceived(activity: Activity, resourceId: String, data: ByteArray) {
    scope.launch {
        // Bytes for an id with no entry are ignored.
        val file = findDownloadUnit(resourceId) ?: return@launch
        file.data = data
        // Called once the bytes are kept in the entry.
        SenderManager.releaseFile(resourceId)
        // Suspends until a permit is free, so a file that arrives while another dialog is open
        // waits here and its dialog is not stacked on top.
        semaphore.acquire()
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.receive_pdf_title),
            activity.getString(R.string.receive_pdf_message, file.filename),
            activity.getString(R.string.receive_pdf_share),
            activity.getString(R.string.receive_pdf_delete),
            SharePdfAction(activity, this@onFileReceived, resourceId),
            DeletePdfAction(this@onFileReceived, resourceId)
        )
    }
}
