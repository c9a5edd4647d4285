/*
 * Enters selection mode on the main fragment. The slide-up view switches to selection, every news
 * entry is collapsed, the soft keyboard is hidden and selectionVisible becomes true.
 * HideSelectionAction reverses the mode and the flag.
 */
package app.clickshare.tasks;

import app.clickshare.devices.ListEntry;
import app.databinding.FragmentClickShareMainBinding;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import java.util.List;

public final class ShowSelectionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ClickShareMainFragment fragment;

    public ShowSelectionAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object invoke() {
        ClickShareMainFragment clickShareMainFragment = this.fragment;

        FragmentClickShareMainBinding clickShareMainBinding = clickShareMainFragment.binding;

        if (clickShareMainBinding != null) {
            clickShareMainBinding.slideUpView.setSelectionMode(true);
            androidx.lifecycle.MutableLiveData newsItems = clickShareMainFragment.getNewsViewModel().getNewsItems();
            List<ListEntry> list = (List) newsItems.getValue();
            // With no list yet, collapsing is skipped but selection mode still turns on.
            if (list != null) {
                // Collapse every entry before switching to selection mode
                for (ListEntry listEntry : list) {
                    listEntry.expanded = false;
                }
                // The same list object is posted back so observers redraw the collapsed entries.
                // The update reaches them later on the main thread.
                newsItems.postValue(list);
            }
            ClickShareMainFragment.hideSoftKeyboard(clickShareMainFragment);
            clickShareMainFragment.getControlPanelViewModel().selectionVisible.setValue(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
