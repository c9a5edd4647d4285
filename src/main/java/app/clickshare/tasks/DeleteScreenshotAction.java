package app.clickshare.tasks;

import app.analytics.AmplitudeTracker;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;

/**
 * Confirm action of the delete dialog in ScreenshotClickListener. It starts the file deletion
 * coroutine and logs the event without checking whether deletion succeeds.
 */
public final class DeleteScreenshotAction extends z5.k_2 implements y5.a_2 {

    public final ScreenshotFragment fragment;

    public DeleteScreenshotAction(ScreenshotFragment screenshotFragment) {
        super(0);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Object g() {
        int flags = ScreenshotFragment.defaultFlags;
        ScreenshotFragment screenshotFragment = this.fragment;


        DeleteScreenshotFileCoroutine deleteScreenshotFileCoroutine = new DeleteScreenshotFileCoroutine(screenshotFragment, null);
        y4.c_2.n0(y4.c_2.Z(screenshotFragment), null, deleteScreenshotFileCoroutine, 3);
        AmplitudeTracker.logEvent("Screenshot - Deleted", null);


        return n5.i_2.a;
    }
}
