/*
 * A zero-argument callback that holds the fragment, so the popup can start the share without
 * knowing the fragment type. invoke calls the fragment's static shareScreenshot and returns Unit.
 */
package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shares the current screenshot through shareScreenshot. It is bound to the single-share option of
 * the share popup.
 */
public final class ShareScreenshotAction extends Lambda<Unit> implements Function0<Unit> {

    public final ScreenshotFragment fragment;

    public ShareScreenshotAction(ScreenshotFragment screenshotFragment) {
        super(0);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Unit invoke() {
        ScreenshotFragment.shareScreenshot(this.fragment);
        return Unit.INSTANCE;
    }
}
