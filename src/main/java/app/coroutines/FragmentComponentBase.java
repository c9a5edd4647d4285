/*
 * Groups the interfaces a Hilt view-model component must implement, and has no members of its own.
 */
package app.coroutines;

public abstract class FragmentComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
