/*
 * Supplies creation extras for a view model whose owner is resolved lazily. The owner's default
 * extras are used only when that owner implements HasDefaultViewModelProviderFactory; otherwise
 * CreationExtras.Empty is returned.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;


import androidx.lifecycle.viewmodel.CreationExtras;

public final class ConnectionAssistantWelcomeFragment$DialogExtrasProducer implements Function0 {
    public final Lazy owner;

    public ConnectionAssistantWelcomeFragment$DialogExtrasProducer(Lazy owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // getValue resolves the owner on the first call and returns that same instance on every
        // later call.
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.owner.getValue();
        if (!(owner instanceof HasDefaultViewModelProviderFactory)) {
            owner = null;
        }

        HasDefaultViewModelProviderFactory caller = (HasDefaultViewModelProviderFactory)owner;
        CreationExtras extras;
        if (caller != null) {
            extras = caller.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }

        // A null result from the owner also falls back to Empty, so the caller never receives
        // null.
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }
}
