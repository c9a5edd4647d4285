/*
 * Routes touch events for three targets through one View.OnTouchListener, chosen by $r8$classId.
 * Selector 0 is the main fragment, 1 is a screenshot image view, and any other value is the
 * feedback card holder. The boolean returned tells the framework whether the touch was consumed.
 */
package app.clickshare.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import com.ralletor.clickshare2.ui.ScreenshotImageview;

import app.databinding.RatingCardBinding;
import feedback.FeedbackViewHolder;

public final /* synthetic */ class FragmentTouchListener implements View.OnTouchListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public FragmentTouchListener(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int defaultFlags;
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                ClickShareMainFragment this$0 = (ClickShareMainFragment) obj;
                defaultFlags = ClickShareMainFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // While not sharing, the touch hides the bottom sheet and returns false so the
                // view still gets the event; while sharing, true consumes it and nothing else
                // happens.
                if (ClickShareMainFragment.isNotSharingState()) {
                    this$0.bottomSheetHelper.hide();
                    return false;
                }
                return true;
            case 1:
                ((ScreenshotImageview) obj).onTouch(view, event);
                return true;
        }
        // Every selector other than 0 and 1 reaches this feedback card path.
        FeedbackViewHolder this$02 = (FeedbackViewHolder) obj;
        int i2 = FeedbackViewHolder.DEFAULT_COUNT;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
        this$02.notifyDismiss();
        RatingCardBinding binding5 = this$02.binding;
        // A touch on an unfocused input only focuses it. Once it is focused, later touches run
        // onSecondaryAction if it is set. Each path returns false, so the input still handles the
        // touch itself.
        if (!binding5.feedbackInput.isFocused()) {
            binding5.feedbackInput.requestFocus();
            return false;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> onSecondaryAction = this$02.onSecondaryAction;
        if (onSecondaryAction != null) {
            onSecondaryAction.invoke();
            return false;
        }
        return false;
    }
}
