/*
 * Provides Hilt wiring for a fragment base class, as the main fragment's base does. It lazily
 * creates one FragmentComponentManager, builds a context wrapper once from the first base context,
 * and binds the layout inflater to that wrapper. Injection runs once, from whichever onAttach
 * overload is called first, through ScreenshotInjector.
 */
package app.clickshare.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class ScreenshotHiltFragment extends StatusNotificationFragment implements GeneratedComponentManager {
    /**
     * volatile so that double-checked creation hands other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Copied from the FragmentGetContextFix flag; when true, getContext keeps returning the
     * wrapper without a base context.
     */
    public boolean contextAvailable;
    public final Object componentLock = new Object();
    /**
     * Set on the first attach so the second onAttach overload does not inject again.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnCreateLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnCreateLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnCreateLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // null is returned only when both the base context and the fix flag are absent.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentInjected();
        return this.contextWrapper;
    }

    public final void ensureComponentInjected() {
        // The first base context decides the wrapper, and later calls leave it unchanged.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock stops two threads from both creating a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A wrapper built for another activity fails here with IllegalStateException before
        // injection.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentInjected();
        if (!this.injected) {
            this.injected = true;
            ((ScreenshotInjector) generatedComponent()).injectScreenshotFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentInjected();
        // This overload does not run the activity check, only the one-time injection.
        if (!this.injected) {
            this.injected = true;
            ((ScreenshotInjector) generatedComponent()).injectScreenshotFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
