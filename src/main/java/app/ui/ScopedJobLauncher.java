package app.ui;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.MutableLiveData;

import h6.Job;
import h6.JobSupport;
import app.errors.Unit;
import y4.CoroutineUtils;

/**
 * Runs at most one ScopedJobBlock at a time and reports through a single LiveData.
 */
public final class ScopedJobLauncher {
    public final long delayMillis;
    public final MutableLiveData<Unit> result;

    public JobSupport job;

    public ScopedJobLauncher(long j) {
        this.delayMillis = j;
        // The same instance is returned by every start, so observers stay attached across
        // restarts.
        this.result = new MutableLiveData<>();
    }

    public final MutableLiveData start(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl) {
        // Cancels the previous job before launching a new one.
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.job = null;
        this.job = CoroutineUtils.launch(lifecycleCoroutineScopeImpl, null, new ScopedJobBlock(this, null), 3);
        return this.result;
    }
}
