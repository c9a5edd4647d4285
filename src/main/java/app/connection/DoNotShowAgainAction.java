/*
 * Handles the dialog's do-not-show-again choice. It sets the view model's flag, saves the closing
 * timestamp through the view model's repository, and posts a dismiss event.
 */
package app.connection;

import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DoNotShowAgainAction extends Lambda implements Function0 {
    public final ConnectionAssistantFragment fragment;

    public DoNotShowAgainAction(ConnectionAssistantFragment connectionAssistantFragment) {
        super(0);
        this.fragment = connectionAssistantFragment;
    }

    @Override
    public final Object invoke() {
        int i = ConnectionAssistantFragment.DEFAULT_ID;
        final ConnectionAssistantDialogViewModel viewModel = this.fragment.getViewModel();
        viewModel.doNotShowAgain.set(true);
        viewModel.repository.saveClosingTimeStamp();
        // postValue rather than setValue, so invoke may run on any thread; the event is delivered
        // later on the main thread.
        viewModel.dismissEvent.postValue(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
