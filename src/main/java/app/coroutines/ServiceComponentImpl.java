package app.coroutines;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The activity-retained component: it outlives configuration changes, and the activity and
 * view-model components are built on it.
 */
public final class ServiceComponentImpl extends ActivityComponentBase {
    public final ServiceComponentImpl serviceComponentImpl = this;
    public final ApplicationComponentImpl applicationComponent;
    public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * Each get returns a new ActivityRetainedComponentManager.Lifecycle. The wrapper made in the constructor keeps only the first.
     */
    public static final class LifecycleFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }

    public ServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
        this.applicationComponent = applicationComponentImpl;
        Provider provider = new LifecycleFactory<>();
        // Wrap the provider so that its value is created only once
        if (!(provider instanceof DoubleCheck)) {
            Provider doubleCheck = DoubleCheck.provider(provider);
            provider = doubleCheck;
        }
        this.lifecycleProvider = provider;
    }

    @Override
    public final ViewModelFactoryProvider activityComponentBuilder() {
        ServiceComponentImpl serviceComponent = this.serviceComponentImpl;
        ApplicationComponentImpl applicationComponent = this.applicationComponent;
        return new ViewModelFactoryProvider(applicationComponent, serviceComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Always the same object for this component, because lifecycleProvider is the wrapped
        // provider.
        return this.lifecycleProvider.get();
    }
}
