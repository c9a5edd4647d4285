/*
 * Supplies the ViewModelStore held by a lazily resolved navigation back stack entry. View models
 * created with it are shared by every screen that uses the same entry and are cleared when that
 * entry leaves the back stack.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavBackStackEntry;

public final class ConnectionAssistantWelcomeFragment$NavGraphStoreProducer implements Function0 {
    public final Lazy backStackEntry;

    public ConnectionAssistantWelcomeFragment$NavGraphStoreProducer(Lazy backStackEntry) {
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final Object invoke() {
        NavBackStackEntry backStackEntry = (NavBackStackEntry)this.backStackEntry.getValue();
        // Both checks throw NullPointerException rather than returning null.
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "backStackEntry");
        ViewModelStore viewModelStore = backStackEntry.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "backStackEntry.viewModelStore");
        return viewModelStore;
    }
}
