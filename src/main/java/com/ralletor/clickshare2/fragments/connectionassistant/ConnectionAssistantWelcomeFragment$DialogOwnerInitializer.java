package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Callback;

import internal.Lambda;

/**
 * Narrows the grandparent fragment to a ViewModelStoreOwner. Fragments implement that interface,
 * so the cast holds.
 */
public final class ConnectionAssistantWelcomeFragment$DialogOwnerInitializer extends Lambda implements Callback {
    public final Callback provider;

    public ConnectionAssistantWelcomeFragment$DialogOwnerInitializer(ConnectionAssistantWelcomeFragment$DialogOwnerProducer provider) {
        this.provider = provider;
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner)this.provider.invoke();
    }
}
