package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import core.Lazy;

import functions.Callback;

import internal.Lambda;

import viewmodel.CreationExtras;

/**
 * Supplies creation extras for the dialog model and never returns null.
 */
public final class ConnectionAssistantWelcomeFragment$DialogExtrasProducer extends Lambda implements Callback {
    public final Lazy owner;

    public ConnectionAssistantWelcomeFragment$DialogExtrasProducer(Lazy owner) {
        this.owner = owner;
        super(0);
    }

    @Override
    public final Object invoke() {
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

        // Falls back to empty extras when the owner has no default factory or returns null extras.
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }
}
