package app.coroutines;

/**
 * Only stores the application component. No build step is declared.
 */
public final class ViewModelComponentBuilder {
    public final ApplicationComponentImpl component;

    public ViewModelComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }
}
