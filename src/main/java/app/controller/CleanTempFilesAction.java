/*
 * Runs as a coroutine body that lists every temp file entry held by a CoroutineHolder and deletes
 * the file behind each one. It first blocks on the listing coroutine, then maps each entry's URI
 * to a filesystem path, and only then deletes the files. Because the path map is built completely
 * before any deletion starts, a bad entry stops the whole pass before any file is removed.
 */
package app.controller;

import android.net.Uri;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.meeting.ResourceFile;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.example.mirrorapp.controller.PDFDownloadManager$cleanTempFilesAsync$1", f = "PDFDownloadManager.kt", l = {}, m = "invokeSuspend")
public final class CleanTempFilesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holder whose temp file entries are listed and removed; it is shared with each copy made by
    // create.
    public final CoroutineHolder manager;

    public CleanTempFilesAction(CoroutineHolder pDFDownloadManager, Continuation<? super CleanTempFilesAction> continuation) {
        super(2, (Continuation) continuation);
        this.manager = pDFDownloadManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start of the coroutine gets a fresh instance bound to the same holder, so no state
        // carries over between runs.
        return (Continuation<Unit>) (Continuation) new CleanTempFilesAction(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CleanTempFilesAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any work is done.
        ResultKt.throwOnFailure(obj);
        Map map;
        try {
            // runBlocking parks the current thread until the listing finishes, so this body holds
            // its dispatcher thread for that time.
            map = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ListTempFilesCoroutineKt.listAllTempFilesPath(this.manager, continuation));
        } catch (InterruptedException e) {
            // runBlocking declares the interrupt of the waiting thread, which Java must handle.
            throw new IllegalStateException(e);
        }
        // The map is sized up front for map.size() entries, so it does not rehash while it is
        // being filled.
        Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Uri uri = ((ResourceFile) entry.getValue()).uri;
            String path = uri != null ? uri.getPath() : null;
            // An entry with a null URI, or a URI with no path, throws here. That aborts the run
            // before any file is deleted.
            Intrinsics.checkNotNull(path);
            linkedHashMap.put(entry.getKey(), path);
        }
        // The paths are copied to a list before iterating, so the loop does not walk the map's
        // live view.
        for (Object str : CollectionsKt.toList(linkedHashMap.values())) {
            try {
                // File.delete reports most failures by returning false, and the result is ignored.
                // A thrown exception is caught below, so one bad file does not stop the loop.
                new File((String) str).delete();
            } catch (Exception e) {
                Intrinsics.checkNotNullParameter("[PDFDownloadManager][cleanTempFilesAsync] e = " + e, "msg");
            }
        }
        return Unit.INSTANCE;
    }
}
