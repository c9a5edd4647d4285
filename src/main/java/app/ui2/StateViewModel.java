/*
 * ViewModel holding a started flag, an enabled LiveData that starts true, and a selectionVisible
 * LiveData that starts false.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ui.callbacks.ActionCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateViewModel extends ViewModel {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<Boolean>(true);
    public final MutableLiveData<Boolean> selectionVisible = new MutableLiveData<Boolean>(false);

    /**
     * mappedEnabled is derived from enabled through ActionCallback and is recomputed on each
     * change to enabled while it is observed.
     */
    public final LiveData mappedEnabled =
            Transformations.map(enabled, new ActionCallback(4, this)::apply);
}
