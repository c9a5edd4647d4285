/*
 * Bundles shared coroutine tools: a scope on the main dispatcher with its own Job, a one-permit
 * semaphore, an initially unlocked mutex, and an insertion-ordered map of ResourceFile entries by
 * string key. AppStateHolder cancels the static instance's scope and clears the field when the app
 * state turns Idle.
 */
package app.controller;

import app.meeting.ResourceFile;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

import java.util.LinkedHashMap;

public final class CoroutineHolder {

    public static CoroutineHolder instance;
    public final Mutex mutex;
    public final CoroutineScope scope;
    public final Semaphore semaphore;
    public final LinkedHashMap<String, ResourceFile> requests;

    public CoroutineHolder() {
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));

        this.semaphore = SemaphoreKt.Semaphore(1, 0);
        this.mutex = MutexKt.Mutex(false);
        this.requests = new LinkedHashMap<>();
    }
}
