package app.clickshare.tasks

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.ralletor.clickshare2.fragments.ScreenshotFragment
import com.ralletor.clickshare2.model.NewsCard

class ScreenshotObserver(val fragment: ScreenshotFragment, val type: Int) :
    Observer<Any> {
    /**
     * Type 0 only hides the popup message; any other type expects a NewsCard holding
     * MeetingNoteData, or the cast throws.
     */
    override fun onChanged(it: Any) {
        when (type) {
            0 -> {
                fragment.binding.tvScreenshotPopupMsg.visibility = View.GONE
            }

            else -> {
                val entry = it as NewsCard
                // The pager is refilled only in Review state and only when the note has items.
                if (fragment.viewModel.reviewState.value == ScreenshotFragment.ScreenState.Review) {
                    if ((entry.item as NewsCard.MeetingNoteData).items.isNotEmpty()) {
                        val item = entry.item as NewsCard.MeetingNoteData
                        fragment.binding.tvDate.text = item.formatDate()
                        fragment.binding.tvTitle.text = item.name
                        // A note with exactly one item swaps date and title for the promotion
                        // title.
                        if (item.count != null && item.count == 1) {
                            fragment.binding.tvDate.isVisible = false
                            fragment.binding.tvTitle.isVisible = false
                            fragment.binding.tvPromotionTitle.isVisible = true
                            fragment.binding.tvPromotionTitle.text =
                                promotionTitle(fragment.requireContext(), item.name)
                        }
                        fragment.viewModel.entries.value = item.items
                        fragment.adapter.setItems(item.items)
                        fragment.adapter.notifyDataSetChanged()
                        // Returns to the stored index, or to the first page when none is set.
                        fragment.binding.viewPager.setCurrentItem(fragment.viewModel.currentIndex.value ?: 0)
                        fragment.viewModel.loading.value = true
                    }
                }
            }
        }
    }
}
