/*
 * ViewModelProvider factory that hands its stored sharing-finished action to each SharingViewModel
 * it builds.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SharingViewModelFactory implements ViewModelProvider.Factory {
    public final Function0<Unit> sharingFinishedAction;

    public SharingViewModelFactory(Function0<Unit> sharingFinishedAction) {
        this.sharingFinishedAction = sharingFinishedAction;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never checked, so every request returns a SharingViewModel through an
        // unchecked cast.
        return (T) new SharingViewModel(this.sharingFinishedAction);
    }
}
