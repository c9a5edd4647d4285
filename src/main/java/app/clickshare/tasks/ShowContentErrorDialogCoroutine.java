package app.clickshare.tasks;

import android.content.Context;

import app.ui.DialogHelper;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;

/**
 * Shows an alert that the screenshot content cannot be displayed. Its only action is
 * NavigateBackAction.
 */
@s5.e_2(c = "com.ralletor.clickshare2.fragments.ScreenshotFragment$showContentViewErrorDialog$1", f = "ScreenshotFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowContentErrorDialogCoroutine extends s5.h_2 implements y5.p_2 {

    public final ScreenshotFragment fragment;

    public ShowContentErrorDialogCoroutine(ScreenshotFragment screenshotFragment, q5.d_2<? super ShowContentErrorDialogCoroutine> continuation) {
        super((q5.d_2) continuation);
        this.fragment = screenshotFragment;
    }

    @Override
    public final q5.d_2<n5.i_2> e(Object obj, q5.d_2<?> continuation) {
        return (q5.d_2<n5.i_2>) (q5.d_2) new ShowContentErrorDialogCoroutine(this.fragment, (q5.d_2) continuation);
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        return ((ShowContentErrorDialogCoroutine) (Object) e((h6.z_2) obj, (q5.d_2) obj2)).r(n5.i_2.a);
    }

    @Override
    public final Object r(Object obj) {
        y4.c_2.S0(obj);


        ScreenshotFragment screenshotFragment = this.fragment;
        String string = screenshotFragment.m().getString(R.string.screenshot_contentview_error);
        z5.j_2.e(string, "resources.getString(R.st\u2026enshot_contentview_error)");

        Context context = screenshotFragment.Q();
        NavigateBackAction coroutine = new NavigateBackAction(screenshotFragment);

        String string2 = context.getString(R.string.string_dialog_title_alert);
        z5.j_2.e(string2, "context.getString(R.stri\u2026tring_dialog_title_alert)");


        String str = string;


        // No button texts and no second action are passed. The dialog's single action leaves the
        // screen through NavigateBackAction.
        DialogHelper.showDialog(context, string2, str, null, null, coroutine, null, false);
        return n5.i_2.a;
    }
}
