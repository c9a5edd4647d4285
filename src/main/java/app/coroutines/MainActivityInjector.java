/*
 * Registered as a context-available listener. When the activity's context becomes available, it
 * injects the activity through its component. The injected flag makes any later call return early.
 * The cast means a HiltBaseActivity that is not the main activity throws ClassCastException here.
 */
package app.coroutines;

import android.content.Context;

import com.ralletor.clickshare2.ClickShareMainActivity;

/**
 * Injects ClickShareMainActivity once, when its context becomes available. The flag is set before
 * inject, so an inject that throws is not retried.
 */
public final class MainActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public MainActivityInjector(HiltBaseActivity hiltBaseActivity) {
        this.activity = hiltBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        if (hiltBaseActivity.injected) {
            return;
        }
        hiltBaseActivity.injected = true;
        ((MainActivityInjection) hiltBaseActivity.generatedComponent()).injectMainActivity((ClickShareMainActivity) hiltBaseActivity);
    }
}
