/*
 * ViewModel holding the start and end times of a sharing session, a ConnectionState reason that
 * starts as Unknown, and the action to run when sharing finishes.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;

import app.meeting.ConnectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SharingViewModel extends ViewModel {
    public long endTimeMs;
    public ConnectionState reason;
    public long startTimeMs;

    public final Function0<Unit> sharingFinishedAction;

    public SharingViewModel(Function0<Unit> sharingFinishedAction) {
        // A null action is rejected at construction.
        Intrinsics.checkNotNullParameter(sharingFinishedAction, "sharingFinishedAction");
        this.sharingFinishedAction = sharingFinishedAction;
        this.reason = ConnectionState.Unknown;
    }
}
