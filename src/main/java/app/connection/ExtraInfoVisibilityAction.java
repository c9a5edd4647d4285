package app.connection;

import android.view.View;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWifiStatusFragment;

import app.errors.Unit;
import app.ui.ScopedJobLauncher;
import callback.Callback;
import lambda.Lambda;
import util.CoroutineUtils;

/**
 * Link handler that shows the extra-info panel and hides it again once a toast-length timer emits.
 */
public final class ExtraInfoVisibilityAction extends Lambda implements Callback
{
    public final ConnectionAssistantWifiStatusFragment fragment;

    public ExtraInfoVisibilityAction(ConnectionAssistantWifiStatusFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
            ConnectionAssistantWifiStatusFragment fragment = this.fragment;
            View extraInfoRoot = fragment.getBinding2().extraInfo.root;
            // An already visible panel is left alone, so repeated taps start no extra timers.
            if (extraInfoRoot.getVisibility() != View.VISIBLE) {
                View layoutView = fragment.getBinding2().extraInfo.root;
                layoutView.setVisibility(View.VISIBLE);
                int keepAliveMillis = fragment.getResources().getInteger(R.integer.toast_duration_ms);
                // The delay comes from toast_duration_ms; when the job emits, the observer with
                // kind 2 sets the panel to GONE.
                new ScopedJobLauncher(keepAliveMillis).start(CoroutineUtils.getLifecycleScope(fragment.p()))
                        .observe(fragment.p(), new WifiStatusObserver(fragment, 2));
            }
            return Unit.INSTANCE;
    }

}
