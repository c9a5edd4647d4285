package com.ralletor.clickshare2.fragments;

import androidx.lifecycle.t0_2;

import y5.a_2;

import z5.k_2;

/**
 * Casts the fragment to t0_2; a fragment that isn't one fails here with ClassCastException.
 */
final class StoreOwnerProvider extends k_2 implements a_2 {
    public final a_2 ownerProvider;

    public StoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object g() {
        return (t0_2) this.ownerProvider.g();
    }
}
