/*
 * Builds the factory for a back stack entry with HiltViewModelFactory.createInternal. It passes
 * the host activity, the entry, the entry's arguments as default arguments and the entry's own
 * default factory as the delegate.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.navigation.NavBackStackEntry;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BackStackFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazyBackStackEntry;

    public BackStackFactoryProvider(Fragment fragment, Lazy lazyImpl) {
        super(0);
        this.fragment = fragment;
        this.lazyBackStackEntry = lazyImpl;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment isn't attached, so invoke
        // must run while it is attached.
        FragmentActivity activity = this.fragment.requireActivity();
        NavBackStackEntry backStackEntry = (NavBackStackEntry) this.lazyBackStackEntry.getValue();
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "backStackEntry");
        return HiltViewModelFactory.createInternal(activity, backStackEntry, backStackEntry.getArguments(), backStackEntry.getDefaultViewModelProviderFactory());
    }
}
