package com.ralletor.clickshare2.fragments.connectionassistant;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.p_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.y_2;

import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantNavGraphViewModel;

import java.util.LinkedHashMap;
import java.util.Timer;

import ui.callbacks.ActionCallback;
import connection.PollTask;
import connection.WifiSsidContinuation;
import databinding.FragmentConnectionAssistantCheckingWifiBinding;
import app.clickshare.tasks.LiveDataObserver;
import app.viewutil.BindingHolder;

import app.errors.f_2;
import app.errors.h_2;
import app.errors.i_2;

import z5.j_2;
import z5.o_2;
import z5.u_2;

/**
 * Shows a spinner and polls while visible; the poll timer runs only between I() and G().
 */
public final class ConnectionAssistantCheckingFragment extends p_2 {
    /**
     * Binding is fetched through this delegate with delegatedProperties[0] as the property key.
     */
    public final BindingHolder bindingDelegate = new BindingHolder(FragmentConnectionAssistantCheckingWifiBinding.class);
    public final o0_2 navGraphViewModel;
    public final o0_2 viewModel;

    public static final e6.e_2<Object>[] delegatedProperties;

    static {
        e6.e_2[] properties = new e6.e_2[1];
        // Only entry; M() reads index 0, so the order must stay in step with that call.
        properties[0] = new o_2(ConnectionAssistantCheckingFragment.class,
                "getBinding()Lcom/ralletor/clickshare2/databinding/FragmentConnectionAssistantCheckingWifiBinding;");
        delegatedProperties = properties;
    }

    public final LinkedHashMap cache = new LinkedHashMap();

    public final WifiSsidContinuation getViewModel() {
        return (WifiSsidContinuation) this.viewModel.getValue();
    }

    public ConnectionAssistantCheckingFragment() {
        super(com.ralletor.clickshare.presenter.R.layout.fragment_connection_assistant_checking_wifi);
        OwnerProvider ownerProvider = new OwnerProvider(this);
        n5.c_2 lazy = h_2.a(new StoreOwnerProvider(ownerProvider));
        // Scoped to this fragment's own store, unlike navGraphViewModel.
        this.viewModel = y4.c_2.H(this, u_2.a(WifiSsidContinuation.class), new StoreProvider(lazy), new ExtrasProvider(lazy), new OwnerFactoryProvider(this, lazy));
        NavGraphEntryProvider navGraphEntryProvider = new NavGraphEntryProvider(this);
        f_2 lazyImpl = new f_2<>(navGraphEntryProvider);
        // Store and factory both come from the same lazyImpl, so they use one back-stack entry.
        this.navGraphViewModel = y4.c_2.G(this, u_2.a(ConnectionAssistantNavGraphViewModel.class), new BackStackEntryStoreProvider(lazyImpl), new BackStackFactoryProvider(this, lazyImpl));
    }

    @Override
    public final void C() {
        F = true;
        this.cache.clear();
    }

    @Override
    public final void G() {
        WifiSsidContinuation viewModel = getViewModel();
        // Cancels the timer started in I(); nulling it lets the next I() install a fresh one.
        Timer timer = viewModel.timer;
        if (timer != null) {
            timer.cancel();
        }
        viewModel.timer = null;
        F = true;
    }

    @Override
    public final void I() {
        WifiSsidContinuation viewModel = getViewModel();
        y_2<i_2> trigger = getViewModel().observableTrigger;
        viewModel.getClass();
        j_2.f(trigger, "observableTrigger");
        // A cancelled java.util.Timer can't be rescheduled, so each I() creates a new one.
        Timer timer = new Timer();
        // First poll after one second, then every half second
        timer.schedule(new PollTask(trigger, viewModel), 1000L, 500L);
        viewModel.timer = timer;
        F = true;
    }

    @Override
    public final void M(View view, Bundle bundle) {
        j_2.f(view, "view");
        ((ConnectionAssistantNavGraphViewModel) this.navGraphViewModel.getValue()).merged.e(p(), new LiveDataObserver(1, this));
        FragmentConnectionAssistantCheckingWifiBinding binding = (FragmentConnectionAssistantCheckingWifiBinding) this.bindingDelegate.getBinding(this, delegatedProperties[0]);
        // Animation is started on every view creation, since a new view starts without it.
        binding.iconLoading.startAnimation(AnimationUtils.loadAnimation(view.getContext(), com.ralletor.clickshare.presenter.R.anim.anim_rotate_1_rps));
        // PollTask posts into this same trigger, which this observer then handles.
        getViewModel().observableTrigger.e(p(), new ActionCallback(2, this));
    }
}
