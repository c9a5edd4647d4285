package app.clickshare.tasks;

import android.view.View;

import com.ralletor.clickshare2.fragments.ContentControlFragment;

import java.util.Objects;

import app.analytics.AmplitudeTracker;
import app.ui2.PlaceholderViewModel;
import app.ui2.PreviousSlideAction;

/**
 * Click handler for two ContentControlFragment buttons. $r8$classId 0 selects the first branch,
 * and every other value sends the previous slide.
 */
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
                z5.j_2.f(this$0, "this$0");
                y4.c_2.P(this$0).i();
                return;
            default:
                int i3 = ContentControlFragment.INITIAL_INDEX;
                z5.j_2.f(this$0, "this$0");
                PlaceholderViewModel viewModel2 = (PlaceholderViewModel) this$0.viewModel.getValue();
                Objects.requireNonNull(viewModel2);
                y4.c_2.n0(y4.c_2.g0(viewModel2), h6.l0_2.b, new PreviousSlideAction(null), 2);

                // Logged each time the previous-slide branch reaches this point.
                AmplitudeTracker.logEvent("Content Control - Send previous slide", null);

                return;
        }
    }
}
