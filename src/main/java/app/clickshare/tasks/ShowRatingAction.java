package app.clickshare.tasks;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

/**
 * Starts ShowRatingCoroutine in the fragment's lifecycle coroutine scope and returns the unit
 * value.
 */
public final class ShowRatingAction extends z5.k_2 implements y5.a_2 {

    public final ClickShareMainFragment fragment;

    public ShowRatingAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object g() {
        ClickShareMainFragment clickShareMainFragment = this.fragment;

        LifecycleCoroutineScopeImpl lifecycleScope = y4.c_2.Z(clickShareMainFragment);
        kotlinx.coroutines.scheduling.c_2 defaultScheduler = h6.l0_2.a;
        y4.c_2.n0(lifecycleScope, kotlinx.coroutines.internal.n_2.a, new ShowRatingCoroutine(clickShareMainFragment, null), 2);
        return n5.i_2.a;
    }
}
