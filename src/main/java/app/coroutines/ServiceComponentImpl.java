package app.coroutines;

public final class ServiceComponentImpl extends ActivityComponentBase {
    public final ServiceComponentImpl serviceComponentImpl = this;
    public final ApplicationComponentImpl applicationComponent;
    public final m5.a_2<c5.a_2> lifecycleProvider;

    /**
     * Each get returns a new h5.f_2. The wrapper made in the constructor keeps only the first.
     */
    public static final class CacheFactory<T> implements m5.a_2<T> {
        @Override
        public final T get() {
            return (T) new h5.f_2();
        }
    }

    public ServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
        this.applicationComponent = applicationComponentImpl;
        m5.a_2 provider = new CacheFactory<>();
        // Wrap the provider so that its value is created only once
        if (!(provider instanceof l5.a_2)) {
            l5.a_2 doubleCheck = new l5.a_2<>();
            doubleCheck.b = l5.a_2.c;
            doubleCheck.a = provider;
            provider = doubleCheck;
        }
        this.lifecycleProvider = provider;
    }

    @Override
    public final ViewModelFactoryProvider a() {
        ServiceComponentImpl serviceComponent = this.serviceComponentImpl;
        ApplicationComponentImpl applicationComponent = this.applicationComponent;
        return new ViewModelFactoryProvider(applicationComponent, serviceComponent);
    }

    @Override
    public final c5.a_2 b() {
        // Always the same object for this component, because lifecycleProvider is the wrapped
        // provider.
        return this.lifecycleProvider.get();
    }
}
