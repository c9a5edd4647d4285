/*
 * A one-argument callback. The id goes through Number, so an Integer or a Long both work, and the
 * result is passed to the news view model's onItemClicked.
 */
package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

/**
 * Takes a news id as a Number and dismisses that news item. A non-Number argument throws
 * ClassCastException.
 */
public final class RemoveNewsCardAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ClickShareMainFragment fragment;

    public RemoveNewsCardAction(ClickShareMainFragment clickShareMainFragment) {
        super(1);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object invoke(Object obj) {

        // intValue keeps only the low 32 bits of a Long: 4294967297 becomes 1.
        int intValue = ((Number) obj).intValue();
        int flags = ClickShareMainFragment.defaultFlags;
        this.fragment.getNewsViewModel().onItemClicked(intValue);

        return kotlin.Unit.INSTANCE;
    }
}
