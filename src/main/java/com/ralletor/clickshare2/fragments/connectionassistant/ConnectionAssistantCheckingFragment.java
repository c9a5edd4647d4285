/*
 * Checking step of the connection assistant, with a layout that Fragment inflates from the
 * constructor's resource id. It uses two view models. CheckingViewModel lives in this fragment's
 * own store. ConnectionAssistantNavGraphViewModel lives in the store of the
 * connection_assistant_nav_graph back stack entry, so it outlives this fragment. The poll Timer is
 * kept on CheckingViewModel: onResume creates and schedules it, and onPause cancels it and sets
 * the field to null. onViewCreated starts the icon animation and observes two LiveData sources
 * with the view lifecycle owner, so both observers stop when the view is destroyed.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentViewModelLazyKt;
import com.ralletor.clickshare2.fragments.FragmentSelfProvider;
import com.ralletor.clickshare2.fragments.LazyCreationExtrasProvider;
import com.ralletor.clickshare2.fragments.LazyViewModelFactoryProvider;
import com.ralletor.clickshare2.fragments.LazyViewModelStoreProvider;
import com.ralletor.clickshare2.fragments.ViewModelStoreOwnerProvider;

import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantNavGraphViewModel;

import java.util.LinkedHashMap;
import java.util.Timer;

import ui.callbacks.ActionCallback;
import app.connection.PollTask;
import app.connection.CheckingViewModel;
import app.databinding.ConnectionAssistantCheckingWifiBinding;
import app.clickshare.tasks.LiveDataObserver;
import app.viewutil.BindingHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Shows a spinner and polls while visible; the poll timer runs only from onResume to onPause.
 */
public final class ConnectionAssistantCheckingFragment extends Fragment {
    /**
     * Built with the binding class. onViewCreated gets the binding from it by passing this
     * fragment and delegatedProperties[0].
     */
    public final BindingHolder bindingDelegate = new BindingHolder(ConnectionAssistantCheckingWifiBinding.class);
    public final ViewModelLazy navGraphViewModel;
    public final ViewModelLazy viewModel;

    /**
     * Holds the one property reference handed to bindingDelegate.getBinding.
     */
    public static final KProperty<Object>[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        // Only entry; onViewCreated reads index 0, so the order must stay in step with that call.
        properties[0] = new PropertyReference1Impl(ConnectionAssistantCheckingFragment.class, "binding",
                "getBinding()Lcom/ralletor/clickshare2/databinding/FragmentConnectionAssistantCheckingWifiBinding;", 0);
        delegatedProperties = properties;
    }

    /**
     * Cleared on every onDestroyView, and nothing in this class adds to it.
     */
    public final LinkedHashMap cache = new LinkedHashMap();

    /**
     * The first call creates CheckingViewModel in this fragment's store, and later calls return
     * that same instance.
     */
    public final CheckingViewModel getViewModel() {
        return (CheckingViewModel) this.viewModel.getValue();
    }

    public ConnectionAssistantCheckingFragment() {
        super(com.ralletor.clickshare.presenter.R.layout.fragment_connection_assistant_checking_wifi);
        FragmentSelfProvider ownerProvider = new FragmentSelfProvider(this);
        Lazy lazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(ownerProvider));
        // Same shared-owner setup as ContentControlFragment: one owner Lazy feeds the store,
        // factory and extras providers.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CheckingViewModel.class), new LazyViewModelStoreProvider(lazy), new LazyViewModelFactoryProvider(this, lazy), new LazyCreationExtrasProvider(lazy));
        NavGraphEntryProvider navGraphEntryProvider = new NavGraphEntryProvider(this);
        Lazy lazyImpl = LazyKt.lazy(navGraphEntryProvider);
        // The back stack entry Lazy is shared by the store and factory providers, so the entry is
        // looked up once, when the nav graph view model is first read in onViewCreated.
        this.navGraphViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ConnectionAssistantNavGraphViewModel.class), new BackStackEntryStoreProvider(lazyImpl), new BackStackFactoryProvider(this, lazyImpl));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    @Override
    public final void onPause() {
        CheckingViewModel viewModel = getViewModel();
        // Cancels the timer onResume started; nulling it lets the next onResume make a fresh one.
        Timer timer = viewModel.timer;
        if (timer != null) {
            timer.cancel();
        }
        // Clearing the field means a second onPause finds null and does nothing.
        viewModel.timer = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        CheckingViewModel viewModel = getViewModel();
        MutableLiveData<Unit> trigger = getViewModel().observableTrigger;
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(trigger, "observableTrigger");
        // A cancelled java.util.Timer can't be rescheduled, so each onResume creates a new one.
        Timer timer = new Timer();
        // First poll after one second, then every half second
        timer.schedule(new PollTask(trigger, viewModel), 1000L, 500L);
        // Stored on the view model so that onPause, which reads the same instance through
        // getViewModel, can cancel it.
        viewModel.timer = timer;
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // After the null check, the next statement resolves the nav graph view model and observes
        // its merged LiveData with a LiveDataObserver built from 1 and this fragment, for as long
        // as the view exists.
        Intrinsics.checkNotNullParameter(view, "view");
        ((ConnectionAssistantNavGraphViewModel) this.navGraphViewModel.getValue()).merged.observe(getViewLifecycleOwner(), new LiveDataObserver(1, this));
        // The view already exists here, which reading the binding from the delegate depends on.
        ConnectionAssistantCheckingWifiBinding binding = (ConnectionAssistantCheckingWifiBinding) this.bindingDelegate.getBinding(this, delegatedProperties[0]);
        // The rotation animation is loaded from the view's context and restarted on each view
        // creation.
        binding.iconLoading.startAnimation(AnimationUtils.loadAnimation(view.getContext(), com.ralletor.clickshare.presenter.R.anim.anim_rotate_1_rps));
        // Observes the same observableTrigger LiveData that onResume passes to PollTask, through
        // an ActionCallback built from 2 and this fragment.
        getViewModel().observableTrigger.observe(getViewLifecycleOwner(), new ActionCallback(2, this));
    }
}
