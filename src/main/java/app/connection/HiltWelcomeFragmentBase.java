/*
 * Welcome-screen fragment base that wraps its context and layout inflater in a
 * FragmentComponentManager wrapper, builds its Hilt component lazily under a lock, and injects
 * once on first attach. getContext returns that wrapper rather than the plain host context, and
 * the default ViewModel factory goes through Hilt's fragment factory. Both constructors set up the
 * lock and injection flag the same way.
 */
package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWelcomeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt wiring for the welcome fragment; injection runs through the generated component cast to
 * FragmentBinder.
 */
public abstract class HiltWelcomeFragmentBase extends Fragment implements GeneratedComponentManager
{
    /**
     * Created on first attach and never cleared in this class, so every later attach reuses it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null test in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Holds whether FragmentGetContextFix is disabled; when true, getContext still returns the
     * wrapper after the fragment's own context is gone.
     */
    public boolean contextWrapperInitialized;
    /**
     * Shared by both onAttach overloads so injection runs at most once per instance.
     */
    public boolean injected;

    public HiltWelcomeFragmentBase()
    {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The int is a layout resource passed to Fragment(int), whose default onCreateView inflates
     * it.
     */
    public HiltWelcomeFragmentBase(final int n) {
        super(n);
        this.componentLock = new Object();
        this.injected = false;

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the Hilt-aware context through the cloned inflater.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper()
    {
        if (this.contextWrapper == null)
        {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        // Example: detached with the flag false gives null here rather than the old wrapper.
        if (super.getContext() == null && !this.contextWrapperInitialized)
        {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent()
    {
        if (this.componentManager == null)
        {
            // Double-checked locking: only the first caller builds the manager, later callers skip
            // the lock.
            synchronized (this.componentLock)
            {
                if (this.componentManager == null)
                {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        boolean b = true;
        // An existing wrapper must point at this same activity; otherwise checkState throws
        // IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity)
        {
            b = false;
        }
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected)
        {
            this.injected = true;
            FragmentBinder injector = (FragmentBinder) this.generatedComponent();
            // The cast requires this to be a ConnectionAssistantWelcomeFragment and throws
            // ClassCastException otherwise, while attachFragment itself takes no argument.
            ConnectionAssistantWelcomeFragment fragment = (ConnectionAssistantWelcomeFragment) this;
            injector.attachFragment();
        }
    }

    @Override
    public final void onAttach(final Context context)
    {
        super.onAttach(context);
        // This overload has no activity check; it only wraps the context and injects once.
        this.initContextWrapper();
        if (!this.injected)
        {
            this.injected = true;
            FragmentBinder injector = (FragmentBinder) this.generatedComponent();
            ConnectionAssistantWelcomeFragment fragment = (ConnectionAssistantWelcomeFragment) this;
            injector.attachFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the superclass factory so Hilt-annotated ViewModels can receive injected
        // arguments.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
