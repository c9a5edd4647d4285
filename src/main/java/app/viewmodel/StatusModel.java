/*
 * visibleData is the very same object as status, typed read-only for the layout. Both start with
 * no value until set, so observers fire only after the page seeds it.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The connection assistant's welcome page: status is true while the assistant is shown for the
 * first time; the page seeds it from the dialog view model and styles its buttons from it, and its
 * layout binds the first button's visibility to it (as visibleData).
 */
public final class StatusModel extends ViewModel {
    public final MutableLiveData<Boolean> status = new MutableLiveData<>();
    public final LiveData<Boolean> visibleData = status;
}
