/*
 * Content control screen. onCreateView inflates the binding. onViewCreated then puts
 * AppStateHolder.hostname in the title and gives the back, next and previous buttons click
 * listeners that receive this fragment. While the fragment is resumed, it sets a window flag on
 * the host activity and clears it in onPause. It also logs an analytics event at onStart and at
 * onStop. The PlaceholderViewModel is resolved lazily by a ViewModelLazy whose store, factory and
 * extras providers share one lazily resolved owner built on this fragment.
 */
package com.ralletor.clickshare2.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import java.util.LinkedHashMap;

import kotlin.Lazy;

import app.analytics.AmplitudeTracker;
import app.ui2.PlaceholderViewModel;
import app.controller.AppStateHolder;
import app.databinding.ContentControlBinding;
import app.clickshare.tasks.ActionCardClickListener;
import app.clickshare.tasks.ContentControlClickListener;
import app.clickshare.tasks.StatusNotificationFragment;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * clearEntries overrides the StatusNotificationFragment hook, and here it only empties cache.
 */
public final class ContentControlFragment extends StatusNotificationFragment {
    /**
     * Set in onCreateView and nulled in onDestroy. Every read in onViewCreated checks for null, so
     * a missing binding skips that setup step instead of throwing.
     */
    public ContentControlBinding binding;
    public final ViewModelLazy viewModel;

    /**
     * Emptied by clearEntries on every onDestroyView, and nothing in this class adds entries to
     * it.
     */
    public final LinkedHashMap cache = new LinkedHashMap();

    /**
     * Read by the screen's click listener, a leftover of its compiled form; nothing uses its value.
     */
    public static final int INITIAL_INDEX = 0;

    public ContentControlFragment() {
        FragmentSelfProvider ownerProvider = new FragmentSelfProvider(this);
        Lazy lazyOwner = LazyKt.lazy(new ViewModelStoreOwnerProvider(ownerProvider));
        // One owner Lazy feeds all three providers, so the store, factory and extras come from the
        // same owner. Nothing is resolved until the view model is first read.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceholderViewModel.class), new LazyViewModelStoreProvider(lazyOwner), new LazyViewModelFactoryProvider(this, lazyOwner), new LazyCreationExtrasProvider(lazyOwner));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        this.binding = ContentControlBinding.inflate(inflater, container, false);
        return this.binding != null ? this.binding.rootView : null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // The view can be torn down and rebuilt several times while this instance survives, for
        // example on the back stack, so cache is cleared each time.
        clearEntries();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        // getActivity() returns null once the fragment is detached, so both the activity and its
        // window are checked before the flag that onResume added is cleared.
        Window window = null;
        Activity activity = getActivity();
        if (activity != null) {
            window = activity.getWindow();
        }
        if (window != null) {
            window.clearFlags(128);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        Window window = null;
        Activity activity = getActivity();
        if (activity != null) {
            window = activity.getWindow();
        }
        if (window != null) {
            // The flag is added on every resume and cleared on every pause, so it holds only while
            // this screen is in the foreground.
            window.addFlags(128);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // The concat gives the event name "View Start - Content Control Panel", sent with null
        // properties. onStop sends the matching "View End - Content Control Panel".
        AmplitudeTracker.logEvent("View Start - ".concat("Content Control Panel"), null);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        AmplitudeTracker.logEvent("View End - ".concat("Content Control Panel"), null);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ContentControlBinding contentControlBinding = this.binding;
        TextView textView = contentControlBinding != null ? contentControlBinding.tvTitle : null;
        if (textView != null) {
            // The hostname is read once for each view creation, so later changes show only after
            // the view is recreated.
            textView.setText(AppStateHolder.hostname);
        }

        ContentControlBinding contentControlBinding2 = this.binding;
        View view2 = contentControlBinding2 != null ? contentControlBinding2.ivBack : null;
        if (view2 != null) {
            // Back and previous share ContentControlClickListener and differ only by the integer,
            // 0 for back and 1 for previous. Next uses ActionCardClickListener with the integer
            // first.
            view2.setOnClickListener(
                    new ContentControlClickListener(this, 0));
        }

        ContentControlBinding contentControlBinding3 = this.binding;

        View nextView = contentControlBinding3 != null ? contentControlBinding3.btNext : null;
        if (nextView != null) {
            nextView.setOnClickListener(new ActionCardClickListener(0, this));

        }

        ContentControlBinding contentControlBinding4 = this.binding;

        View contentControlView4 = contentControlBinding4 != null ? contentControlBinding4.btPrevious : null;
        if (contentControlView4 != null) {
            contentControlView4.setOnClickListener(new ContentControlClickListener( this, 1));
        }
    }
    
    @Override // app.clickshare.tasks.StatusNotificationFragment
    public final void clearEntries() {
        this.cache.clear();
    }
}
