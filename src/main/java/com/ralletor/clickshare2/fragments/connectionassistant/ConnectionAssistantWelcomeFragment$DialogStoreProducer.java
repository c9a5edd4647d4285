/*
 * Supplies the ViewModelStore of a lazily resolved owner, so a view model built with it lives as
 * long as that owner's store, not the caller's.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionAssistantWelcomeFragment$DialogStoreProducer implements Function0 {
    public final Lazy owner;

    public ConnectionAssistantWelcomeFragment$DialogStoreProducer(Lazy owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.owner.getValue();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // Throws NullPointerException if the owner hands back a null store, rather than passing
        // null on.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
