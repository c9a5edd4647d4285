/*
 * Base RecyclerView holder for news cards: the adapter fills its callback fields at bind time, and
 * subclasses override bind and onSwiped while reusing the shared fade-out, dismiss and expand
 * helpers. Each callback is a plain field that stays null until the adapter sets it, so
 * notifyDismiss and expandLayout check for null before calling.
 */
package feedback;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clickshare.devices.ListEntry;
import app.ui.AnimationEndCallback;
import app.ui.HeightAnimation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public Function0<Unit> onCardClick;
    public Function0<Unit> onPrimaryAction;
    public Function0<Unit> onSecondaryAction;
    public Function0<Unit> onDismiss;
    public Function0<Unit> onSwipe;

    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(ListEntry entry) {
        // empty implementation
    }

    /*
     * used to allow subclasses to hook into the swipe and perform specific actions
     * currently this does nothing
     */
    public void onSwiped() {
        //empty implementation
    }

    /**
     * Fades the card to transparent over 350 ms and then runs onCardClick; the method reference
     * reads onCardClick when fadeOut is called, so that field must already be set.
     */
    public final void fadeOut() {
        itemView.animate().alpha(0f)
                .setDuration(350)
                .withEndAction(onCardClick::invoke)
                .start();
    }

    public final void notifyDismiss() {
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    public final void expandLayout(LinearLayout parentLayout, LinearLayout expandingLayout, Function0 onAnimationEnd) {
        // An already visible section is left as it is, and the primary action is not fired again.
        if(expandingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        expandingLayout.setVisibility(View.VISIBLE);
        // Measuring with the parent's exact width and an unbounded height gives the section's full
        // wrapped height; the height is then set to zero so HeightAnimation can grow it to the
        // measured value.
        int specWidth = View.MeasureSpec.makeMeasureSpec(parentLayout.getWidth(), View.MeasureSpec.EXACTLY);
        int specHeight = View.MeasureSpec.makeMeasureSpec(parentLayout.getHeight(), View.MeasureSpec.UNSPECIFIED);
        expandingLayout.measure(specWidth, specHeight);
        int height = expandingLayout.getMeasuredHeight();
        expandingLayout.getLayoutParams().height = 0;

        Animation a = new HeightAnimation(expandingLayout, height);
        a.setAnimationListener(new AnimationEndCallback(onAnimationEnd));
        a.setDuration(300);
        expandingLayout.startAnimation(a);

        // The primary action runs as soon as the animation starts, not when it ends;
        // onAnimationEnd is the hook for the end.
        if (onPrimaryAction != null) {
            onPrimaryAction.invoke();
        }

    }

    public static final int VIEW_TYPE = 0;
}
