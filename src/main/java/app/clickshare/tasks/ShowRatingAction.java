/*
 * Callback that asks the main fragment to show the rating card. It does this by launching
 * ShowRatingCoroutine in the fragment's lifecycle scope on the main dispatcher.
 */
package app.clickshare.tasks;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ShowRatingAction extends Lambda<Unit> implements Function0<Unit> {

    public final ClickShareMainFragment fragment;

    public ShowRatingAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Unit invoke() {
        ClickShareMainFragment clickShareMainFragment = this.fragment;

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(clickShareMainFragment);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Launching in lifecycleScope cancels the coroutine if the fragment's lifecycle is
        // destroyed first. The main dispatcher keeps the view model call on the UI thread.
        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowRatingCoroutine(clickShareMainFragment, null));
        return Unit.INSTANCE;
    }
}
