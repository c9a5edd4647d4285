package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.p_2;

import y4.c_2;

import y5.a_2;

import z5.k_2;

/**
 * Looks up the entry of connection_assistant_nav_graph from this fragment.
 */
final class NavGraphEntryProvider extends k_2 implements a_2 {
    public final p_2 fragment;

    public NavGraphEntryProvider(p_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object g() {
        // Called through lazyImpl, so store and factory reuse the same entry.
        return c_2.P(this.fragment).d(com.ralletor.clickshare.presenter.R.id.connection_assistant_nav_graph);
    }
}
