package app.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.analytics.AmplitudeTracker;

import app.errors.Result;
import app.errors.Unit;

import app.meeting.ResourceFile;

import java.io.File;
import java.io.FileOutputStream;

import app.utils.CoroutineUtils;

import app.functions.Callback;

import app.runtime.Intrinsics;
import app.runtime.Lambda;

/**
 * Share callback. It writes the stored PDF into files/Downloads and opens a share chooser for it
 * through the app's FileProvider.
 */
public final class SharePdfAction extends Lambda implements Callback<Unit> {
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
        this.manager.getClass();
        AmplitudeTracker.logEvent("Receive PDF Dialog - Shared", null);
        // Blocks until the file is loaded. A null result means nothing to share, which ends with
        // the semaphore released below.
        ResourceFile resourceFile = (ResourceFile) CoroutineUtils.runBlocking(new LoadPdfFileCoroutine(this.manager, this.$fileName, null));
        if (resourceFile != null) {
            Context applicationContext = this.$activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
            File file = new File(applicationContext.getFilesDir(), "Downloads");
            if (!file.exists()) {
                file.mkdirs();
            }
            // A file with the same name is overwritten, because FileOutputStream truncates it.
            File file2 = new File(file, resourceFile.name);
            Object createFailure;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file2.getPath());
                try {
                    // closeFinally closes the stream on both paths. A throw from write becomes a
                    // failure result below.
                    fileOutputStream.write(resourceFile.data);
                } catch (Throwable th) {
                    CoroutineUtils.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CoroutineUtils.closeFinally(fileOutputStream, null);
                createFailure = Unit.INSTANCE;
            } catch (Throwable th3) {
                createFailure = CoroutineUtils.createFailure(th3);
            }
            if (createFailure instanceof Result.Failure) {
                Throwable r3 = Result.exceptionOrNull(createFailure);
                String message = "[saveToCache] " + (r3 != null ? r3.getMessage() : null);
                Intrinsics.checkNotNullParameter(message, "msg");
                Log.e("MirrorApp", message);
                // A failed write is logged and leaves nothing to share.
                file2 = null;
            } else {
                Uri fromFile = Uri.fromFile(file2);
                Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
                // On success the uri points at the written copy and the in-memory bytes are
                // dropped.
                resourceFile.uri = fromFile;
                resourceFile.data = null;
            }
            if (file2 != null) {
                // The authority must match a FileProvider declared under the package name plus
                // ".provider".
                Uri uri = FileProvider.getPathStrategy(this.$activity, this.$activity.getApplicationContext().getPackageName() + ".provider").getUriForFile(file2);
                if (uri != null) {
                    intent = new Intent();
                    intent.setClipData(ClipData.newRawUri("download", uri));
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("application/pdf");
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
                    // uri carried in the ClipData.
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
        // The semaphore is released only when nothing is shared. When the chooser starts, it stays
        // held here.
        if (intent == null) {
            this.manager.semaphore.release();
        } else {
            this.$activity.startActivityForResult(Intent.createChooser(intent, (CharSequence) null), 254);
        }
        return Unit.INSTANCE;
    }
}
