/*
 * Handles the share choice of a received PDF dialog. It logs an event, then blocks while it looks
 * up the named download entry. It writes that entry's bytes to a Downloads folder under the app's
 * files directory and exposes the file through a FileProvider. If that works, it opens a send
 * chooser for the PDF. If any step yields nothing, no chooser is shown and the holder's semaphore
 * permit is released at once.
 */
package app.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.analytics.AmplitudeTracker;

import kotlin.Result;
import kotlin.Unit;

import app.meeting.ResourceFile;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SharePdfAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity $activity;
    public final String $fileName;
    public final CoroutineHolder manager;

    public SharePdfAction(Activity activity, CoroutineHolder pDFDownloadManager, String str) {
        super(0);
        this.manager = pDFDownloadManager;
        this.$activity = activity;
        this.$fileName = str;
    }

    @Override
    public final Unit invoke() {
        Intent intent;
        // Dereferences the holder, so a null one fails before logging.
        this.manager.getClass();
        AmplitudeTracker.logEvent("Receive PDF Dialog - Shared", null);
        ResourceFile resourceFile;
        try {
            // runBlocking parks the calling thread until the lookup completes, and a null result
            // means no entry has that name.
            resourceFile = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FindDownloadUnitCoroutineKt.findDownloadUnit(this.manager, this.$fileName, continuation));
        } catch (InterruptedException e) {
            // runBlocking declares the interrupt of the waiting thread, which Java must handle.
            throw new IllegalStateException(e);
        }
        // A missing entry leaves intent null, which leads to releasing the semaphore below.
        if (resourceFile != null) {
            Context applicationContext = this.$activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
            File file = new File(applicationContext.getFilesDir(), "Downloads");
            if (!file.exists()) {
                // The mkdirs result is ignored; a directory that could not be made shows up as a
                // failure when the stream is opened.
                file.mkdirs();
            }
            // The entry's filename is used directly as the child name under Downloads.
            File file2 = new File(file, resourceFile.filename);
            Object createFailure;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file2.getPath());
                try {
                    fileOutputStream.write(resourceFile.data);
                } catch (Throwable th) {
                    // closeFinally closes the stream and keeps the write error as the one thrown.
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
                createFailure = Unit.INSTANCE;
            } catch (Throwable th3) {
                // Any failure, including opening the stream, is turned into a Result failure
                // instead of being thrown.
                createFailure = ResultKt.createFailure(th3);
            }
            if (createFailure instanceof Result.Failure) {
                Throwable r3 = ((Result.Failure) createFailure).exception;
                String message = "[saveToCache] " + (r3 != null ? r3.getMessage() : null);
                Intrinsics.checkNotNullParameter(message, "msg");
                Log.e("MirrorApp", message);
                // Clearing the file routes the flow to the no-intent branch.
                file2 = null;
            } else {
                Uri fromFile = Uri.fromFile(file2);
                Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
                // On success the entry points at the saved file and drops its byte array, so the
                // data is no longer held in memory.
                resourceFile.uri = fromFile;
                resourceFile.data = null;
            }
            if (file2 != null) {
                // The authority is the package name plus ".provider" and has to match a provider
                // declared for this app. getUriForFile throws for files outside that provider's
                // configured paths.
                Uri uri = FileProvider.getUriForFile(this.$activity, this.$activity.getApplicationContext().getPackageName() + ".provider", file2);
                if (uri != null) {
                    intent = new Intent();
                    intent.setClipData(ClipData.newRawUri("download", uri));
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("application/pdf");
                    intent.addFlags(1);
                } else {
                    intent = null;
                }
            } else {
                intent = null;
            }
        } else {
            intent = null;
        }
        // Only failure paths release the permit here. On success the permit stays taken and the
        // chooser is started with request code 254 for result routing.
        if (intent == null) {
            this.manager.semaphore.release();
        } else {
            this.$activity.startActivityForResult(Intent.createChooser(intent, (CharSequence) null), 254);
        }
        return Unit.INSTANCE;
    }
}
