/*
 * Handles two content control buttons with one listener. Selector 0 navigates up the fragment's
 * navigation stack, and any other value sends a previous-slide command. The fragment is fixed at
 * construction, and the selector picks the branch on each click.
 */
package app.clickshare.tasks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.ralletor.clickshare2.fragments.ContentControlFragment;

import java.util.Objects;

import app.analytics.AmplitudeTracker;
import app.ui2.PlaceholderViewModel;
import app.ui2.PreviousSlideAction;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final /* synthetic */ class ContentControlClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ContentControlFragment f$0;

    public ContentControlClickListener(ContentControlFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.$r8$classId;
        ContentControlFragment this$0 = this.f$0;
        switch (i) {
            case 0:
                int i2 = ContentControlFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // findNavController throws IllegalStateException when the fragment is not inside a
                // navigation host.
                NavHostFragment.findNavController(this$0).navigateUp();
                return;
            default:
                int i3 = ContentControlFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PlaceholderViewModel viewModel2 = (PlaceholderViewModel) this$0.viewModel.getValue();
                Objects.requireNonNull(viewModel2);
                // Same pattern as the next-slide case in ActionCardClickListener: the command runs
                // on the IO dispatcher in the view model's scope, and the click returns and logs
                // its event without waiting for the command.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreviousSlideAction(null));

                AmplitudeTracker.logEvent("Content Control - Send previous slide", null);

                return;
        }
    }
}
