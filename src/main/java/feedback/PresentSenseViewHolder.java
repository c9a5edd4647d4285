/*
 * Fills the shared what's-new layout with fixed PresentSense texts and icon, and shows the detail
 * section only for expanded entries. On swipe it records the removal date and a shown count in
 * preferences, then logs an analytics event. The bound entry is kept in card so that later code
 * can read it.
 */
package feedback;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;

import app.analytics.AmplitudeTracker;
import app.clickshare.devices.ListEntry;
import app.clickshare.tasks.ActionCardClickListener;
import app.coroutines.ClickActionListener;
import app.databinding.WhatsNewCardBinding;
import app.ui.PreferenceStore;
import app.ui.DateUtils2;
import kotlin.jvm.internal.Intrinsics;

public final class PresentSenseViewHolder extends CardViewHolder {
    public final WhatsNewCardBinding binding;
    public ListEntry card;
    public final NewsViewModel viewModel;

    public PresentSenseViewHolder(WhatsNewCardBinding binding, NewsViewModel viewModel) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.binding = binding;
        this.viewModel = viewModel;
    }

    @Override
    public final void bind(ListEntry entry) {
        card = entry;

        // The texts come from string resources, so the entry's own content is ignored; only its
        // expanded flag is used.
        Context resources = binding.getRoot().getContext();
        String string = resources.getString(R.string.present_sense_card_title);
        binding.tvTitle.setText(string);
        String string5 = resources.getString(R.string.present_sense_card_detail);
        binding.tvDetail.setText(string5);
        String string3 = resources.getString(R.string.allow);
        binding.gotItButton.setText(string3);
        binding.updateIcon.setImageResource(R.drawable.ic_presentsense);
        // 0 and 8 are View.VISIBLE and View.GONE, so the detail section of a collapsed card takes
        // up no space.
        int i = card.expanded ? 0 : 8;
        binding.llDetail.setVisibility(i);

        binding.getRoot().setOnClickListener(new ClickActionListener(6, this));
        binding.gotItButton.setOnClickListener(new ActionCardClickListener(4, this));
    }

    /*
     * stores the removal date and increments how often the card was shown
     */
    @Override
    public final void onSwiped() {
        PreferenceStore store = (PreferenceStore) viewModel.getSettings().dialog;
        // The current count is read before anything is written.
        int numberOfTimesShown = PreferenceStore.getPresentSenseShownCount(store);
        store.putString("KEY_PRESENT_SENSE_REMOVED_DATE", DateUtils2.currentDate());
        SharedPreferences sharedPreferences = store.sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // With a stored count of 2, this saves 3; apply writes to disk in the background.
        editor.putInt("KEY_PRESENT_SENSE_SHOWN_COUNT", numberOfTimesShown + 1);
        editor.apply();
        editor.apply();
        AmplitudeTracker.logEvent("PresentSense Card - Swiped", null);
    }


    public static final int VIEW_TYPE3 = 0;
}
