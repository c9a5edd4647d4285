/*
 * Builds a Hilt view model factory for a lazily resolved navigation back stack entry, using the
 * fragment's activity as the Hilt context.
 */
package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavBackStackEntry;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public final class ConnectionAssistantWelcomeFragment$NavGraphFactoryProducer implements Function0 {
    public final Lazy backStackEntry;
    public final Fragment fragment;

    public ConnectionAssistantWelcomeFragment$NavGraphFactoryProducer(Fragment fragment, Lazy backStackEntry) {
        this.fragment = fragment;
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // must run after attachment.
        FragmentActivity activity = this.fragment.requireActivity();
        NavBackStackEntry backStackEntry = (NavBackStackEntry)this.backStackEntry.getValue();
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "backStackEntry");
        // The entry's arguments become the default arguments of created view models, and the
        // entry's own default factory is the delegate for classes Hilt does not create.
        return HiltViewModelFactory.createInternal(activity, backStackEntry, backStackEntry.getArguments(), backStackEntry.getDefaultViewModelProviderFactory());
    }
}
