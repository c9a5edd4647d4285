/*
 * Holder for the update card: bind shows or hides the detail section from the entry's expanded
 * flag and attaches click listeners, and onSwiped logs which way the card left and sets the UPDATE
 * flag in preferences.
 */
package feedback;

import app.analytics.AmplitudeTracker;
import app.clickshare.devices.ListEntry;
import app.clickshare.tasks.ActionCardClickListener;
import app.coroutines.ClickActionListener;
import app.databinding.ViewUpdateCardBinding;
import app.ui.PreferenceStore;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCardViewHolder extends CardViewHolder {
    public ListEntry card;
    public final ViewUpdateCardBinding binding;
    public final NewsViewModel viewModel;

    public UpdateCardViewHolder(ViewUpdateCardBinding binding, NewsViewModel viewModel) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.binding = binding;
        this.viewModel = viewModel;
    }

    @Override
    public final void bind(ListEntry entry) {
        card = entry;

        ViewUpdateCardBinding binding = this.binding;
        // Expanded entries show the detail section (0 is View.VISIBLE); all others hide it (8 is
        // View.GONE).
        int i = entry.expanded ? 0 : 8;
        binding.llDetail.setVisibility(i);
        binding.getRoot().setOnClickListener(new ClickActionListener(7, this));


        binding.btUpdate.setOnClickListener(new ActionCardClickListener(6, this));
    }


    /*
     * logs the swipe and stores the "UPDATE" flag
     */
    @Override
    public final void onSwiped() {
        // card comes from the last bind, so onSwiped must follow a bind; an expanded card logs
        // Removed and a collapsed one logs Swiped.
        if (card.expanded) {
            AmplitudeTracker.logEvent("Update Card - Removed", null);
        } else {
            AmplitudeTracker.logEvent("Update Card - Swiped", null);
        }

        ((PreferenceStore) viewModel.getSettings().dialog).putBoolean("UPDATE", true);
    }

    public static final int VIEW_TYPE4 = 0;
}
