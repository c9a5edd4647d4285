package app.ui2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import ui.callbacks.ActionCallback;
import util.CoroutineUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateViewModel extends ViewModel {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final y_2<Boolean> enabled = new y_2<Boolean>(true);

    /**
     * Derived from enabled, which starts as true, through a transform set up at construction.
     */
    public final x_2 mappedEnabled =
            CoroutineUtils.transform(enabled, new ActionCallback(4, this));
}
