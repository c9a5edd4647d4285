/*
 * Function0 that resolves the owner from the shared Lazy on first use and returns its
 * ViewModelStore. The cast throws ClassCastException if the Lazy holds something that isn't a
 * ViewModelStoreOwner.
 */
package com.ralletor.clickshare2.fragments;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public StoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
        // Throws NullPointerException if the owner returns a null store.
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
