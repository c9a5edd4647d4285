/*
 * Runs one of two actions on the main activity, chosen by kind. Any non-zero kind clears the
 * meeting-room input and shows the empty-search dialog. Kind 0 puts an update card at the top of
 * the news list, unless the news settings report UPDATE as dismissed or the list already holds an
 * entry of viewType 2.
 */
package app.coroutines;

import com.ralletor.clickshare2.ClickShareMainActivity;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.PreferenceStore;
import app.ui.DialogHelper;
import app.analytics.AmplitudeTracker;
import app.clickshare.devices.ListEntry;

public final class MainActivityTask implements Runnable {
    public final int kind;
    public final ClickShareMainActivity activity;

    public MainActivityTask(ClickShareMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            ClickShareMainActivity.clearMeetingRoomInput(this.activity);
            DialogHelper.showSearchEmptyDialog(this.activity);
            return;
        }
        NewsViewModel newsViewModel = this.activity.getNewsViewModel();
        if (((PreferenceStore) newsViewModel.getSettings().dialog).isDismissed("UPDATE")) {
            return;
        }
        androidx.lifecycle.MutableLiveData cardsLiveData = newsViewModel.getNewsItems();
        List list = (List) cardsLiveData.getValue();
        // A missing list is treated as empty, so the card becomes the only entry.
        if (list == null) {
            list = java.util.Collections.emptyList();
        }
        // Only add the update card once
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((ListEntry) it.next()).viewType == 2) {
                    return;
                }
            }
        }
        AmplitudeTracker.logEvent("Update Card - Showed", null);
        ArrayList updatedList = new ArrayList();
        // viewType 2 is the update card; for example, entries [a, b] become [update, a, b].
        updatedList.add(new ListEntry(null, 2));
        updatedList.addAll(list);
        // A new list object is published rather than the old one being mutated; LiveData setValue
        // must be called on the main thread.
        cardsLiveData.setValue(updatedList);
    }
}
