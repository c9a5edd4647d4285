/*
 * Returns the ViewModelStore of a lazily resolved owner, so a view model lives and is cleared with
 * that owner's store.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionAssistantWelcomeFragment$StatusStoreProducer implements Function0 {
    public final Lazy owner;

    public ConnectionAssistantWelcomeFragment$StatusStoreProducer(Lazy owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.owner.getValue();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // A null store throws NullPointerException here instead of being returned to the caller.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
