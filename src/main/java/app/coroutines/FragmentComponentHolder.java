package app.coroutines;

/**
 * Keeps the application and activity components for fragment injection.
 */
public final class FragmentComponentHolder {
    public final ApplicationComponentImpl component;
    public final ActivityComponentImpl module;

    public FragmentComponentHolder(ApplicationComponentImpl applicationComponentImpl, ServiceComponentImpl serviceComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.component = applicationComponentImpl;
        this.module = activityComponentImpl;
    }
}
