package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.lifecycle.s0_2;

import app.errors.c_2;
import app.errors.f_2;

import y5.a_2;

import z5.j_2;
import z5.k_2;

/**
 * View models stored here belong to the nav-graph entry, not to the fragment.
 */
final class BackStackEntryStoreProvider extends k_2 implements a_2 {
    public final c_2 lazyBackStackEntry;

    public BackStackEntryStoreProvider(f_2 lazyImpl) {
        super(0);
        this.lazyBackStackEntry = lazyImpl;
    }

    @Override
    public final Object g() {
        c1.f_2 backStackEntry = (c1.f_2) this.lazyBackStackEntry.getValue();
        // Entry must be non-null; the check throws otherwise.
        j_2.e(backStackEntry, "backStackEntry");
        s0_2 store = backStackEntry.n();
        // Null store from the entry fails here rather than at first use.
        j_2.e(store, "backStackEntry.viewModelStore");
        return store;
    }
}
