/*
 * Supplies the view model factory for a lazily resolved owner. The owner's own default factory is
 * preferred when the owner implements HasDefaultViewModelProviderFactory. Otherwise the host
 * fragment's default factory is used, so an owner that is only a ViewModelStoreOwner still gets a
 * factory.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionAssistantWelcomeFragment$DialogFactoryProducer implements Function0 {
    /**
     * Used only as the fallback source of the factory, never as the store owner.
     */
    public final Fragment fragment;
    public final Lazy owner;

    public ConnectionAssistantWelcomeFragment$DialogFactoryProducer(Fragment fragment, Lazy owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.owner.getValue();
        if (!(owner instanceof HasDefaultViewModelProviderFactory)) {
            owner = null;
        }

        HasDefaultViewModelProviderFactory caller = (HasDefaultViewModelProviderFactory)owner;
        ViewModelProvider.Factory factory;
        if (caller != null) {
            factory = caller.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }

        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        // Throws NullPointerException if the fragment's default factory is also null; the string
        // is only the error message.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
