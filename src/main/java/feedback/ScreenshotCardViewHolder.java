/*
 * Renders a date group of screenshots, choosing between a group layout and a single-item layout by
 * the group's count, and shows the first image with the item total. A swipe only logs an analytics
 * event.
 */
package feedback;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AmplitudeTracker;
import app.clickshare.devices.ListEntry;
import app.clickshare.tasks.ActionCardClickListener;
import app.databinding.MeetingNoteCardBinding;
import kotlin.collections.CollectionsKt;
import app.clickshare.tasks.PromotionTitleKt;

public final class ScreenshotCardViewHolder extends CardViewHolder {
    public final MeetingNoteCardBinding binding;
    public ListEntry item;

    public ScreenshotCardViewHolder(MeetingNoteCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public final void bind(ListEntry entry) {
        item = entry;

        Context context;
        // The cast throws if entry.item is any other type; a null item skips every view update,
        // but the click listener is still set.
        ListEntry.DateGroupItem group = (ListEntry.DateGroupItem) entry.item;
        if (group != null) {
            String name = group.name;
            Integer count = group.count;

            // A null count or any count other than 1 uses the group view: a count of 3 shows the
            // date and room name, while a count of 1 hides them and shows a title built from the
            // name.
            if (count == null || count != 1) {
                //group view
                binding.date.setVisibility(View.VISIBLE);
                binding.roomName.setVisibility(View.VISIBLE);
                binding.screenshotTitle.setVisibility(View.GONE);

                String dateText = group.formatDate();
                binding.date.setText(dateText);
                binding.roomName.setText(name);
            } else {
                //single view
                binding.date.setVisibility(View.GONE);
                binding.roomName.setVisibility(View.GONE);
                binding.screenshotTitle.setVisibility(View.VISIBLE);

                context = binding.getRoot().getContext();
                binding.screenshotTitle.setText(PromotionTitleKt.promotionTitle(context, name));
            }

            ArrayList<String> items = (ArrayList<String>) group.items;
            // firstOrNull yields null for an empty list, so an empty group binds a null image URI
            // and shows 0 as its count.
            String imageUri = (String) CollectionsKt.firstOrNull((List) items);
            binding.setImageUri(imageUri);

            binding.count.setText(String.valueOf(items.size()));
        }

        binding.getRoot().setOnClickListener(new ActionCardClickListener(3, this));
    }

    @Override
    public final void onSwiped() {
        AmplitudeTracker.logEvent("Screenshot Card - Swiped", null);
    }

    public static final int VIEW_TYPE2 = 0;
}
