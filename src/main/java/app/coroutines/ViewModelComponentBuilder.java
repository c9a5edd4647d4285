/*
 * Each build returns a new ServiceComponentImpl over this builder's application component, so
 * every retained component has its own lifecycle provider.
 */
package app.coroutines;

/**
 * Builds the activity-retained component, ServiceComponentImpl.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponentImpl component;

    public ViewModelComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final ServiceComponentImpl build() {
        return new ServiceComponentImpl(this.component);
    }
}
