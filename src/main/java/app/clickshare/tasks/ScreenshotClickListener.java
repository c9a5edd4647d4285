package app.clickshare.tasks;

import android.content.Context;
import android.view.View;

import app.analytics.AmplitudeTracker;
import app.ui.DialogHelper;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;

/**
 * Click handler shared by two screenshot buttons. Mode 0 asks before deleting the shown
 * screenshot, and any other mode value saves it.
 */
public final class ScreenshotClickListener implements View.OnClickListener {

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
                z5.j_2.f(screenshotFragment, "this$0");

                // Only ask for confirmation when deleting is currently allowed
                if (z5.j_2.a(screenshotFragment.getViewModel().deleteEnabled.d(), Boolean.TRUE)) {

                    String string = screenshotFragment.o(R.string.delete_screenshot_message);
                    z5.j_2.e(string, "getString(R.string.delete_screenshot_message)");

                    DeleteScreenshotAction deleteCoroutine = new DeleteScreenshotAction(screenshotFragment);
                    Context context = screenshotFragment.Q();
                    String string2 = screenshotFragment.o(R.string.delete);
                    z5.j_2.e(string2, "getString(R.string.delete)");

                    String string3 = screenshotFragment.o(R.string.string_dialog_btn_cancel);
                    z5.j_2.e(string3, "getString(R.string.string_dialog_btn_cancel)");


                    // The title is empty. Deletion runs only from the confirm button, and null is
                    // passed as the cancel action.
                    DialogHelper.showConfirmDialog(context, "", string, string2, string3, deleteCoroutine, null);
                }
                return;
            default:
                int saveFlags = ScreenshotFragment.defaultFlags;
                z5.j_2.f(screenshotFragment, "this$0");
                y4.c_2.n0(y4.c_2.Z(screenshotFragment), null, new ScreenshotSaveCoroutine(screenshotFragment, null), 3);
                // This is logged as soon as the save coroutine is handed off. Nothing here checks
                // whether the save succeeded.
                AmplitudeTracker.logEvent("Screenshot - Saved", null);

                return;
        }
    }
}
