/*
 * Generic binding-fragment base that supplies Hilt wiring: on attach it builds a
 * FragmentComponentManager context wrapper, lazily creates the fragment component, and injects
 * once by casting that component to FragmentAttachListener and binding itself. getContext and the
 * layout inflater both hand out the wrapper, so lookups go through Hilt. The default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BindingFragment;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedFragment<TypeViewBinding extends ViewBinding> extends BindingFragment<TypeViewBinding> implements GeneratedComponentManager
    {
        public ContextWrapper contextWrapper;

        /**
         * Volatile so the null test outside the lock in generatedComponent sees a fully built
         * manager.
         */
        public volatile FragmentComponentManager componentManager;
        public final Object componentLock;
        /**
         * Holds whether FragmentGetContextFix is disabled; when true, getContext keeps returning
         * the wrapper even after the fragment's own context is gone.
         */
        public boolean contextWrapperInitialized;
        /**
         * Shared by both onAttach overloads so the component binds this fragment at most once per
         * instance.
         */
        public boolean injected;

        public HiltInjectedFragment()
        {
            this.componentLock = new Object();
            this.injected = false;
        }

        @Override
        public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
        {
            final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
            // Cloning into the wrapped context makes views inflated by this fragment see the
            // Hilt-aware context.
            return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        }

        public final void initContextWrapper()
        {
            // Built once and never cleared here, so a later attach reuses the first wrapper.
            if (this.contextWrapper == null)
            {
                contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                this.contextWrapperInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        }

        @Override
        public final Context getContext()
        {
            // Example: after detach with the flag false, super.getContext() is null, so this
            // returns null instead of the old wrapper.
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
            // Double-checked locking: only the first caller takes the lock and builds the manager.
            if (this.componentManager == null)
            {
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
            // A wrapper left from an earlier attach must belong to this same activity, otherwise
            // checkState throws IllegalStateException.
            if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity)
            {
                b = false;
            }
            Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.initContextWrapper();
            if (!this.injected)
            {
                // Only a ConnectionAssistantFragment passes the cast below; any other subclass
                // fails with ClassCastException.
                this.injected = true;
                ((FragmentAttachListener) this.generatedComponent()).bindFragment((ConnectionAssistantFragment) this);
            }
        }

        @Override
        public final void onAttach(final Context context)
        {
            // This overload skips the activity check and only wraps the context and injects.
            super.onAttach(context);
            this.initContextWrapper();
            if (!this.injected)
            {
                this.injected = true;
                ((FragmentAttachListener) this.generatedComponent()).bindFragment((ConnectionAssistantFragment) this);
            }
        }

        @Override
        public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
        {
            // Wraps the superclass factory so Hilt-annotated ViewModels can be created with
            // injected arguments.
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }

    }
