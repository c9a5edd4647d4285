package app.coroutines;

/**
 * Only stores the two components. A new provider is created on every request.
 */
public final class ViewModelFactoryProvider implements g5.a_2 {
    public final ApplicationComponentImpl applicationComponent;
    public final ServiceComponentImpl serviceComponent;

    public ViewModelFactoryProvider(ApplicationComponentImpl applicationComponentImpl, ServiceComponentImpl serviceComponentImpl) {
        this.applicationComponent = applicationComponentImpl;
        this.serviceComponent = serviceComponentImpl;
    }
}
