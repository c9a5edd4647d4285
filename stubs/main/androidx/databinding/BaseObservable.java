/*
 * Stand-in for androidx.databinding.BaseObservable of the data-binding runtime, which no registry
 * serves: the base of ConnectionStateModel (and of every binding). Its property-change callbacks
 * live in mCallbacks, which AppStateHolder reads under the object's lock to notify them itself.
 */
package androidx.databinding;

/**
 * Unlike the data-binding runtime's BaseObservable, which keeps mCallbacks private and also offers
 * notifyChange, this stub makes mCallbacks public and has no notifyChange.
 */
public class BaseObservable implements Observable {
    /** Created with the first callback; guarded by this object's lock. */
    public PropertyChangeRegistry mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
            callbacks = mCallbacks;
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /** Tells the callbacks that property propertyId changed. */
    public void notifyPropertyChanged(int propertyId) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, propertyId, null);
        }
    }
}
