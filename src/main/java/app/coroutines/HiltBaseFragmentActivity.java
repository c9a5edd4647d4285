/*
 * Base for the onboarding activity that Hilt injects. The constructor registers
 * OnBoardingInjector, which checks and sets the injected flag so injection happens at most once.
 * generatedComponent lazily creates one ActivityComponentManager per activity, and the default
 * view-model factory is wrapped by Hilt's activity factory.
 */
package app.coroutines;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltBaseFragmentActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragmentActivity() {
        addOnContextAvailableListener(new OnBoardingInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the second null check under componentLock ensure racing threads
        // create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
