/*
 * Pairs a ViewModel class with the function that builds it, for lookup by
 * InitializerViewModelFactory.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class InitializerEntry<T extends ViewModel> {
    public final Function1<CreationExtras, T> initializer;
    public final Class<T> viewModelClass;

    public InitializerEntry(Class viewModelClass) {
        // Whatever class is given, the initializer ignores the extras and returns a new
        // SavedStateHandlesVM; the cast to T is unchecked, so nothing here compares the two types.
        Function1<CreationExtras, SavedStateHandlesVM> defaultInitializer = extras -> new SavedStateHandlesVM();
        this.viewModelClass = viewModelClass;
        this.initializer = (Function1<CreationExtras, T>) (Function1) defaultInitializer;
    }
}
