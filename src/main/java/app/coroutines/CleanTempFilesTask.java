/*
 * Removes the files whose names end in .pdf, in any letter case, from the Downloads folder under
 * the app's private files directory. It runs as a coroutine body that holds a
 * ClickShareMainActivity for its context. create copies the task onto a new continuation, and
 * invoke runs that copy's invokeSuspend. invokeSuspend has no suspension point, so the work
 * finishes in one call and returns Unit.
 */
package app.coroutines;

import com.ralletor.clickshare2.ClickShareMainActivity;

import java.io.File;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ralletor.clickshare2.ClickShareMainActivity$cleanTempFilesAsync$1", f = "ClickShareMainActivity.kt", l = {}, m = "invokeSuspend")
public final class CleanTempFilesTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ClickShareMainActivity activity;

    public CleanTempFilesTask(ClickShareMainActivity clickShareMainActivity, kotlin.coroutines.Continuation<? super CleanTempFilesTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = clickShareMainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new CleanTempFilesTask(this.activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CleanTempFilesTask) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            PdfFileFilter pdfFileFilter = new PdfFileFilter();
            File file = new File(this.activity.getApplicationContext().getFilesDir(), "Downloads");
            // list returns null when the folder is missing or unreadable; the null check below
            // turns that into a no-op.
            String[] list = file.list(pdfFileFilter);
            if (list != null) {
                for (String str : list) {
                    new File(file, str).delete();
                }
            }
        } catch (Exception e) {
            // Removing temporary downloads is best-effort
        }
        return kotlin.Unit.INSTANCE;
    }
}
