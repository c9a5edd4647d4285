/*
 * Lists what an activity component must implement: the two activity injectors, Hilt's view-model
 * factory entry points and the fragment component builder entry point. ActivityComponentImpl
 * extends it.
 */
package app.coroutines;

public abstract class ActivityEntryPoint implements MainActivityInjection, OnBoardingInjection, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
