/*
 * Observes three Boolean values for the main fragment, one per selector: the bottom sheet expanded
 * flag, the data usage flag and the connection assistant flag. Each case checks the value for
 * null, which throws, then mirrors it into the fragment's views. The last case may also start the
 * connection assistant coroutine.
 */
package app.clickshare.tasks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.Observer;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import com.ralletor.clickshare2.ui.SlideUpView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.databinding.FragmentClickShareMainBinding;

public final /* synthetic */ class MainFragmentFlagObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ClickShareMainFragment f$0;

    public MainFragmentFlagObserver(ClickShareMainFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object it) {
        int defaultFlags;
        int i = this.$r8$classId;
        ClickShareMainFragment this$0 = this.f$0;
        switch (i) {
            case 0:
                Boolean isExpanded = (Boolean) it;
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
// A null value throws here rather than in booleanValue below.
kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isExpanded, "it");
BottomSheetBehavior<SlideUpView> behavior7 = this$0.bottomSheetHelper.behavior;
// With no behavior yet, the change is dropped and is not applied later by this observer.
if (behavior7 != null) {
    // true sets state 3 and false sets state 4; for example, an emitted false calls setState(4).
    behavior7.setState(!isExpanded.booleanValue() ? 4 : 3);
}

                return;
            case 1:
                Boolean newsState = (Boolean) it;
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                FragmentClickShareMainBinding fragmentClickShareMainBinding = this$0.binding;
                if (fragmentClickShareMainBinding != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newsState, "it");
                    boolean flag = newsState.booleanValue();
                    // The data usage menu item reflects every value, both true and false.
                    fragmentClickShareMainBinding.navigationView.setDataUsageState(flag);
                    // The rating card (view type 1) is removed only when the data usage flag turns
                    // false.
                    if (!newsState.booleanValue()) {
                        this$0.getNewsViewModel().removeItemsOfType(1);
                        return;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Boolean assistantState = (Boolean) it;
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                FragmentClickShareMainBinding fragmentClickShareMainBinding2 = this$0.binding;
                if (fragmentClickShareMainBinding2 != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(assistantState, "it");
                    boolean flag2 = assistantState.booleanValue();
                    fragmentClickShareMainBinding2.navigationView.setConnectionAssistantState(flag2);
                    // The assistant starts only when the flag is true and the fragment is RESUMED
                    // at that moment. A true value seen while paused only updates the menu, and
                    // this observer does not start the assistant later.
                    if (assistantState.booleanValue() && this$0.getLifecycle().getCurrentState()== Lifecycle.State.RESUMED) {
                        // Runs in the view lifecycle scope, so the coroutine is cancelled when the
                        // fragment's view is destroyed; false is passed as the boolean argument.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TryConnectionAssistantCoroutineKt.tryConnectionAssistant(this$0, false, continuation));
                        return;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
