package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.Fragment;

import functions.Callback;

import internal.Lambda;

/**
 * Returns the fragment itself, so StatusModel is scoped to this fragment and cleared with it.
 */
public final class ConnectionAssistantWelcomeFragment$StatusOwnerProducer extends Lambda implements Callback {
    public final Fragment fragment;

    public ConnectionAssistantWelcomeFragment$StatusOwnerProducer(Fragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
