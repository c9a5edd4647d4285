package com.ralletor.clickshare2.fragments.connectionassistant;

import functions.Callback;

import internal.Lambda;

public final class ConnectionAssistantWelcomeFragment$DialogOwnerProducer extends Lambda implements Callback {
    public final ConnectionAssistantWelcomeFragment fragment;

    public ConnectionAssistantWelcomeFragment$DialogOwnerProducer(ConnectionAssistantWelcomeFragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    // the grandparent fragment owns the dialog view model
    @Override
    public final Object invoke() {
        // Throws IllegalStateException when either level has no parent. The dialog model can only
        // be resolved while this fragment is nested two levels deep.
        return this.fragment.requireParentFragment().requireParentFragment();
    }
}
