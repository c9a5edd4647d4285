/*
 * Wraps an owner producer as a Function0 for LazyKt.lazy, casting its result to
 * ViewModelStoreOwner so a wrong type fails when the Lazy is first read.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;


public final class ConnectionAssistantWelcomeFragment$StatusOwnerInitializer implements Function0 {
    public final Function0 provider;

    public ConnectionAssistantWelcomeFragment$StatusOwnerInitializer(ConnectionAssistantWelcomeFragment$StatusOwnerProducer provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner)this.provider.invoke();
    }
}
