/*
 * ViewModel that holds a consumed flag and a single-fire Unit event; this class itself does not
 * touch either.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;

import app.ui.SingleLiveEvent;
import kotlin.Unit;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotViewModel extends ViewModel {
    public final AtomicBoolean consumed = new AtomicBoolean(false);
    public final SingleLiveEvent<Unit> singleEvent = new SingleLiveEvent<>();

}
