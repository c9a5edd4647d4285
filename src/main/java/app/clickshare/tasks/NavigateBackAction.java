/*
 * No-argument callback that moves the screenshot fragment's navigation up one level through its
 * NavController. The boolean returned by navigateUp is dropped and Unit is returned.
 */
package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateBackAction extends Lambda<Unit> implements Function0<Unit> {

    public final ScreenshotFragment fragment;

    public NavigateBackAction(ScreenshotFragment screenshotFragment) {
        super(0);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Unit invoke() {

        NavHostFragment.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
