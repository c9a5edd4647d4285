/*
 * Adapts an owner producer to a Function0 for LazyKt.lazy, casting its result to
 * ViewModelStoreOwner so an object that is not an owner fails at first lazy access.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;


public final class ConnectionAssistantWelcomeFragment$DialogOwnerInitializer implements Function0 {
    public final Function0 provider;

    public ConnectionAssistantWelcomeFragment$DialogOwnerInitializer(ConnectionAssistantWelcomeFragment$DialogOwnerProducer provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner)this.provider.invoke();
    }
}
