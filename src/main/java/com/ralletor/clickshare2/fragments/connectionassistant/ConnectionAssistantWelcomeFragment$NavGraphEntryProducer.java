/*
 * Looks up the back stack entry of the connection assistant navigation graph through the given
 * fragment's NavController.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.Fragment;

import com.ralletor.clickshare.presenter.R;

import kotlin.jvm.functions.Function0;


import androidx.navigation.fragment.NavHostFragment;

public final class ConnectionAssistantWelcomeFragment$NavGraphEntryProducer implements Function0 {
    public final Fragment fragment;

    public ConnectionAssistantWelcomeFragment$NavGraphEntryProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // getBackStackEntry throws IllegalArgumentException if that graph is not on the back
        // stack, so the fragment must be shown inside it.
        return NavHostFragment.findNavController(this.fragment).getBackStackEntry(R.id.connection_assistant_nav_graph);
    }
}
