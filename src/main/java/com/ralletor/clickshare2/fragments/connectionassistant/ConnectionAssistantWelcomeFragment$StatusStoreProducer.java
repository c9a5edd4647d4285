package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import core.Lazy;

import functions.Callback;

import internal.Intrinsics;
import internal.Lambda;

/**
 * Supplies this fragment's own ViewModelStore, so StatusModel is not shared with other fragments.
 */
public final class ConnectionAssistantWelcomeFragment$StatusStoreProducer extends Lambda implements Callback {
    public final Lazy owner;

    public ConnectionAssistantWelcomeFragment$StatusStoreProducer(Lazy owner) {
        this.owner = owner;
        super(0);
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.owner.getValue();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
