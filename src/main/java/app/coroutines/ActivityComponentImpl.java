/*
 * Acts as the per-activity dependency graph that ViewModelFactoryProvider.build creates: it
 * injects ClickShareMainActivity and OnBoardingActivity, names the view models Hilt may create,
 * and hands out builders for view-model and fragment components. It keeps the application
 * component and the activity-retained component it came from and passes both to every child
 * builder. As a result, all of those children read the same application-scoped scanner provider
 * and context module.
 */
package app.coroutines;

import android.content.Context;

import com.ralletor.clickshare2.ClickShareMainActivity;
import com.ralletor.clickshare2.OnBoardingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.PreferenceStore;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

public final class ActivityComponentImpl extends ActivityEntryPoint {
    /**
     * Self-reference given to FragmentComponentHolder so each fragment component can reach back to
     * this activity's view-model factory.
     */
    public final ActivityComponentImpl activityComponentImpl = this;
    public final ApplicationComponentImpl applicationComponent;
    public final ServiceComponentImpl serviceComponent;

    public ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl, ServiceComponentImpl serviceComponentImpl) {
        this.applicationComponent = applicationComponentImpl;
        this.serviceComponent = serviceComponentImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Hilt's default factory gets the application, the allowed keys and a new view-model
        // component builder over the same parent components.
        Set<String> viewModelKeys = getViewModelKeys();
        ServiceComponentImpl serviceComponent = this.serviceComponent;
        ApplicationComponentImpl applicationComponent = this.applicationComponent;
        ViewModelComponentBuilderImpl provider = new ViewModelComponentBuilderImpl(applicationComponent, serviceComponent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), viewModelKeys, provider);
    }

    @Override
    public final void injectMainActivity(ClickShareMainActivity clickShareMainActivity) {
        // The provider is wrapped to create one UltrasoundScanner, so this activity and every
        // fragment share that instance.
        clickShareMainActivity.ultrasoundScanner = this.applicationComponent.ultrasoundScannerProvider.get();
    }

    @Override
    public final Set<String> getViewModelKeys() {
        // Capacity 4 matches the four keys added below.
        List<String> list = new ArrayList<>(4);
        list.add("com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel");
        list.add("com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantNavGraphViewModel");
        list.add("com.ralletor.clickshare2.viewmodel.NewsViewModel");
        list.add("com.ralletor.clickshare2.viewmodel.ScreenshotViewModel");
        // Picks the smallest set form: empty for no keys, a singleton for one, else an
        // unmodifiable HashSet copy; with the four keys here the last branch runs.
        return list.isEmpty() ? Collections.emptySet()
                : list.size() == 1 ? Collections.singleton(list.get(0))
                : Collections.unmodifiableSet(new HashSet<>(list));
    }

    @Override
    public final void inject(OnBoardingActivity onBoardingActivity) {
        ApplicationComponentImpl applicationComponent = this.applicationComponent;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
        // Throws if the context module yields null, before any field is set.
        Preconditions.checkNotNullFromProvides(context);
        // getClass dereferences appModule, so a null module throws here before the store is built.
        applicationComponent.appModule.getClass();
        // A new PreferenceStore is built on each injection, keyed by the ON_BOARDING_SETTINGS
        // name.
        onBoardingActivity.sharedPreferenceUtils = new PreferenceStore(context, "ON_BOARDING_SETTINGS");
    }

    @Override
    public final ViewModelComponentBuilderImpl getViewModelComponentBuilder() {
        ServiceComponentImpl serviceComponent = this.serviceComponent;
        ApplicationComponentImpl applicationComponent = this.applicationComponent;
        return new ViewModelComponentBuilderImpl(applicationComponent, serviceComponent);
    }

    @Override
    public final FragmentComponentHolder fragmentComponentBuilder() {
        return new FragmentComponentHolder(this.applicationComponent, this.serviceComponent, this.activityComponentImpl);
    }
}
