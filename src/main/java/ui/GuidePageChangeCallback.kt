/*
 * Keeps the two guide indicators in step with the pager through its page-selected callback.
 */
package ui

import androidx.viewpager2.widget.ViewPager2
import com.ralletor.clickshare2.ui.NoMeetingRoomGuideView

/**
 * Marks the indicator of the guide page shown: page 0 (search by IP) or page 1 (switch Wi-Fi).
 */
class GuidePageChangeCallback(
    private val owner: NoMeetingRoomGuideView
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        owner.binding.indicatorIp.isSelected = position == 0
        // Any position but 0 marks the Wi-Fi indicator, so exactly one indicator is selected at a
        // time.
        owner.binding.indicatorWifi.isSelected = position != 0
    }
}
