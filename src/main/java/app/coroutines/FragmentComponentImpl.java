/*
 * Injects the fragments of one activity from the application and activity components it was built
 * with. Fragment view-model factories come from the activity component, so a fragment and its
 * activity allow the same view-model keys.
 */
package app.coroutines;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

import app.analytics.AmplitudeTracker;
import app.connection.ConnectionAssistantFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentEntryPoint {
    public final ApplicationComponentImpl applicationComponent;
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.applicationComponent = applicationComponentImpl;
        this.activityComponent = activityComponentImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectScreenshotFragment() {
    }

    @Override
    public final void bindFragment(ConnectionAssistantFragment connectionAssistantFragment) {
        // Dereferences dispatcher, so a null one throws before the field is assigned.
        this.applicationComponent.dispatcher.getClass();
        // Assigns the static AmplitudeTracker instance directly rather than a provider value.
        connectionAssistantFragment.analyticService = AmplitudeTracker.instance;
    }

    @Override
    public final void attachFragment() {
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final void inject(ClickShareMainFragment clickShareMainFragment) {
        // This is the DoubleCheck-wrapped provider, so the fragment gets the same scanner the
        // activity receives.
        clickShareMainFragment.mUltrasoundScanner = this.applicationComponent.ultrasoundScannerProvider.get();
    }
}
