/*
 * Filled in two steps: the constructor takes the parent components, and savedStateHandle stores
 * the handle and returns this for chaining. build makes a new component from the two parents each
 * time it is called, so repeated builds give separate components.
 */
package app.coroutines;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the view-model component for one view model. The saved state is kept for the component,
 * though none of the four view models reads it.
 */
public final class ViewModelComponentBuilderImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final ApplicationComponentImpl applicationComponent;
    public final ServiceComponentImpl serviceComponent;
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl, ServiceComponentImpl serviceComponentImpl) {
        this.applicationComponent = applicationComponentImpl;
        this.serviceComponent = serviceComponentImpl;
    }

    @Override
    public final ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentImpl build() {
        return new ViewModelComponentImpl(this.applicationComponent, this.serviceComponent);
    }
}
