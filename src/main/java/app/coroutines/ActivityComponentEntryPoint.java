/*
 * Gathers the interfaces the application-level component must implement; ApplicationComponentImpl
 * extends it and supplies their methods.
 */
package app.coroutines;

public abstract class ActivityComponentEntryPoint implements ApplicationInjection, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
