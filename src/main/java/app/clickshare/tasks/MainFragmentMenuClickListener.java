/*
 * Handles three main fragment controls by selector. 0 toggles the bottom sheet, 1 hides it, and
 * any other value opens the content control screen and logs an analytics event. The toggle reads
 * the global connection state from AppStateHolder before it acts.
 */
package app.clickshare.tasks;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.analytics.AmplitudeTracker;
import app.meeting.ConnectionState;
import app.controller.AppStateHolder;

public final /* synthetic */ class MainFragmentMenuClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ClickShareMainFragment f$0;

    public MainFragmentMenuClickListener(ClickShareMainFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        ClickShareMainFragment this$0 = this.f$0;

        int defaultFlags;
        switch (i) {
            case 0:
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // During Pairing or Authenticating the toggle is ignored, so this button cannot
                // open or close the sheet while connecting.
                if (AppStateHolder.connectionState() != ConnectionState.Pairing && AppStateHolder.connectionState() != ConnectionState.Authenticating) {
                    BottomSheetBehavior behavior = this$0.bottomSheetHelper.behavior;
                    // The toggle sends state 3 to 4 and any other state to 3; for example, state 4
                    // becomes 3. A missing behavior does nothing.
                    if (behavior == null || behavior.getState() != 3) {
                        if (behavior != null) {
                            behavior.setState(3);
                        }
                    } else {
                        behavior.setState(4);
                    }
                }
                return;
            case 1:
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Hides through the helper, with no connection state check.
                this$0.bottomSheetHelper.hide();
                return;
            default:
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // navigate throws IllegalArgumentException if this action id is not valid from the
                // current destination.
                NavHostFragment.findNavController(this$0).navigate(R.id.action_fragmentClickShareMain_to_contentControlFragment, null);
                AmplitudeTracker.logEvent("Content Control - Click the content control button", null);
                return;
        }
    }
}
