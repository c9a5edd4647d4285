package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ScreenshotFragment;

/**
 * Shares the current screenshot through shareScreenshot. It is bound to the single-share option of
 * the share popup.
 */
public final class ReloadScreenshotsAction extends z5.k_2 implements y5.a_2 {

    public final ScreenshotFragment fragment;

    public ReloadScreenshotsAction(ScreenshotFragment screenshotFragment) {
        super(0);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Object g() {
        ScreenshotFragment.shareScreenshot(this.fragment);
        return n5.i_2.a;
    }
}
