/*
 * Function0 that returns the ViewModelStore of a navigation back stack entry. The entry comes from
 * a Lazy, so it is looked up only when the store is first needed. View models kept there live as
 * long as that entry, not as long as the fragment.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BackStackEntryStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyBackStackEntry;

    public BackStackEntryStoreProvider(Lazy lazyImpl) {
        super(0);
        this.lazyBackStackEntry = lazyImpl;
    }

    @Override
    public final Object invoke() {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) this.lazyBackStackEntry.getValue();
        // Both this check and the one on the store throw NullPointerException on a null value.
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "backStackEntry");
        ViewModelStore store = backStackEntry.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "backStackEntry.viewModelStore");
        return store;
    }
}
