package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import core.Lazy;

import functions.Callback;

import internal.Intrinsics;
import internal.Lambda;

/**
 * Supplies the grandparent's ViewModelStore. The dialog model therefore survives this fragment and
 * is shared with other children of that owner.
 */
public final class ConnectionAssistantWelcomeFragment$DialogStoreProducer extends Lambda implements Callback {
    public final Lazy owner;

    public ConnectionAssistantWelcomeFragment$DialogStoreProducer(Lazy owner) {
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
