/*
 * One click listener for two buttons of the screenshot screen, chosen by mode. Mode 0 asks for
 * confirmation and then deletes the screenshot. Any other mode saves it at once and logs a
 * Screenshot - Saved event.
 */
package app.clickshare.tasks;

import android.content.Context;
import android.view.View;

import app.analytics.AmplitudeTracker;
import app.ui.DialogHelper;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotClickListener implements View.OnClickListener {

    /**
     * 0 selects delete; every other value selects save.
     */
    public final int mode;
    public final ScreenshotFragment fragment;

    public ScreenshotClickListener(ScreenshotFragment screenshotFragment, int mode) {
        this.mode = mode;
        this.fragment = screenshotFragment;
    }

    @Override
    public final void onClick(View view) {


        int mode = this.mode;
        ScreenshotFragment screenshotFragment = this.fragment;
        switch (mode) {

            case 0:
                int deleteFlags = ScreenshotFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(screenshotFragment, "this$0");

                // Only ask for confirmation when deleting is currently allowed
                if (Intrinsics.areEqual(screenshotFragment.getViewModel().getModeTransform().getValue(), Boolean.TRUE)) {

                    // Reached only when modeTransform holds exactly true. A null or false value
                    // makes the click do nothing.
                    String string = screenshotFragment.getString(R.string.delete_screenshot_message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.delete_screenshot_message)");

                    DeleteScreenshotAction deleteCoroutine = new DeleteScreenshotAction(screenshotFragment);
                    Context context = screenshotFragment.requireContext();
                    String string2 = screenshotFragment.getString(R.string.delete);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete)");

                    String string3 = screenshotFragment.getString(R.string.string_dialog_btn_cancel);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.string_dialog_btn_cancel)");


                    // The dialog gets an empty title and no cancel action. Only the delete choice
                    // runs DeleteScreenshotAction.
                    DialogHelper.showConfirmDialog(context, "", string, string2, string3, deleteCoroutine, null);
                }
                return;
            default:
                int saveFlags = ScreenshotFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(screenshotFragment, "this$0");
                // Saving is not confirmed, and the event is logged right after the save is
                // started.
                ScreenshotSaveCoroutineKt.launchScreenshotSave(screenshotFragment);
                AmplitudeTracker.logEvent("Screenshot - Saved", null);

                return;
        }
    }
}
