/*
 * Returns true only when the screenshot screen is in Preview mode and its image is ready.
 */
package com.ralletor.clickshare2.viewmodel

import com.ralletor.clickshare2.fragments.ScreenshotFragment

object PreviewReadyFunction : Function2<ScreenshotFragment.Mode, Boolean, Boolean> {

    override fun invoke(mode: ScreenshotFragment.Mode, isImageReady: Boolean): Boolean {
        return (mode == ScreenshotFragment.Mode.Preview) && isImageReady
    }
}
