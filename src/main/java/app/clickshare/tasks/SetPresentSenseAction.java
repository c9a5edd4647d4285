/*
 * Turns on the present-sense state of the main fragment's navigation view, then refreshes the
 * slide-up view so it reflects the change.
 */
package app.clickshare.tasks;

import app.databinding.FragmentClickShareMainBinding;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

public final class SetPresentSenseAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ClickShareMainFragment fragment;

    public SetPresentSenseAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object invoke() {
        ClickShareMainFragment clickShareMainFragment = this.fragment;

        FragmentClickShareMainBinding clickShareMainBinding = clickShareMainFragment.binding;

        if (clickShareMainBinding != null) {
            clickShareMainBinding.navigationView.setPresentSenseState(true);
            // The binding is read again before the refresh. If either read finds null, the method
            // throws UninitializedPropertyAccessException naming binding.
            FragmentClickShareMainBinding clickShareMainBinding2 = clickShareMainFragment.binding;
            if (clickShareMainBinding2 != null) {
                clickShareMainBinding2.slideUpView.refresh();
                return kotlin.Unit.INSTANCE;
            }
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
