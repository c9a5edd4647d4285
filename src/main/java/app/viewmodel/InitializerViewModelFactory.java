/*
 * Builds ViewModels by looking up the requested class among the initializer entries given at
 * construction.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    public final InitializerEntry<?>[] initializers;

    public InitializerViewModelFactory(InitializerEntry<?>... initializerEntryArr) {
        Intrinsics.checkNotNullParameter(initializerEntryArr, "initializers");
        this.initializers = initializerEntryArr;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        ViewModel viewModel = null;
        for (InitializerEntry initializerEntry : this.initializers) {
            if (Intrinsics.areEqual(initializerEntry.viewModelClass, cls)) {
                Function1 initializer = initializerEntry.initializer;
                Object invoke = initializer.invoke(creationExtras);
                viewModel = invoke instanceof ViewModel ? (ViewModel) invoke : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
