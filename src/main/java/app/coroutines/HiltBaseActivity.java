package app.coroutines;

import androidx.lifecycle.q0_2;

/**
 * Base for activities built around MainActivityInjector, which the constructor passes to A.
 */
public abstract class HiltBaseActivity extends f.d_2 implements k5.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        A(new MainActivityInjector(this));
    }

    @Override
    public final Object i() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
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
