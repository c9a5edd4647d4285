package app.clickshare.tasks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.databinding.FragmentClickShareMainBinding;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

/**
 * Closes the drawer at the end edge of the main screen.
 */
public final class CloseDrawerAction extends z5.k_2 implements y5.a_2 {

    public final ClickShareMainFragment fragment;

    public CloseDrawerAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object g() {


        ClickShareMainFragment clickShareMainFragment = this.fragment;
        FragmentClickShareMainBinding clickShareMainBinding = clickShareMainFragment.binding;

        // A null binding fails instead of skipping.
        if (clickShareMainBinding != null) {

            // 8388613 is Gravity.END
            DrawerLayout drawerLayout = clickShareMainBinding.drawerLayout;
            View drawerView = drawerLayout.d(8388613);
            if (drawerView != null) {
                drawerLayout.b(drawerView);
                return n5.i_2.a;
            }
            // Reached when no drawer is laid out at the end edge. The gravity is shown as text in
            // the message.
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388613));
        }
        z5.j_2.k("binding");
        throw null;
    }
}
