package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.p_2;
import androidx.fragment.app.u_2;

import app.errors.c_2;
import app.errors.f_2;

import y5.a_2;

import z5.j_2;
import z5.k_2;

/**
 * Builds the factory for the nav-graph view model from the host activity and the entry.
 */
final class BackStackFactoryProvider extends k_2 implements a_2 {
    public final p_2 fragment;
    public final c_2 lazyBackStackEntry;

    public BackStackFactoryProvider(p_2 fragment, f_2 lazyImpl) {
        super(0);
        this.fragment = fragment;
        this.lazyBackStackEntry = lazyImpl;
    }

    @Override
    public final Object g() {
        // P() is called when the factory is needed, so the fragment must then be attached.
        u_2 activity = this.fragment.P();
        c1.f_2 backStackEntry = (c1.f_2) this.lazyBackStackEntry.getValue();
        // Same null check as the store provider, on the same shared entry.
        j_2.e(backStackEntry, "backStackEntry");
        return y4.c_2.B(activity, backStackEntry);
    }
}
