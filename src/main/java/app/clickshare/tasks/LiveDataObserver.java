/*
 * Shared LiveData observer whose kind, fixed at construction, picks one of three reactions and the
 * fragment type that owner must have. Kind 0 takes a list of entries and selects the one for the
 * screenshot that the ScreenshotFragment shows. Kind 1 forwards a connection-assistant state to
 * the checking fragment's view model. Any other kind forwards only connected states to the welcome
 * fragment's dialog view model. If kind and owner type do not match, the cast throws
 * ClassCastException on the first change.
 */
package app.clickshare.tasks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.clickshare.devices.Identifiable;
import app.clickshare.devices.ListEntry;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantCheckingFragment;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWelcomeFragment;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LiveDataObserver implements Observer {

    /**
     * 0 for the screenshot list, 1 for the checking fragment, any other value for the welcome
     * fragment.
     */
    public final int kind;

    public final Fragment owner;

    public LiveDataObserver(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {


        int kind = this.kind;

        Object match = null;
        Fragment owner = this.owner;

        switch (kind) {

            case 0:

                ScreenshotFragment screenshotFragment = (ScreenshotFragment) owner;
                Iterable iterable = (List) obj;

                int flags = ScreenshotFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(screenshotFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(iterable, "it");

                // First screenshot entry whose item matches the shown screenshot
                for (Object next : iterable) {
                    ListEntry candidate = (ListEntry) next;

                    // Only entries with viewType 4 are compared. Example: with entries of viewType
                    // 2, viewType 4 (id 7) and viewType 4 (id 9), and a screenshotId of 9, the
                    // third entry is chosen.
                    if (candidate.viewType != 4) {
                        continue;
                    }

                    Identifiable item = candidate.item;
                    if (item != null && item.getId() == screenshotFragment.screenshotId) {
                        match = next;
                        break;
                    }
                }
                ListEntry listEntry = (ListEntry) match;

                // When no entry matches, selectedEntry keeps its previous value.
                if (listEntry != null) {
                    // Set synchronously, so the selected entry is already updated when onChanged
                    // returns.
                    screenshotFragment.getViewModel().getSelectedEntry().setValue(listEntry);
                    return;
                }
                return;
            case 1:

                ConnectionAssistantCheckingFragment connectionAssistantCheckingFragment = (ConnectionAssistantCheckingFragment) owner;

                ConnectionAssistantState connectionAssistantState = (ConnectionAssistantState) obj;

                KProperty<Object>[] checkingProperties = ConnectionAssistantCheckingFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(connectionAssistantCheckingFragment, "this$0");

                // A connected state posts its wifiState. Every other state posts null, which
                // clears any earlier result.
                if (connectionAssistantState instanceof ConnectionAssistantState.ConnectionAssistantConnected) {
                    // postValue hands the value to the main thread later, so observers see it
                    // after this call returns.
                    connectionAssistantCheckingFragment.getViewModel().connectionResult.postValue(((ConnectionAssistantState.ConnectionAssistantConnected) connectionAssistantState).wifiState);
                    return;
                } else {
                    connectionAssistantCheckingFragment.getViewModel().connectionResult.postValue(null);
                    return;
                }
            default:

                ConnectionAssistantWelcomeFragment connectionAssistantWelcomeFragment = (ConnectionAssistantWelcomeFragment) owner;
                ConnectionAssistantState connectionAssistantState2 = (ConnectionAssistantState) obj;
                KProperty<Object>[] welcomeProperties = ConnectionAssistantWelcomeFragment.propertyRefs;
                Intrinsics.checkNotNullParameter(connectionAssistantWelcomeFragment, "this$0");
                // Unlike kind 1, non-connected states are ignored here, and the dialog view model
                // keeps its last result.
                if (connectionAssistantState2 instanceof ConnectionAssistantState.ConnectionAssistantConnected) {
                    ((ConnectionAssistantDialogViewModel) connectionAssistantWelcomeFragment.dialogViewModel.getValue()).connectionResult.postValue(((ConnectionAssistantState.ConnectionAssistantConnected) connectionAssistantState2).wifiState);
                    return;
                }
                return;
        }
    }
}
