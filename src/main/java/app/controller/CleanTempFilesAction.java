package app.controller;

import android.net.Uri;

import app.coroutines2.Continuation;

import app.errors.Unit;

import app.meeting.ResourceFile;

import app.coroutines.CoroutineScope;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.collections.CollectionUtils;

import app.continuations.DebugMetadata;
import app.continuations.SuspendLambda;

import app.utils.CoroutineUtils;

import app.functions.Function2;

import app.runtime.Intrinsics;

/**
 * Background task that deletes every temp file listed by the manager's stored resources.
 */
@DebugMetadata(c = "com.example.mirrorapp.controller.PDFDownloadManager$cleanTempFilesAsync$1", f = "PDFDownloadManager.kt", l = {}, m = "invokeSuspend")
public final class CleanTempFilesAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CoroutineHolder manager;

    public CleanTempFilesAction(CoroutineHolder pDFDownloadManager, Continuation<? super CleanTempFilesAction> continuation) {
        super(continuation);
        this.manager = pDFDownloadManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CleanTempFilesAction(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, so separate launches never share state.
        return ((CleanTempFilesAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // runBlocking holds the current thread until the stored resources are loaded.
        Map map = (Map) CoroutineUtils.runBlocking(new LoadTempFilesCoroutine(this.manager, null));
        Map linkedHashMap = new LinkedHashMap(CoroutineUtils.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Uri uri = ((ResourceFile) entry.getValue()).uri;
            String path = uri != null ? uri.getPath() : null;
            // A resource with no uri or path throws here. Because the map is built before any
            // deletion, no file is deleted in that case.
            Intrinsics.checkNotNull(path);
            linkedHashMap.put(entry.getKey(), path);
        }
        // Errors are caught per file, so one failing delete does not stop the rest. File.delete
        // reports a missing file by returning false.
        for (Object str : CollectionUtils.toList(linkedHashMap.values())) {
            try {
                new File((String) str).delete();
            } catch (Exception e) {
                Intrinsics.checkNotNullParameter("[PDFDownloadManager][cleanTempFilesAsync] e = " + e, "msg");
            }
        }
        return Unit.INSTANCE;
    }
}
