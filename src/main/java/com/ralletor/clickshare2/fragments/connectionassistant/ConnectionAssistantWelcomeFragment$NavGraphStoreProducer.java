package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStore;

import core.DeviceListSource;
import core.Lazy;

import functions.Callback;

import internal.Intrinsics;
import internal.Lambda;

import navigation.NavBackStackEntry;

/**
 * Supplies the ViewModelStore of the connection assistant graph's back stack entry.
 */
public final class ConnectionAssistantWelcomeFragment$NavGraphStoreProducer extends Lambda implements Callback {
    public final Lazy backStackEntry;

    public ConnectionAssistantWelcomeFragment$NavGraphStoreProducer(DeviceListSource backStackEntry) {
        this.backStackEntry = backStackEntry;
        super(0);
    }

    @Override
    public final Object invoke() {
        // The first getValue performs the nav controller lookup, which needs the fragment to be
        // attached.
        NavBackStackEntry backStackEntry = (NavBackStackEntry)this.backStackEntry.getValue();
        // Fails at once on a null entry or store, instead of later inside the view model
        // machinery.
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "backStackEntry");
        ViewModelStore viewModelStore = backStackEntry.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "backStackEntry.viewModelStore");
        return viewModelStore;
    }
}
