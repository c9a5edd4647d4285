/*
 * Gives a fragment base class Hilt injection. It wraps the fragment's context and layout inflater
 * in a component-aware context, lazily builds one FragmentComponentManager, and injects the
 * fragment on the first attach. getContext and both onAttach overloads go through
 * ensureComponentInjected, which builds the wrapper once. Injection casts this to
 * ClickShareMainFragment, so a subclass of any other type throws ClassCastException on attach.
 */
package app.clickshare.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ClickShareHiltFragment extends StatusNotificationFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext still returns the wrapper after the base context is gone; it is set
     * from the FragmentGetContextFix flag.
     */
    public boolean contextAvailable;
    public final Object componentLock = new Object();
    /**
     * Limits injection to once per instance and is shared by both onAttach overloads.
     */
    public boolean injectedFlag = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnCreateLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get a context tied to its component.
        return layoutInflaterOnCreateLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnCreateLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix flag did not keep the
        // wrapper available.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentInjected();
        return this.contextWrapper;
    }

    public final void ensureComponentInjected() {
        // The wrapper and flag come from the first base context seen and are not rebuilt here
        // afterwards.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
        // If a wrapper was already built for a different activity, this throws
        // IllegalStateException before injection is tried.
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentInjected();
        // Whichever overload the framework calls first performs the injection; the other then
        // skips it.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((MainFragmentInjector) generatedComponent()).inject((ClickShareMainFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentInjected();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((MainFragmentInjector) generatedComponent()).inject((ClickShareMainFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
