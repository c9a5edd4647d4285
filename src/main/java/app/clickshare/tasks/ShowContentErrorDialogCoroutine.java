/*
 * Coroutine body that shows an alert saying the screenshot content could not be displayed, with a
 * callback that navigates back from the screenshot screen. It has no suspension point. create
 * copies it for a new run bound to the same fragment, and invoke builds that copy and runs its
 * invokeSuspend once with Unit.
 */
package app.clickshare.tasks;

import android.content.Context;

import app.ui.DialogHelper;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ralletor.clickshare2.fragments.ScreenshotFragment$showContentViewErrorDialog$1", f = "ScreenshotFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowContentErrorDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ScreenshotFragment fragment;

    public ShowContentErrorDialogCoroutine(ScreenshotFragment screenshotFragment, Continuation<? super ShowContentErrorDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance shares the fragment but carries the caller's continuation.
        return (Continuation<Unit>) (Continuation) new ShowContentErrorDialogCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowContentErrorDialogCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If resumed with a failure, this rethrows it and no dialog is shown.
        ResultKt.throwOnFailure(obj);


        ScreenshotFragment screenshotFragment = this.fragment;
        String string = screenshotFragment.getResources().getString(R.string.screenshot_contentview_error);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026enshot_contentview_error)");

        Context context = screenshotFragment.requireContext();
        NavigateBackAction coroutine = new NavigateBackAction(screenshotFragment);

        String string2 = context.getString(R.string.string_dialog_title_alert);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026tring_dialog_title_alert)");


        String str = string;


        // The title comes from the alert string and the body from the content-view error string.
        // NavigateBackAction is the one callback given to the dialog, so running it returns to the
        // previous screen.
        DialogHelper.showDialog(context, string2, str, null, null, coroutine, null, false);
        return Unit.INSTANCE;
    }
}
