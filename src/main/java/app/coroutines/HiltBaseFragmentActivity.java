package app.coroutines;

import androidx.lifecycle.q0_2;

/**
 * Same lazy component setup as HiltBaseActivity, but passes OnBoardingInjector to A, and that
 * injector accepts only an OnBoardingActivity.
 */
public abstract class HiltBaseFragmentActivity extends f.d_2 implements k5.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragmentActivity() {
        A(new OnBoardingInjector(this));
    }

    @Override
    public final Object i() {
        // Double-checked locking. componentManager must stay volatile for the unlocked first
        // check.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public final q0_2.b_2 y() {
        return h5.a_2.a(this, super.y());
    }
}
