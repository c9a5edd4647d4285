package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Callback;

import internal.Lambda;

/**
 * Narrows this fragment to a ViewModelStoreOwner. A Fragment always is one, so the cast holds.
 */
public final class ConnectionAssistantWelcomeFragment$StatusOwnerInitializer extends Lambda implements Callback {
    public final Callback provider;

    public ConnectionAssistantWelcomeFragment$StatusOwnerInitializer(ConnectionAssistantWelcomeFragment$StatusOwnerProducer provider) {
        this.provider = provider;
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner)this.provider.invoke();
    }
}
