/*
 * Function0 that finds this fragment's NavController and returns the back stack entry for
 * connection_assistant_nav_graph. It is the lazy source of the entry whose store and factory hold
 * the nav graph view model.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NavGraphEntryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public NavGraphEntryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // findNavController throws IllegalStateException outside a NavHostFragment, and
        // getBackStackEntry throws IllegalArgumentException when that graph isn't on the back
        // stack.
        return NavHostFragment.findNavController(this.fragment).getBackStackEntry(com.ralletor.clickshare.presenter.R.id.connection_assistant_nav_graph);
    }
}
