/*
 * Fills the what's-new layout from a SectionItem entry's label, detail and icon, and on swipe logs
 * an analytics event that depends on whether the card was expanded.
 */
package feedback;

import android.view.View;

import com.ralletor.clickshare.presenter.R;

import app.analytics.AmplitudeTracker;
import app.clickshare.devices.ListEntry;
import app.clickshare.tasks.ActionCardClickListener;
import app.coroutines.ClickActionListener;
import app.databinding.WhatsNewCardBinding;

public final class WhatsNewCardViewHolder extends CardViewHolder {
    public final WhatsNewCardBinding binding;
    public ListEntry card;

    public WhatsNewCardViewHolder(WhatsNewCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public final void bind(ListEntry entry) {
        // Entries whose item is not a SectionItem leave the views and card untouched, so they keep
        // whatever the previous bind set.
        if (!(entry.item instanceof ListEntry.SectionItem)) {
            return;
        }
        card = entry;

        WhatsNewCardBinding binding = this.binding;
        ListEntry.SectionItem item = (ListEntry.SectionItem) entry.item;
        binding.tvTitle.setText(item.label);
        String detailText = item.detail;
        binding.tvDetail.setText(detailText);
        View root = binding.getRoot();
        String string = root.getContext().getString(R.string.got_it);
        binding.gotItButton.setText(string);
        // The item's position field is used directly as the drawable resource id.
        int resId = item.position;
        binding.updateIcon.setImageResource(resId);
        int i = card.expanded ? 0 : 8;
        binding.llDetail.setVisibility(i);

        root.setOnClickListener(new ClickActionListener(8, this));
        binding.gotItButton.setOnClickListener(new ActionCardClickListener(7, this));
    }

    @Override
    public final void onSwiped() {
        // card is set only by a SectionItem bind, so a swipe before such a bind has no card to
        // read.
        if (card.expanded) {
            AmplitudeTracker.logEvent("WhatsNew Card - Removed", null);
        } else {
            AmplitudeTracker.logEvent("WhatsNew Card - Swiped", null);
        }
    }


    public static final int VIEW_TYPE5 = 0;
}
