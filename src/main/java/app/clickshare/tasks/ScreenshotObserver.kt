/*
 * Observes LiveData for ScreenshotFragment, with type choosing what happens. Type 0 hides the
 * popup message on any change. Every other type treats the value as a ListEntry holding a date
 * group. In Review mode, a non-empty group sets the date and title, publishes its string items as
 * the paths, reloads the adapter, restores the pager position and marks the image ready.
 */
package app.clickshare.tasks

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.ralletor.clickshare2.fragments.ScreenshotFragment
import app.clickshare.devices.ListEntry

class ScreenshotObserver(val fragment: ScreenshotFragment, val type: Int) :
    Observer<Any> {
    override fun onChanged(it: Any) {
        when (type) {
            0 -> {
                fragment.binding.popupMsg.visibility = View.GONE
            }

            else -> {
                val entry = it as ListEntry
                if (fragment.viewModel.mode.value == ScreenshotFragment.Mode.Review) {
                    // Empty groups leave the screen untouched, including imageReady.
                    if ((entry.item as ListEntry.DateGroupItem).items.isNotEmpty()) {
                        val item = entry.item as ListEntry.DateGroupItem
                        fragment.binding.tvDate.text = item.formatDate()
                        fragment.binding.tvTitle.text = item.name
                        // A group with count exactly 1 swaps the date and title for a promotion
                        // title; a null count or any other count leaves visibility as it was.
                        if (item.count != null && item.count == 1) {
                            fragment.binding.tvDate.isVisible = false
                            fragment.binding.tvTitle.isVisible = false
                            fragment.binding.tvPromotionTitle.isVisible = true
                            fragment.binding.tvPromotionTitle.text =
                                promotionTitle(fragment.requireContext(), item.name)
                        }
                        // paths keeps only the String items while the adapter gets the full list,
                        // so any non-String item is shown but absent from paths.
                        fragment.viewModel.paths.value = item.items.filterIsInstance<String>()
                        fragment.adapter.setItems(item.items)
                        fragment.adapter.notifyDataSetChanged()
                        // A null selectedIndex falls back to the first page.
                        fragment.binding.viewPager.setCurrentItem(fragment.viewModel.selectedIndex.value ?: 0)
                        fragment.viewModel.imageReady.value = true
                    }
                }
            }
        }
    }
}
