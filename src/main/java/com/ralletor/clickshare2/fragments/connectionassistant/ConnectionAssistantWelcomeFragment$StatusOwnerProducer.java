/*
 * Returns the fragment it was built with as the owner, so view models built on it use that
 * fragment's own store and lifecycle.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;


public final class ConnectionAssistantWelcomeFragment$StatusOwnerProducer implements Function0 {
    public final Fragment fragment;

    public ConnectionAssistantWelcomeFragment$StatusOwnerProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
