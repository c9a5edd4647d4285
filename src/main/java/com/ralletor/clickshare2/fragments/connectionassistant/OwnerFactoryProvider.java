package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.p_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.t0_2;

import app.errors.c_2;

import y5.a_2;

import z5.k_2;

final class OwnerFactoryProvider extends k_2 implements a_2 {
    public final p_2 fragment;
    public final c_2 lazyOwner;

    public OwnerFactoryProvider(p_2 fragment, c_2 lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object g() {
        t0_2 value = (t0_2) this.lazyOwner.getValue();
        q0_2.b_2 factory = null;
        j_2 factoryOwner = value instanceof j_2 ? (j_2) value : null;
        if (factoryOwner != null) {
            // Prefer the owner's own factory when it offers one.
            factory = factoryOwner.y();
        }
        if (factory == null) {
            // Fallback to the fragment's factory; with the owner being this fragment, both lookups
            // hit the same object.
            factory = this.fragment.y();
        }
        // Fails if neither source yields a factory.
        z5.j_2.e(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
