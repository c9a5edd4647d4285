/*
 * Runs a ScopedJobBlock coroutine in a lifecycle scope, keeping at most one job per launcher. Each
 * start replaces the previous job and returns the same LiveData, so observers attached earlier
 * keep receiving results.
 */
package app.ui;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ScopedJobLauncher {
    public final long delayMillis;
    public final MutableLiveData<Unit> result;

    /**
     * Stays null until the first start and holds the most recent launched job after that.
     */
    public Job job;

    public ScopedJobLauncher(long j) {
        this.delayMillis = j;
        this.result = new MutableLiveData<>();
    }

    public final MutableLiveData start(LifecycleCoroutineScope lifecycleCoroutineScopeImpl) {
        // Cancels the previous job before launching a new one.
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.job = null;
        // With EmptyCoroutineContext the job runs on the scope's own dispatcher, and DEFAULT
        // schedules it at once. The block receives this launcher.
        this.job = BuildersKt.launch(lifecycleCoroutineScopeImpl, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedJobBlock(this, null));
        return this.result;
    }
}
