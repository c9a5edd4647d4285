/*
 * Injects the onboarding activity once its context becomes available. It sets the activity's
 * injected flag before asking the component to inject, so later callbacks return early. The cast
 * to OnBoardingActivity throws if the listener is attached to any other HiltBaseFragmentActivity
 * subclass.
 */
package app.coroutines;

import android.content.Context;

import com.ralletor.clickshare2.OnBoardingActivity;

public final class OnBoardingInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltBaseFragmentActivity activity;

    public OnBoardingInjector(HiltBaseFragmentActivity hiltBaseFragmentActivity) {
        this.activity = hiltBaseFragmentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseFragmentActivity hiltBaseFragmentActivity = this.activity;
        if (hiltBaseFragmentActivity.injected) {
            return;
        }
        hiltBaseFragmentActivity.injected = true;
        ((OnBoardingInjection) hiltBaseFragmentActivity.generatedComponent()).inject((OnBoardingActivity) hiltBaseFragmentActivity);
    }
}
