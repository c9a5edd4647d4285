package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

/**
 * Takes a news id as a Number and dismisses that news item. A non-Number argument throws
 * ClassCastException.
 */
public final class SelectTabAction extends z5.k_2 implements y5.l_2 {

    public final ClickShareMainFragment fragment;

    public SelectTabAction(ClickShareMainFragment clickShareMainFragment) {
        super(1);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object n(Object obj) {

        int intValue = ((Number) obj).intValue();
        int flags = ClickShareMainFragment.defaultFlags;
        this.fragment.getNewsViewModel().dismissNews(intValue);

        return n5.i_2.a;
    }
}
