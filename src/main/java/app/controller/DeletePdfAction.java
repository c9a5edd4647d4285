package app.controller;

import app.analytics.AmplitudeTracker;

import app.errors.Unit;

import app.coroutines.Dispatchers;

import app.utils.CoroutineUtils;

import app.functions.Callback;

import app.runtime.Lambda;

/**
 * Delete callback. Removal runs in the background, and the semaphore is released at once without
 * waiting for the removal to finish.
 */
public final class DeletePdfAction extends Lambda implements Callback<Unit> {
    public final String $fileName;
    public final CoroutineHolder manager;

    public DeletePdfAction(CoroutineHolder pDFDownloadManager, String str) {
        super(0);
        this.manager = pDFDownloadManager;
        this.$fileName = str;
    }

    @Override
    public final Unit invoke() {
        this.manager.getClass();
        AmplitudeTracker.logEvent("Receive PDF Dialog - Deleted", null);
        CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.BACKGROUND), null, new RemoveDownloadUnitCoroutine(this.manager, this.$fileName, null), 3);
        this.manager.semaphore.release();
        return Unit.INSTANCE;
    }
}
