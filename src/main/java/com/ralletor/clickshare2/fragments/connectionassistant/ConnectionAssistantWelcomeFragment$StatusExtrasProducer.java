/*
 * Returns the default creation extras of a lazily resolved owner when it implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty in every other case.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;


import androidx.lifecycle.viewmodel.CreationExtras;

public final class ConnectionAssistantWelcomeFragment$StatusExtrasProducer implements Function0 {
    public final Lazy owner;

    public ConnectionAssistantWelcomeFragment$StatusExtrasProducer(Lazy owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The Lazy builds the owner once; repeated invokes reuse it.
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

        // Empty also covers an owner that reports null extras, so the result is never null.
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }
}
