/*
 * Confirm-dialog callback for the screenshot screen. When invoked, it starts the coroutine that
 * deletes the screenshot file and records a Screenshot - Deleted analytics event.
 */
package app.clickshare.tasks;

import app.analytics.AmplitudeTracker;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteScreenshotAction extends Lambda<Unit> implements Function0<Unit> {

    public final ScreenshotFragment fragment;

    public DeleteScreenshotAction(ScreenshotFragment screenshotFragment) {
        super(0);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Unit invoke() {
        int flags = ScreenshotFragment.defaultFlags;
        ScreenshotFragment screenshotFragment = this.fragment;


        DeleteScreenshotFileCoroutineKt.launchDeleteScreenshotFile(screenshotFragment);
        AmplitudeTracker.logEvent("Screenshot - Deleted", null);


        return Unit.INSTANCE;
    }
}
