package com.ralletor.clickshare2.fragments.connectionassistant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import core.DeviceListSource;
import core.Lazy;

import functions.Callback;

import internal.Intrinsics;
import internal.Lambda;

import navigation.NavBackStackEntry;

import util.CoroutineUtils;

/**
 * Builds the nav-graph view model factory from the host activity and the graph's back stack entry.
 */
public final class ConnectionAssistantWelcomeFragment$NavGraphFactoryProducer extends Lambda implements Callback {
    public final Lazy backStackEntry;
    public final Fragment fragment;

    public ConnectionAssistantWelcomeFragment$NavGraphFactoryProducer(Fragment fragment, DeviceListSource backStackEntry) {
        this.fragment = fragment;
        this.backStackEntry = backStackEntry;
        super(0);
    }

    @Override
    public final Object invoke() {
        // requireActivity throws if the fragment is not attached to an activity, so this must run
        // after attach.
        FragmentActivity activity = this.fragment.requireActivity();
        NavBackStackEntry backStackEntry = (NavBackStackEntry)this.backStackEntry.getValue();
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "backStackEntry");
        return CoroutineUtils.createViewModelFactory(activity, backStackEntry);
    }
}
