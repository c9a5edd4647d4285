/*
 * Keeps the news list as LiveData of ListEntry cards and keeps it in step with the meeting
 * database and the screenshot files. preparePromotionData copies bundled promotion images from
 * assets into filesDir/Screenshots, builds one card for each promotion not yet imported and
 * records it in the database. insertScreenshot adds a new screenshot to the card of the current
 * session, or creates that card and its meeting row first. showRatingCard, removeItemsOfType and
 * onItemClicked add or drop cards by viewType, and loading or deleting notes and screenshots is
 * handed to job objects that get this view model.
 */
package com.ralletor.clickshare2.viewmodel

import app.analytics.AmplitudeTracker
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui2.DispatcherProvider
import app.controller.AppStateHolder
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.meeting.MeetingEntity
import app.clickshare.devices.ConnectionAssistant
import app.clickshare.devices.ListEntry
import app.clickshare.devices.ScreenshotRepo
import preferences.PresentSenseSettings
import app.promotion.PromotionItem
import promotion.PromotionDataModel
import app.ui.DateUtils2
import app.ui.MessageDialog
import app.ui2.DeleteMeetingNoteJob
import app.ui2.DeleteScreenshotJob
import app.ui2.LoadMeetingNotesJob
import kotlinx.coroutines.coroutineScope

