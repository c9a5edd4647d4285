/*
 * Stand-in for androidx.databinding.PropertyChangeRegistry of the data-binding runtime, which no
 * registry serves: the property-change callbacks of a BaseObservable. AppStateHolder calls
 * notifyCallbacks(model, 0, null) for a change of the whole model. A callback may remove itself
 * while it is being told.
 */
package androidx.databinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PropertyChangeRegistry {
    private final List<Observable.OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    public void add(Observable.OnPropertyChangedCallback callback) {
        // Unlike the runtime's registry, which ignores a callback that is already present and
        // throws for null, this adds duplicates, told once per copy, and accepts null.
        callbacks.add(callback);
    }

    public void remove(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /** Tells every callback that property propertyId of sender changed; unused is not read. */
    public void notifyCallbacks(Observable sender, int propertyId, Void unused) {
        for (Observable.OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(sender, propertyId);
        }
    }
}
