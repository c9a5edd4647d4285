package com.ralletor.clickshare2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The ProcessLifeCycleObserver class provides a simple way to observe the lifecycle of the application process
 * as a whole rather than individual activities.
 * The onStart and onStop lifecycle callbacks are mapped to onForeground() and onBackground(),
 * which are invoked when the application enters the foreground or background states respectively.
 */
public abstract class ProcessLifeCycleObserver implements DefaultLifecycleObserver {

    /**
     * Both callbacks are final. Subclasses react only through onForeground and onBackground, once
     * per onStart or onStop.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        onForeground();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        onBackground();
    }

    public abstract void onForeground();

    public abstract void onBackground();
}
