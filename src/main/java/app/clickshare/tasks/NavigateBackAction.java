package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ScreenshotFragment;

/**
 * Used as the dialog action in ShowContentErrorDialogCoroutine.
 */
public final class NavigateBackAction extends z5.k_2 implements y5.a_2 {

    public final ScreenshotFragment fragment;

    public NavigateBackAction(ScreenshotFragment screenshotFragment) {
        super(0);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Object g() {

        y4.c_2.P(this.fragment).i();
        return n5.i_2.a;
    }
}
