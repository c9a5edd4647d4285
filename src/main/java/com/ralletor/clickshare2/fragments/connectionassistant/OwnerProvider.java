package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.p_2;

import y5.a_2;

import z5.k_2;

/**
 * Supplies this fragment itself as the view model owner.
 */
final class OwnerProvider extends k_2 implements a_2 {
    public final p_2 fragment;

    public OwnerProvider(p_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object g() {
        return this.fragment;
    }
}
