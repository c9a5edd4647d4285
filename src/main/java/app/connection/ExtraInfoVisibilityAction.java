/*
 * Click action that shows the fragment's extra-info panel when it is hidden, then starts a
 * ScopedJobLauncher with the toast_duration_ms delay and observes it with a kind 2
 * WifiStatusObserver, which hides the panel again whenever it emits.
 */
package app.connection;

import android.view.View;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWifiStatusFragment;

import kotlin.Unit;
import app.ui.ScopedJobLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ExtraInfoVisibilityAction extends Lambda implements Function0
{
    public final ConnectionAssistantWifiStatusFragment fragment;

    public ExtraInfoVisibilityAction(ConnectionAssistantWifiStatusFragment fragment) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
            ConnectionAssistantWifiStatusFragment fragment = this.fragment;
            View extraInfoRoot = fragment.getBinding().extraInfo.getRoot();
            // When the panel is already visible nothing happens, so repeated taps start no extra
            // timers.
            if (extraInfoRoot.getVisibility() != View.VISIBLE) {
                View layoutView = fragment.getBinding().extraInfo.getRoot();
                layoutView.setVisibility(View.VISIBLE);
                int keepAliveMillis = fragment.getResources().getInteger(R.integer.toast_duration_ms);
                // Observing with the view lifecycle owner stops delivery once the fragment's view
                // is destroyed.
                new ScopedJobLauncher(keepAliveMillis).start(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()))
                        .observe(fragment.getViewLifecycleOwner(), new WifiStatusObserver(fragment, 2));
            }
            return Unit.INSTANCE;
    }

}
