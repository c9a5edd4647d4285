/*
 * Closes the main fragment's navigation drawer when called as a no-argument callback, then returns
 * Unit. The fragment's view binding is read at call time, so this must only run while that binding
 * is set.
 */
package app.clickshare.tasks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.databinding.FragmentClickShareMainBinding;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

public final class CloseDrawerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ClickShareMainFragment fragment;

    public CloseDrawerAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object invoke() {


        ClickShareMainFragment clickShareMainFragment = this.fragment;
        FragmentClickShareMainBinding clickShareMainBinding = clickShareMainFragment.binding;

        // A null binding means the fragment's views are not available. The code then throws
        // UninitializedPropertyAccessException naming binding and closes nothing.
        if (clickShareMainBinding != null) {

            // 8388613 is Gravity.END
            DrawerLayout drawerLayout = clickShareMainBinding.drawerLayout;
            View drawerView = clickShareMainBinding.navigationView;
            if (drawerView != null) {
                drawerLayout.closeDrawer(drawerView);
                return kotlin.Unit.INSTANCE;
            }
            // Reached only when navigationView is null, so closeDrawer is not called.
            throw new IllegalArgumentException("No drawer view found with gravity " + "END");
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