class NewsViewModel(
    val settings: PresentSenseSettings,
    val screenshotRepo: ScreenshotRepo,
    val dispatcherProvider: DispatcherProvider,
    val promotionDataModel: PromotionDataModel,
    val baseDialog: MessageDialog
) : ViewModel() {
    val newsItems: MutableLiveData<List<ListEntry>> = MutableLiveData()

    /**
     * Writes one meeting row keyed by the promotion id, with currentDate as UTC text and the title
     * in two fields, then one screenshot row per image with that image's own timestamp, path,
     * title and description. The row calls are skipped when the repository has no database, but
     * saveScreenshot still runs for every image.
     */
    suspend fun insertPromotionDataToDatabase(value: PromotionItem, currentDate: Date) {
        // Insert into DB
        screenshotRepo.database?.meetingDao()?.insertMeeting(
            MeetingEntity(
                null,
                value.id,
                DateUtils2.formatUtc(currentDate),
                value.title,
                value.title,
                1
            )
        )

        value.images.forEach { item ->
            screenshotRepo.saveScreenshot(
                meetingId = value.id,
                dateUtc = item.timeStamp,
                atFilePath = item.fileUri,
                title = item.title,
                description = item.description
            )
        }
    }

    /**
     * Returns one card for each promotion whose flag is still false. Each card goes in at index 0,
     * so input [A, B] gives [B, A]. An empty input only logs and returns an empty list.
     */
    suspend fun preparePromotionData(preloadDataList: List<PromotionItem>): List<ListEntry> {
        if (preloadDataList.isNotEmpty()) {
            // Read predefined data
            val dataList = mutableListOf<ListEntry>()

            for (preloadData in preloadDataList) {
                val promotionId = preloadData.id.toString()

                // The flag is set true only after the card and the rows exist, so a promotion
                // whose copy failed is tried again on a later call.
                if (baseDialog.getFlag(promotionId, false) == false) {
                    // Copy image to Screenshots folder
                    val destPath = promotionDataModel.context.filesDir.path + File.separator + "Screenshots"
                    try {
                        val screenshotFolder = File(destPath)
                        if(!screenshotFolder.exists()){
                            screenshotFolder.mkdir()
                        }

                        // Copy files to Screenshots folder
                        for (imageName in preloadData.fileList) {
                            // The asset is read from assetFolder/imageName. An existing file with
                            // the same name in Screenshots is overwritten.
                            val stream = promotionDataModel.context.assets.open(preloadData.assetFolder + File.separator + imageName)
                            val outFile = File(destPath + File.separator + imageName)

                            stream.use { input ->
                                outFile.outputStream().use { output ->
                                    val buffer = ByteArray(8 * 1024)
                                    var read: Int = 0
                                    // read gives -1 at the end of the stream, which ends the loop,
                                    // and each chunk writes exactly the count that was read.
                                    while (input.read(buffer).also { read = it } >= 0) {
                                        output.write(buffer, 0, read)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // continue moves to the next promotion with no card, no rows and no flag;
                        // files already copied for it stay in Screenshots.
                        e.printStackTrace()
                        Log.e("ClickShareApp", "[NewsViewModel] preparePromotionData() copy images failed.")
                        continue
                    }

                    // Copy files ready
                    val currentTime = Calendar.getInstance().time

                    val dateGroupItem = ListEntry.DateGroupItem(
                        preloadData.id,
                        preloadData.title,
                        currentTime,
                        1
                    )
                    // viewType 4 is the date-group card, the type that onItemClicked deletes
                    // through DeleteMeetingNoteJob.
                    val dateGroup = ListEntry(dateGroupItem, 4)

                    // The three lists are filled in step, so index i of items, selectedItems and
                    // pendingItems holds the path, title and description of the same image.
                    for (item in preloadData.images) {
                        dateGroupItem.items.add(item.fileUri) // Add files
                        dateGroupItem.selectedItems.add(item.title)
                        dateGroupItem.pendingItems.add(item.description)
                    }

                    dataList.add(0, dateGroup)

                    // Insert into DB
                    insertPromotionDataToDatabase(preloadData, currentTime)

                    // Apply dialog flag
                    baseDialog.setFlag(promotionId, true)
                }
            }
            return dataList
        }
        else{
            Log.e("ClickShareApp", "[NewsViewModel] preparePromotionData() PreloadDataList is empty, no promotion data insert to DB.")

        }
        return emptyList()
    }

    /**
     * Posts a copy without the cards of this viewType, and posts nothing when the list is unset or
     * no card matched. postValue lets this run from any thread.
     */
    fun removeItemsOfType(type: Int) {
        val items = newsItems.value ?: return
        val filtered = items
            .filter { it.viewType != type }
        if (items.size == filtered.size)
            return
        newsItems.postValue(filtered)
    }

    /**
     * The current session is the card whose id equals AppStateHolder.startedAt. A screenshot row
     * is saved in both branches, and the list is then set with value, so the caller must be on the
     * main thread.
     */
    suspend fun insertScreenshot(newTimeStamp: Date, newItem: String) {
        val newDateGroupItem : MutableList<ListEntry> = newsItems.value.orEmpty().toMutableList()
        val id = AppStateHolder.startedAt
        val index = newDateGroupItem.indexOfFirst { dateGroup -> (dateGroup.item?.id == id) }
        if (index != -1) {
            val dateGroup = newDateGroupItem[index]
            // The cast requires the matching card to hold a DateGroupItem; any other item with
            // that id would throw ClassCastException.
            val items = dateGroup.item as ListEntry.DateGroupItem
            items.items.add(0, newItem)
            newDateGroupItem[index] = dateGroup
        } else {
            // It's a recent session that we were not aware of in past.
            // Add at top
            val sessionName = AppStateHolder.hostname
            val dateFormat = DateUtils2.dateLocaleFormat
            // startedAt holds seconds and Date takes milliseconds: for example, startedAt 60 gives
            // Date(60000).
            val sessionDate = Date(AppStateHolder.startedAt * 1000L)
            val items = ListEntry.DateGroupItem(
                id,
                sessionName,
                sessionDate,
                0
            )

            val dateGroup =
                ListEntry(
                    items,
                    4
                )
            items.items.add(newItem)

            // Insert into DB
            screenshotRepo.database?.meetingDao()?.insertMeeting(
                MeetingEntity(
                    null,
                    id,
                    DateUtils2.formatUtc(sessionDate),
                    sessionName,
                    "",
                    0
                )
            )

            val index = 0
            // A session not found in the list goes at the top, like the newest cards built by
            // preparePromotionData.
            newDateGroupItem.add(index, dateGroup)
        }

        // Insert into DB
        screenshotRepo.saveScreenshot(
            meetingId = id,
            dateUtc = newTimeStamp,
            atFilePath = newItem,
            title = "",
            description = ""
        )

        newsItems.value = newDateGroupItem
    }

    /**
     * Adds a viewType 1 rating card at the top only when settings are enabled, the assistant flag
     * is null or true, RATED is not set, the list is loaded and holds no rating card yet. Each
     * time a card is added, an analytics event is logged.
     */
    fun showRatingCard() {
        if (settings.isEnabled) {
            val connectionAssistantEnabled = ConnectionAssistant.connectionAssistantEnabled.value
            if (connectionAssistantEnabled == null || connectionAssistantEnabled == true) {
                if (settings.dialog.getFlag("RATED", false))
                    return
                val items = newsItems.value ?: return
                if (items.any { it.viewType == 1 })
                    return
                AmplitudeTracker.logEvent("Rating Card - Showed", null)
                val new = mutableListOf<ListEntry>()
                val newDateGroupItem = ListEntry(null, 1)
                new.add(newDateGroupItem)
                new.addAll(items)
                // add a rating card a top of list
                newsItems.postValue(new)
            }
        }
    }

    /**
     * Removes the card at position, which must be in range. A viewType 0 SectionItem card is
     * flagged by its item id so that it stays closed. A viewType 4 DateGroupItem card has its note
     * deleted by a job on a new CoroutineScope, which is not cancelled with this view model.
     */
    fun onItemClicked(position: Int) {
        val newDateGroupItem = newsItems.value ?: return
        val listEntry = newDateGroupItem[position]
        val viewType = listEntry.viewType

        // Set DB state
        val id = listEntry.item
        if (viewType == 0 && id is ListEntry.SectionItem) {
            val uid = id.itemId.toString()
            settings.dialog.setFlag(uid, true) // Mark that user has permanently closed this item.
        }
        else if (viewType == 4 && id is ListEntry.DateGroupItem) {
            CoroutineScope(dispatcherProvider.getDispatcher()).launch {
                DeleteMeetingNoteJob(id, this@NewsViewModel).run() }
        }
        (newDateGroupItem as ArrayList).removeAt(position)
        newsItems.value = newDateGroupItem
    }

    /**
     * Puts the stored meeting notes and the built-in promotion note into newsItems (in one
     * assignment, on the caller's thread).
     */
    suspend fun loadMeetingNotesStory() = coroutineScope {
        // coroutineScope returns only when run() has finished.
        with(LoadMeetingNotesJob(this@NewsViewModel)) { run() }
    }

    /**
     * Drops one screenshot (file, row and its place in the card of meeting screenshotId); the card
     * and meeting go when it was the last one.
     */
    suspend fun deleteScreenshot(fileKey: String, screenshotId: Int) = coroutineScope {
        // coroutineScope returns only when run() has finished.
        with(DeleteScreenshotJob(this@NewsViewModel, fileKey, screenshotId)) { run() }
    }
}
