/*
 * Wifi-status fragment base that wires Hilt: it wraps its context and layout inflater in a
 * FragmentComponentManager wrapper, creates the component lazily under a lock, and on first attach
 * casts that component to ActionCallback and calls onAction once. getContext returns the wrapper,
 * and default ViewModels come from Hilt's fragment factory.
 */
package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWifiStatusFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltWifiStatusFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Created on first attach and never cleared here, so reattaching reuses it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so generatedComponent's unlocked null check sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds whether FragmentGetContextFix is disabled; when true, getContext keeps returning the
     * wrapper after the fragment's own context is gone.
     */
    public boolean contextWrapperInitialized;
    /**
     * Shared by both onAttach overloads so onAction runs at most once per instance.
     */
    public boolean injected;
    public final Object componentLock = new Object();

    public HiltWifiStatusFragmentBase() {
        this.injected = false;
    }

    /**
     * Passes a layout resource to Fragment(int), whose default onCreateView inflates it.
     */
    public HiltWifiStatusFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: detached with the flag false returns null instead of the old wrapper.
        if (super.getContext() == null && !this.contextWrapperInitialized) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Second null check inside the lock keeps two threads from each building a manager.
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = (new FragmentComponentManager(this));
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        // Labeled block: sameActivity is false only when an earlier wrapper exists and points at a
        // different activity; with no wrapper it is true.
        checkActivity: {
            if (wrapper != null) {
                if (FragmentComponentManager.findActivity(wrapper) != activity) {
                    sameActivity = false;
                    break checkActivity;
                }
            }

            sameActivity = true;
        }

        // Throws IllegalStateException when the fragment is reattached to another activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ActionCallback injector = (ActionCallback) this.generatedComponent();
            // Requires this to be a ConnectionAssistantWifiStatusFragment; any other subclass
            // fails with ClassCastException.
            ConnectionAssistantWifiStatusFragment fragment = (ConnectionAssistantWifiStatusFragment) this;
            injector.onAction();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity check in this overload; it only wraps the context and injects once.
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ActionCallback injector = (ActionCallback) this.generatedComponent();
            ConnectionAssistantWifiStatusFragment fragment = (ConnectionAssistantWifiStatusFragment) this;
            injector.onAction();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
