/*
 * Each run checks connectionResult and, if it holds a value, posts a Unit to trigger. A repeating
 * schedule therefore posts again on every run after the result arrives.
 */
package app.connection;

import androidx.lifecycle.MutableLiveData;

import java.util.TimerTask;

import kotlin.Unit;

/**
 * Timer task of the checking page: once the Wi-Fi check has a result, posts to the trigger the
 * page observes.
 */
public final class PollTask extends TimerTask {
    public final MutableLiveData<Unit> trigger;
    public final CheckingViewModel viewModel;

    public PollTask(MutableLiveData<Unit> trigger, CheckingViewModel viewModel) {
        this.trigger = trigger;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Runs on the timer's thread, hence postValue.
        if (this.viewModel.connectionResult.getValue() != null) {
            this.trigger.postValue(Unit.INSTANCE);
        }
    }
}
