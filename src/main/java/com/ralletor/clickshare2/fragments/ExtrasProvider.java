package com.ralletor.clickshare2.fragments;

import androidx.lifecycle.j_2;
import androidx.lifecycle.t0_2;

import app.errors.c_2;

import y5.a_2;

import z5.k_2;

final class ExtrasProvider extends k_2 implements a_2 {
    public final c_2 lazyOwner;

    public ExtrasProvider(c_2 lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object g() {
        t0_2 value = (t0_2) this.lazyOwner.getValue();
        // Owners that are not j_2 give no extras of their own.
        j_2 factoryOwner = value instanceof j_2 ? (j_2) value : null;
        a1.a_2 defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.a() : null;
        // Falls back to a1.a_2.a_3.b when the owner gives no extras or returns null.
        return defaultViewModelCreationExtras == null ? a1.a_2.a_3.b : defaultViewModelCreationExtras;
    }
}
