/*
 * Handles the delete choice of a received PDF dialog. It logs an analytics event, starts an
 * asynchronous removal of the named download entry on the IO dispatcher, and releases one permit
 * of the holder's semaphore so whatever waits on it can continue.
 */
package app.controller;

import app.analytics.AmplitudeTracker;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeletePdfAction extends Lambda<Unit> implements Function0<Unit> {
    public final String $fileName;
    public final CoroutineHolder manager;

    public DeletePdfAction(CoroutineHolder pDFDownloadManager, String str) {
        super(0);
        this.manager = pDFDownloadManager;
        this.$fileName = str;
    }

    @Override
    public final Unit invoke() {
        // Dereferences the holder, so a null holder fails here before any event is logged.
        this.manager.getClass();
        AmplitudeTracker.logEvent("Receive PDF Dialog - Deleted", null);
        // launch returns at once. The removal runs later on an IO thread, so the permit below may
        // be released before the entry is gone.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RemoveDownloadUnitCoroutineKt.removeDownloadUnit(this.manager, this.$fileName, continuation));
        // Gives back the permit taken for this dialog, letting a waiter on the semaphore proceed.
        this.manager.semaphore.release();
        return Unit.INSTANCE;
    }
}
