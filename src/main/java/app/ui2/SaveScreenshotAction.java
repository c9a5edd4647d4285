/*
 * Coroutine body that writes JPEG bytes to a Screenshots folder under the app's files directory
 * and returns the saved file as a file URI string. If anything fails while opening or writing the
 * file, it logs the error and returns an empty string instead of throwing. create copies the view
 * model, file name and bytes into a fresh instance, and invoke runs that instance's body directly.
 */
package app.ui2;

import android.net.Uri;
import android.util.Log;

import com.ralletor.clickshare2.viewmodel.ScreenshotViewModel;

import app.clickshare.devices.ScreenshotRepo;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileOutputStream;

@DebugMetadata(c = "com.ralletor.clickshare2.viewmodel.ScreenshotViewModel$saveScreenshotImage$2", f = "ScreenshotViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveScreenshotAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenshotViewModel viewModel;
    public final byte[] bytes;
    public final String fileName;

    public SaveScreenshotAction(ScreenshotViewModel viewModel, String fileName, byte[] bytes, Continuation<? super SaveScreenshotAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.fileName = fileName;
        this.bytes = bytes;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the three constructor fields carry over.
        return (Continuation<Unit>) (Continuation) new SaveScreenshotAction(this.viewModel, this.fileName, this.bytes, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveScreenshotAction) (Object) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        String msg;
        ResultKt.throwOnFailure(outcome);
        ScreenshotRepo repo = this.viewModel.getScreenshotRepo();
        String name = this.fileName;
        // The folder is resolved from the repository's context each time. It is created when
        // missing, and the result of mkdirs is not checked, so a failure shows up when the stream
        // is opened.
        File file = new File(repo.getContext().getFilesDir(), "Screenshots");
        if (!file.exists()) {
            file.mkdirs();
        }
        // A fileName of shot becomes Screenshots/shot.jpg; an existing file with that name is
        // overwritten.
        File output = new File(file, name.concat(".jpg"));
        Object result;
        try {
            FileOutputStream stream = new FileOutputStream(output.getPath());
            try {
                stream.write(this.bytes);
            } catch (Throwable writeError) {
                // On a write error, closeFinally closes the stream and attaches any close
                // exception to the write error as suppressed, and then the write error is
                // rethrown.
                try {
                    throw writeError;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(stream, writeError);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(stream, (Throwable) null);
            result = Unit.INSTANCE;
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }
        // Failure path: the message, which may be null, goes to the ClickShareApp log tag, and the
        // empty string tells the caller that nothing was saved.
        if (result instanceof Result.Failure) {
            Throwable exceptionOrNull = ((Result.Failure) result).exception;
            if (exceptionOrNull == null) {
                msg = null;
            } else {
                msg = exceptionOrNull.getMessage();
            }
            String msg2 = "error when save image, " + msg;
            Intrinsics.checkNotNullParameter(msg2, "msg");
            Log.e("ClickShareApp", msg2);
            return "";
        }
        Uri fromFile = Uri.fromFile(output);
        Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
        String uri = fromFile.toString();
        Intrinsics.checkNotNullExpressionValue(uri, "{\n            file.toUri().toString()\n        }");
        return uri;
    }
}
