/*
 * Observes three values for the main fragment, one per selector: the news card list, the
 * PresentSense flag and the lab flag. The list case replaces the adapter's cards all at once. The
 * PresentSense case syncs the menu and preferences and drops the PresentSense card. The lab case
 * shows a menu group.
 */
package app.clickshare.tasks;

import androidx.lifecycle.Observer;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import com.ralletor.clickshare2.ui.MenuNavigationView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentClickShareMainBinding;
import feedback.NewsCardAdapter;
import preferences.PresentSenseSettings;
import app.ui.PreferenceStore;

public final /* synthetic */ class MainFragmentStateObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ClickShareMainFragment f$0;

    public MainFragmentStateObserver(ClickShareMainFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object data) {
        int defaultFlags;
        int i = this.$r8$classId;
        ClickShareMainFragment this$0 = this.f$0;
        switch (i) {
            case 0:
                List items = (List) data;
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                // newsAdapter must be set before the first list arrives, or the observer throws.
                NewsCardAdapter newsCardAdapter = this$0.newsAdapter;
                if (newsCardAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("newsAdapter");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "news");
                // The adapter's own list is cleared and refilled in place, so the adapter keeps
                // the same ArrayList instance.
                ArrayList arrayList = newsCardAdapter.cards;
                arrayList.clear();
                arrayList.addAll(items);
                // Old and new lists are not compared, so every row is rebound; an empty list
                // leaves the adapter with no cards.
                newsCardAdapter.notifyDataSetChanged();
                return;
            case 1:
                Boolean newsState = (Boolean) data;
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
FragmentClickShareMainBinding fragmentClickShareMainBinding = this$0.binding;
if (fragmentClickShareMainBinding != null) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newsState, "it");
    // The menu reflects every value, true or false.
    fragmentClickShareMainBinding.navigationView.setPresentSenseState(newsState.booleanValue());
    if (newsState.booleanValue()) {
        PresentSenseSettings presentSenseSettings = this$0.getNewsViewModel().getSettings();
        // The allowed key is written only when absent, so a stored false stays false.
        if (!((PreferenceStore) presentSenseSettings.dialog).hasKey("KEY_PRESENT_SENSE_ALLOWED")) {
            ((PreferenceStore) presentSenseSettings.dialog).putBoolean("KEY_PRESENT_SENSE_ALLOWED", true);
        }
        // The PresentSense card (view type 3) is removed on every true value, not only the first.
        this$0.getNewsViewModel().removeItemsOfType(3);
    }
} else {
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
}

                return;
            default:
                Boolean hasLab = (Boolean) data;
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hasLab, "it");
// Only true acts here: the lab group is shown and the footer margin updated. A later false does
// not hide the group.
if (hasLab.booleanValue()) {
    FragmentClickShareMainBinding fragmentClickShareMainBinding2 = this$0.binding;
    if (fragmentClickShareMainBinding2 != null) {
        MenuNavigationView menuNavigationView = fragmentClickShareMainBinding2.navigationView;
        menuNavigationView.getMenu().setGroupVisible(R.id.group_lab, true);
        // Updated after setGroupVisible so it works from the changed menu.
        menuNavigationView.updateFooterMargin();
    } else {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

                return;
        }
    }
}
