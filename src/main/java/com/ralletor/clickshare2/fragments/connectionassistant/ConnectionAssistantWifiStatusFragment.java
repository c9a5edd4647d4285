/*
 * Builds its three view models lazily in the constructor, so none is resolved until the fragment
 * is attached and first asks for it. onViewCreated binds the layout to the status model. It then
 * observes the nav-graph model's ssid and merged state and the status model's wifiState and
 * lottieStatus, all through the view's lifecycle, and hooks up the two buttons. It ends by sending
 * the user to the checking page when the nav-graph model still reports loading.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.FragmentSelfProvider;
import com.ralletor.clickshare2.fragments.LazyCreationExtrasProvider;
import com.ralletor.clickshare2.fragments.LazyViewModelFactoryProvider;
import com.ralletor.clickshare2.fragments.LazyViewModelStoreProvider;
import com.ralletor.clickshare2.fragments.ViewModelStoreOwnerProvider;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantNavGraphViewModel;

import app.clickshare.tasks.ActionCardClickListener;
import app.connection.DialogStateObserver;
import app.connection.HiltWifiStatusFragmentBase;
import app.connection.WifiStatusObserver;
import app.coroutines.ClickActionListener;
import app.databinding.WifiStatusBinding;
import app.viewmodel.WifiStatusModel;
import app.viewutil.BindingHolder;
import app.wifi.WifiState;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Wi-Fi status page of the connection assistant: shows the SSID and what the Wi-Fi check found, and
 * offers the next step for it (finish, or open the Wi-Fi settings; turn the assistant off, or use
 * another Wi-Fi). Like the welcome page, it shares the dialog view model of the assistant fragment
 * two levels up and the nav-graph view model of the assistant's graph.
 */
public final class ConnectionAssistantWifiStatusFragment extends HiltWifiStatusFragmentBase {

    /**
     * Slot 0 is the binding property handed to bindingDelegate.getBinding.
     */
    public static final KProperty<Object>[] propertyRefs;

    static {
        // The one property reference BindingHolder gets as its key; it is built once for the
        // class.
        KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(ConnectionAssistantWifiStatusFragment.class, "binding",
                "getBinding()Lapp/databinding/WifiStatusBinding;", 0);
        propertyRefs = properties;
    }

    /**
     * The page's buttons go by the Wi-Fi state: 1 a base unit was found, 2 none was found, 3 no Wi-Fi.
     */
    public static final class WhenMappings {
        /**
         * Indexed by a WifiState's ordinal, so map[HasBU.ordinal()] is 1; states not listed keep
         * 0, which matches no case.
         */
        public static final int[] $SwitchMap$app$wifi$WifiState;

        static {
            int[] map = new int[WifiState.values().length];
            map[WifiState.HasBU.ordinal()] = 1;
            map[WifiState.NoBU.ordinal()] = 2;
            map[WifiState.WifiOff.ordinal()] = 3;
            $SwitchMap$app$wifi$WifiState = map;
        }
    }

    /**
     * Made from the binding class; getBinding hands it this fragment and propertyRefs[0].
     */
    public final BindingHolder bindingDelegate = new BindingHolder(WifiStatusBinding.class);
    public final ViewModelLazy dialogViewModel;
    public final ViewModelLazy statusViewModel;
    public final ViewModelLazy navGraphViewModel;

    public ConnectionAssistantWifiStatusFragment() {
        super(R.layout.fragment_connection_assistant_wifi_status);
        // The assistant fragment two levels up (above the nav host) owns the dialog view model.
        Lazy dialogOwner = LazyKt.lazy(() -> requireParentFragment().requireParentFragment());
        this.dialogViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ConnectionAssistantDialogViewModel.class),
                new LazyViewModelStoreProvider(dialogOwner),
                new LazyViewModelFactoryProvider(this, dialogOwner),
                new LazyCreationExtrasProvider(dialogOwner));
        // This view model is kept in the fragment's own store, so each fragment instance gets its
        // own.
        Lazy owner = LazyKt.lazy(new ViewModelStoreOwnerProvider(new FragmentSelfProvider(this)));
        this.statusViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(WifiStatusModel.class),
                new LazyViewModelStoreProvider(owner),
                new LazyViewModelFactoryProvider(this, owner),
                new LazyCreationExtrasProvider(owner));
        // Resolved lazily; the view model lives in that back stack entry's store, so every page
        // that asks the same entry shares one instance.
        Lazy backStackEntry = LazyKt.lazy(new NavGraphEntryProvider(this));
        // createViewModelLazy returns a Lazy; the cast gives the field's type.
        this.navGraphViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ConnectionAssistantNavGraphViewModel.class),
                new BackStackEntryStoreProvider(backStackEntry),
                new BackStackFactoryProvider(this, backStackEntry));
    }

    public final WifiStatusBinding getBinding() {
        return (WifiStatusBinding) this.bindingDelegate.getBinding(this, propertyRefs[0]);
    }

    public final WifiStatusModel getStatusViewModel() {
        return (WifiStatusModel) this.statusViewModel.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Throws NullPointerException when the framework passes a null view.
        Intrinsics.checkNotNullParameter(view, "view");
        WifiStatusBinding binding = getBinding();
        binding.setViewModel(getStatusViewModel());
        // Observers use the view's lifecycle, so they are removed with the view, and a return to
        // this page doesn't add a second set.
        LifecycleOwner owner = getViewLifecycleOwner();
        ConnectionAssistantNavGraphViewModel navGraph = (ConnectionAssistantNavGraphViewModel) this.navGraphViewModel.getValue();
        // The SSID is copied before the state, so the state's rendering finds it.
        navGraph.getSsid().observe(owner, new WifiStatusObserver(this, 0));
        // Each of the two observer classes serves two LiveData, told apart by the second argument.
        navGraph.merged.observe(owner, new DialogStateObserver(this, 0));
        getStatusViewModel().wifiState.observe(owner, new WifiStatusObserver(this, 1));
        getStatusViewModel().lottieStatus.observe(owner, new DialogStateObserver(this, 1));
        // primaryButton and secondaryButton get their actions from listener classes chosen by the
        // number passed.
        binding.primaryButton.setOnClickListener(new ClickActionListener(4, this));
        binding.secondaryButton.setOnClickListener(new ActionCardClickListener(2, this));
        // The welcome page's Wi-Fi check may still run: the checking page waits for its result and
        // comes back here.
        if (Boolean.TRUE.equals(navGraph.getLoading().getValue())) {
            // Reached only when loading is exactly TRUE; a null loading value counts as not
            // loading.
            NavHostFragment.findNavController(this).navigate(R.id.action_wifiStatusFragment_to_checkingFragment);
        }
    }
}
