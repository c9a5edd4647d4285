/*
 * Builds activity components. activity ignores its argument and returns this same builder. Each
 * build gives a new ActivityComponentImpl over the application and retained components passed in,
 * so all activities built from one retained component share its lifecycle.
 */
package app.coroutines;

import android.app.Activity;

public final class ViewModelFactoryProvider implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final ApplicationComponentImpl applicationComponent;
    public final ServiceComponentImpl serviceComponent;

    public ViewModelFactoryProvider(ApplicationComponentImpl applicationComponentImpl, ServiceComponentImpl serviceComponentImpl) {
        this.applicationComponent = applicationComponentImpl;
        this.serviceComponent = serviceComponentImpl;
    }

    @Override
    public final ViewModelFactoryProvider activity(Activity activity) {
        return this;
    }

    @Override
    public final ActivityComponentImpl build() {
        return new ActivityComponentImpl(this.applicationComponent, this.serviceComponent);
    }
}
