package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.Fragment;

import com.ralletor.clickshare.presenter.R;

import functions.Callback;

import internal.Lambda;

import util.CoroutineUtils;

public final class ConnectionAssistantWelcomeFragment$NavGraphEntryProducer extends Lambda implements Callback {
    public final Fragment fragment;

    public ConnectionAssistantWelcomeFragment$NavGraphEntryProducer(Fragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    @Override
    public final Object invoke() {
        // getBackStackEntry throws when the graph is not on the back stack. View models stored
        // here live as long as the graph entry and are shared across its destinations.
        return CoroutineUtils.findNavController(this.fragment).getBackStackEntry(R.id.connection_assistant_nav_graph);
    }
}
