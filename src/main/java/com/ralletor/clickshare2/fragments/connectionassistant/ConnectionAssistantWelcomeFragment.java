/*
 * Runs the connection assistant welcome screen and wires it to three view models with different
 * scopes: a dialog model owned by the grandparent fragment, a status model built on this fragment,
 * and a nav-graph model owned by the connection assistant back stack entry and created through
 * Hilt. All three are lazy, so their owners are resolved only on first getValue, after the
 * fragment is attached. onViewCreated binds the status model, attaches observers and click
 * listeners, then asks the nav-graph model to query Wi-Fi state. onActivityCreated then seeds the
 * status from the dialog model.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.viewutil.BindingHolder;

import app.coroutines.ClickActionListener;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantNavGraphViewModel;

import app.connection.HiltWelcomeFragmentBase;
import app.connection.WelcomeStateObserver;

import com.ralletor.clickshare2.fragments.FragmentSelfProvider;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.databinding.ConnectionAssistantWelcomeBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;

import androidx.navigation.NavController;

import kotlin.reflect.KProperty;

import app.viewmodel.StatusModel;

import app.clickshare.tasks.ActionCardClickListener;
import app.clickshare.tasks.LiveDataObserver;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import com.ralletor.clickshare2.fragments.LazyCreationExtrasProvider;
import com.ralletor.clickshare2.fragments.LazyViewModelFactoryProvider;
import com.ralletor.clickshare2.fragments.LazyViewModelStoreProvider;
import com.ralletor.clickshare2.fragments.ViewModelStoreOwnerProvider;

public final class ConnectionAssistantWelcomeFragment extends HiltWelcomeFragmentBase {

    /**
     * Holds the single property reference passed with every getBinding call below.
     */
    public static final KProperty<Object>[] propertyRefs;

    /**
     * Every binding access in this class goes through this holder with propertyRefs[0].
     */
    public final BindingHolder bindingDelegate =
            new BindingHolder(ConnectionAssistantWelcomeBinding.class);
    public final ViewModelLazy dialogViewModel;
    public final ViewModelLazy stateViewModel;
    public final ViewModelLazy navGraphViewModel;

    /**
     * Emptied in onDestroyView, so a recreated view starts with an empty map.
     */
    public final LinkedHashMap cachedActions = new LinkedHashMap();

    // property reference handed to the binding delegate
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1 bindingProperty = new PropertyReference1Impl(ConnectionAssistantWelcomeFragment.class, "binding",
                "getBinding()Lcom/ralletor/clickshare2/databinding/FragmentConnectionAssistantWelcomeBinding;", 0);
        properties[0] = bindingProperty;
        propertyRefs = properties;
    }

    public ConnectionAssistantWelcomeFragment() {
        super(R.layout.fragment_connection_assistant_welcome);

        // The owner is wrapped in a Lazy because parent fragments are not set while the
        // constructor runs, and requireParentFragment would throw here.
        final ConnectionAssistantWelcomeFragment$DialogOwnerProducer ownerProducer =
                new ConnectionAssistantWelcomeFragment$DialogOwnerProducer(this);
        final Lazy owner$delegate = LazyKt.lazy(new ConnectionAssistantWelcomeFragment$DialogOwnerInitializer(ownerProducer));
        // Store, factory and extras all read the same owner Lazy, so they resolve one grandparent
        // instance.
        this.dialogViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ConnectionAssistantDialogViewModel.class),
                new LazyViewModelStoreProvider(owner$delegate),
                new LazyViewModelFactoryProvider(this, owner$delegate),
                new LazyCreationExtrasProvider(owner$delegate));
        FragmentSelfProvider fragmentProducer =
                new FragmentSelfProvider(this);
        Lazy fragmentOwner$delegate = LazyKt.lazy(new ViewModelStoreOwnerProvider(fragmentProducer));
        this.stateViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(StatusModel.class),
                new LazyViewModelStoreProvider(fragmentOwner$delegate),
                new LazyViewModelFactoryProvider(this, fragmentOwner$delegate),
                new LazyCreationExtrasProvider(fragmentOwner$delegate));
        ConnectionAssistantWelcomeFragment$NavGraphEntryProducer navGraphProducer =
                new ConnectionAssistantWelcomeFragment$NavGraphEntryProducer(this);
        // One Lazy entry feeds both the store and the factory, so the NavController lookup runs
        // once.
        Lazy backStackEntry$delegate = LazyKt.lazy(
                navGraphProducer);
        ConnectionAssistantWelcomeFragment$NavGraphStoreProducer navGraphViewModelProducer =
                new ConnectionAssistantWelcomeFragment$NavGraphStoreProducer(backStackEntry$delegate);
        // This model lives in the back stack entry's store, so it outlives this fragment's view
        // and is shared with other screens of the same graph.
        this.navGraphViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ConnectionAssistantNavGraphViewModel.class),
                navGraphViewModelProducer,
                new ConnectionAssistantWelcomeFragment$NavGraphFactoryProducer(this, backStackEntry$delegate));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cachedActions.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Rejects a null view. The lines after this use the view lifecycle owner, so binding
        // updates and the merged observer stop when this view is destroyed, not when the fragment
        // is.
        Intrinsics.checkNotNullParameter(view, "view");
        ((ConnectionAssistantWelcomeBinding)this.bindingDelegate.getBinding(this, propertyRefs[0])).setViewModel(((StatusModel)this.stateViewModel.getValue()));
        ((ConnectionAssistantWelcomeBinding)this.bindingDelegate.getBinding(this, propertyRefs[0])).setLifecycleOwner(this.getViewLifecycleOwner());
        ((ConnectionAssistantNavGraphViewModel)this.navGraphViewModel.getValue()).merged.observe(this.getViewLifecycleOwner(), new LiveDataObserver(2, this));
        NavController navController = NavHostFragment.findNavController(this);

        // This one binding instance backs all three buttons and the status observer below.
        ConnectionAssistantWelcomeBinding binding = (ConnectionAssistantWelcomeBinding)this.bindingDelegate.getBinding(this, propertyRefs[0]);
        // Each listener takes an int selector and a target. The third button's target is the
        // NavController, while the other two get the fragment.
        ClickActionListener thirdClickListener = new ClickActionListener(2, navController);
        binding.thirdButton.setOnClickListener(thirdClickListener);
        ActionCardClickListener actionCardClickListener = new ActionCardClickListener(1, this);
        binding.secondButton.setOnClickListener(actionCardClickListener);
        ClickActionListener clickActionListener = new ClickActionListener(3, this);
        binding.firstButton.setOnClickListener(clickActionListener);

        ((StatusModel)this.stateViewModel.getValue()).status.observe(this.getViewLifecycleOwner(), new WelcomeStateObserver(binding, this, view));
        ((ConnectionAssistantNavGraphViewModel)this.navGraphViewModel.getValue()).queryWifiState();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        // After super returns, the status is seeded from the dialog model's isFirstTime. Because
        // onActivityCreated follows onViewCreated, the status observer is already registered and
        // receives this value once the view lifecycle starts.
        super.onActivityCreated(bundle);
        ((StatusModel)this.stateViewModel.getValue()).status.setValue(((ConnectionAssistantDialogViewModel)this.dialogViewModel.getValue()).isFirstTime.get());
    }

}
