/*
 * Handles two buttons of the main fragment. Selector 0 opens the side drawer, and any other value
 * opens the screenshot screen, or shows an alert when the sender does not support content view.
 * Both branches read static state at click time, not values cached by the fragment.
 */
package app.clickshare.tasks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import com.ralletor.clickshare2.mirroring.SenderManager;

import app.analytics.AmplitudeTracker;
import app.databinding.FragmentClickShareMainBinding;
import app.ui.DialogHelper;

public final /* synthetic */ class MainFragmentClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ClickShareMainFragment f$0;

    public MainFragmentClickListener(ClickShareMainFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        ClickShareMainFragment this$0 = this.f$0;

        int defaultFlags;
        switch (i) {
            case 0:
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The drawer opens only when isNotSharingState is true; during sharing the click
                // does nothing and logs nothing.
                if (ClickShareMainFragment.isNotSharingState()) {
                    FragmentClickShareMainBinding fragmentClickShareMainBinding = this$0.binding;
                    // A null binding ends in an uninitialized-property exception, so this click
                    // must not arrive while the binding is unset.
                    if (fragmentClickShareMainBinding != null) {
                        DrawerLayout drawerLayout = fragmentClickShareMainBinding.drawerLayout;
                        View drawerWithGravity = fragmentClickShareMainBinding.navigationView;
                        // openDrawer is passed the navigation view itself; a null view throws
                        // IllegalArgumentException instead.
                        if (drawerWithGravity != null) {
                            drawerLayout.openDrawer(drawerWithGravity);

                            AmplitudeTracker.logEvent("Menu - Opened", null);
                            return;
                        }
                        throw new IllegalArgumentException("No drawer view found with gravity " + "END");
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                // Support is checked on every click, so the result follows the sender's current
                // state.
                if (SenderManager.INSTANCE.isContentViewSupported()) {
                    NavHostFragment.findNavController(this$0).navigate(R.id.action_clickShareMainFragment_to_screenshotFragment, null);

                    AmplitudeTracker.logEvent("Screenshot - Clicked", null);
                } else {
                    // When content view is unsupported, the message comes from resources and is
                    // shown in an alert; there is no navigation and no analytics event.
                    String screenshotUnsupported = this$0.requireContext().getResources().getString(R.string.screenshot_unsupported);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(screenshotUnsupported, "requireContext().resourc\u2026g.screenshot_unsupported)");
                    DialogHelper.showAlert(this$0.requireContext(), screenshotUnsupported);
                }
                return;
        }
    }
}
