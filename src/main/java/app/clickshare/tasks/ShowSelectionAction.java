package app.clickshare.tasks;

import app.clickshare.devices.ListEntry;
import app.databinding.FragmentClickShareMainBinding;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import java.util.List;

/**
 * Enters selection mode. This mirrors HideSelectionAction.
 */
public final class ShowSelectionAction extends z5.k_2 implements y5.a_2 {

    public final ClickShareMainFragment fragment;

    public ShowSelectionAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object g() {
        ClickShareMainFragment clickShareMainFragment = this.fragment;

        FragmentClickShareMainBinding clickShareMainBinding = clickShareMainFragment.binding;

        if (clickShareMainBinding != null) {
            clickShareMainBinding.slideUpView.setSelectionMode(true);
            androidx.lifecycle.y_2 newsItems = clickShareMainFragment.getNewsViewModel().newsItems;
            List<ListEntry> list = (List) newsItems.d();
            if (list != null) {
                // Collapse every entry before switching to selection mode
                for (ListEntry listEntry : list) {
                    listEntry.expanded = false;
                }
                // The same list object is set again after its entries were changed in place. A
                // null list skips both steps.
                newsItems.k(list);
            }
            ClickShareMainFragment.hideSoftKeyboard(clickShareMainFragment);
            clickShareMainFragment.getControlPanelViewModel().selectionVisible.j(Boolean.TRUE);
            return n5.i_2.a;
        }
        z5.j_2.k("binding");
        throw null;
    }
}
