/*
 * Yields the parent of the given fragment's parent fragment each time it is invoked.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import kotlin.jvm.functions.Function0;


public final class ConnectionAssistantWelcomeFragment$DialogOwnerProducer implements Function0 {
    public final ConnectionAssistantWelcomeFragment fragment;

    public ConnectionAssistantWelcomeFragment$DialogOwnerProducer(ConnectionAssistantWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    // the grandparent fragment owns the dialog view model
    @Override
    public final Object invoke() {
        // requireParentFragment throws IllegalStateException when a level has no parent fragment,
        // so this must run only once the fragment is attached and nested two deep.
        return this.fragment.requireParentFragment().requireParentFragment();
    }
}
