/*
 * Leaves selection mode on the main fragment. It turns off selection in the slide-up view, hides
 * the soft keyboard and sets the control panel's selectionVisible flag to false, undoing what
 * ShowSelectionAction turns on.
 */
package app.clickshare.tasks;

import app.databinding.FragmentClickShareMainBinding;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

public final class HideSelectionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ClickShareMainFragment fragment;

    public HideSelectionAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object invoke() {
        ClickShareMainFragment clickShareMainFragment = this.fragment;

        FragmentClickShareMainBinding clickShareMainBinding = clickShareMainFragment.binding;

        if (clickShareMainBinding != null) {
            clickShareMainBinding.slideUpView.setSelectionMode(false);
            ClickShareMainFragment.hideSoftKeyboard(clickShareMainFragment);
            // setValue delivers synchronously and must be called on the main thread, so this
            // action has to run there.
            clickShareMainFragment.getControlPanelViewModel().selectionVisible.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
