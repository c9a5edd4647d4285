/*
 * Handles LiveData emissions from the assistant fragment's view model, taking its branch from the
 * kind fixed at construction, so one class serves several streams. Kind 0 receives Wi-Fi state and
 * sends the assistant-status analytic once. Any other kind treats the emission as a closing
 * signal: it publishes doNotShowAgain and isAutoConnected to the parent fragment manager, tracks
 * the close with the current Wi-Fi state and dismisses the fragment.
 */
package app.connection;

import android.os.Bundle;
import android.util.Log;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsTracker;
import kotlin.Pair;
import kotlin.Unit;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.wifi.WifiState;

public final class DialogResultObserver implements Observer {
    public final ConnectionAssistantFragment fragment;
    public final int kind;

    public DialogResultObserver(ConnectionAssistantFragment connectionAssistantFragment, int i) {
        this.kind = i;
        this.fragment = connectionAssistantFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 expects a WifiState; every other kind receives a Unit and ignores its value.
        switch (this.kind) {
            case 0:
                WifiState wifiState = (WifiState) obj;
                int i = ConnectionAssistantFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // getAndSet lets only the first emission for each fragment reach analytics.
                if (this.fragment.analyticsSent.getAndSet(true)) {
                    return;
                }
                AnalyticsTracker analyticService = this.fragment.analyticService;
                if (analyticService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticService");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(wifiState, "it");
                analyticService.trackConnectionAssistantStatus(wifiState);
                return;
            default:
                Unit unit = (Unit) obj;
                int i2 = ConnectionAssistantFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // For example, doNotShowAgain true and isAutoConnected false give a bundle with
                // KEY_DO_NOT_SHOW_AGAIN=true and KEY_IS_AUTO_CONNECTED=false.
                Bundle m = BundleKt.bundleOf(new Pair("KEY_DO_NOT_SHOW_AGAIN", this.fragment.getViewModel().doNotShowAgain.get()), new Pair("KEY_IS_AUTO_CONNECTED", this.fragment.getViewModel().isAutoConnected.get()));
                FragmentManager k = this.fragment.getParentFragmentManager();
                // Deliver the result right away to a started listener, otherwise keep it until one is registered.
                k.setFragmentResult("CONNECTION_ASSISTANT_REQUEST_KEY", m);
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(m);
                }
                AnalyticsTracker service = this.fragment.analyticService;
                if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticService");
                    throw null;
                }
                // Sends whatever Wi-Fi state is current at close, which may differ from the state
                // reported by kind 0. Dismissal comes last, after the result is set.
                service.trackConnectionAssistantClose(this.fragment.getViewModel().wifiState.getValue());
                this.fragment.dismiss();
                return;
        }
    }
}
