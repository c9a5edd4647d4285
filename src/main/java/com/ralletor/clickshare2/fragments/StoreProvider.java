package com.ralletor.clickshare2.fragments;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import app.errors.c_2;

import y5.a_2;

import z5.j_2;
import z5.k_2;

final class StoreProvider extends k_2 implements a_2 {
    public final c_2 lazyOwner;

    public StoreProvider(c_2 lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object g() {
        // Store comes from the owner, so the view model lives as long as that owner's store.
        s0_2 store = ((t0_2) this.lazyOwner.getValue()).n();
        j_2.e(store, "owner.viewModelStore");
        return store;
    }
}
