/*
 * Builds the news timeline. run copies the current news items and awaits
 * LoadMeetingNotesTimelineJob on the view model's dispatcher, which appends the stored meetings
 * and prepends the promotion meeting. run then prepends the What's New and PresentSense cards and
 * publishes the list. The timeline job writes into the same list that run edits afterwards, so the
 * await keeps the two from overlapping. Loaded meetings are appended after whatever the list
 * already held.
 */
package app.ui2

import android.content.Context
import android.util.Log
import app.clickshare.devices.ListEntry
import app.promotion.PromotionImageItem
import app.promotion.PromotionItem
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.viewmodel.NewsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.File
import java.util.Calendar

class LoadMeetingNotesJob(private val viewModel: NewsViewModel) {

    suspend fun CoroutineScope.run() {
        val timelineData: MutableList<ListEntry>
        // An unset list starts empty.
        timelineData = if (viewModel.newsItems.value != null) {
            viewModel.newsItems.value!!.toMutableList()
        } else {
            ArrayList()
        }

        val update = async(viewModel.dispatcherProvider.getDispatcher()) {
            LoadMeetingNotesTimelineJob(viewModel, timelineData).run()
        }
        update.await()
        // The PresentSense card stays up while PresentSense was never allowed, and this version's
        // What's New card until it was closed (its flag is the version code).
        val context = viewModel.promotionDataModel.context
        val settings = viewModel.settings.dialog
        // longVersionCode is a Long, and toInt keeps its low 32 bits, which become the flag key;
        // for example, 1234 gives the key "1234".
        val version = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        if (!settings.getFlag(version.toString(), false)) {
            // Each card is inserted at index 0. When both apply, the PresentSense entry is added
            // second and so ends first, ahead of What's New and the promotion meeting.
            timelineData.add(0, ListEntry(ListEntry.SectionItem(context.getString(R.string.whats_new_title), version,
                R.drawable.ic_view_room_display, context.getString(R.string.whats_new_detail)), 0))
        }
        if (!settings.hasKey("KEY_PRESENT_SENSE_ALLOWED")) {
            timelineData.add(0, ListEntry(null, 3))
        }
        // Only now is the view model's list replaced, in one assignment.
        viewModel.newsItems.value = timelineData
    }

    class LoadMeetingNotesTimelineJob(
            private val viewModel: NewsViewModel,
            private val entries: MutableList<ListEntry>
    ) {

        suspend fun run() {
            val screenshots = viewModel.screenshotRepo.loadFromDB(true)
            for (entry in screenshots) {
                val item = entry.item
                // Entries whose item is null or not a DateGroupItem are logged and left out.
                if (item !is ListEntry.DateGroupItem) {
                    Log.e("ClickShareApp", "[loadTimelineData] incorrect screenshot data $item")
                    continue
                }
                entries.add(entry)
            }
            // Built-in promotion meeting, placed in front of the stored meetings
            val context: Context = viewModel.promotionDataModel.context as Context
            val fileSeparator = File.separator
            val promotionFolder = "promotion$fileSeparator"
            // On Android the separator is "/", giving "promotion/screenshot_1", which serves as
            // the asset folder and as the source of the id.
            val promotionId = promotionFolder + "screenshot_1"
            // All four images carry the same timestamp, the moment of loading.
            val date = Calendar.getInstance().time

            val fileNames = listOf(
                    "promotion_screenshot_1.jpg",
                    "promotion_screenshot_2.jpg",
                    "promotion_screenshot_3.jpg",
                    "promotion_screenshot_4.jpg")
            val resourcePath = "file://" + context.getFilesDir().path + fileSeparator + "Screenshots"
            val imageList = listOf(
                    PromotionImageItem(
                            1,
                            date,
                            resourcePath + fileSeparator + fileNames[0],
                            context.resources.getResourceEntryName(R.string.promotion_snapshot_image_title_1),
                            context.resources.getResourceEntryName(R.string.promotion_snapshot_image_depiction_1)
                    ),
                    PromotionImageItem(
                            2,
                            date,
                            resourcePath + fileSeparator + fileNames[1],
                            context.resources.getResourceEntryName(R.string.promotion_snapshot_image_title_2),
                            context.resources.getResourceEntryName(R.string.promotion_snapshot_image_depiction_2)
                    ),
                    PromotionImageItem(
                            3,
                            date,
                            resourcePath + fileSeparator + fileNames[2],
                            context.resources.getResourceEntryName(R.string.promotion_snapshot_image_title_3),
                            context.resources.getResourceEntryName(R.string.promotion_snapshot_image_depiction_3)
                    ),
                    PromotionImageItem(
                            4,
                            date,
                            resourcePath + fileSeparator + fileNames[3],
                            context.resources.getResourceEntryName(R.string.promotion_snapshot_image_title_4),
                            context.resources.getResourceEntryName(R.string.promotion_snapshot_image_depiction_4)
                    )
            )
            val promotions = listOf(
                    PromotionItem(
                            assetFolder = promotionId,
                            fileList = fileNames,
                            id = Math.abs(promotionId.hashCode()),
                            title = context.resources.getResourceEntryName(R.string.promotion_snapshot_meeting_title),
                            images = imageList
                    )
            )
            val timelineData = viewModel.preparePromotionData(promotions)
            // Inserting each entry at index 0 reverses preparePromotionData's order: for entries
            // [A, B] and results [P1, P2], the list becomes [P2, P1, A, B].
            for (entry in timelineData) {
                entries.add(0, entry)
            }
        }

    }

}
