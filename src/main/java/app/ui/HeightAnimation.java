/*
 * Animation that grows a view's layout height in proportion to interpolated time, up to
 * targetHeight.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class HeightAnimation extends Animation {

    public final View view;
    public final int targetHeight;

    public HeightAnimation(LinearLayout linearLayout, int i) {
        this.view = linearLayout;
        this.targetHeight = i;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        View view = this.view;
        // Grows the view towards targetHeight and ends with wrap_content (-2).
        if (f == 1.0f) {
            view.getLayoutParams().height = -2;
        } else {
            // For example, a targetHeight of 400 at f 0.25 gives 100 px, and the int cast
            // truncates fractions.
            view.getLayoutParams().height = (int) (f * ((float) this.targetHeight));
        }
        // Changing the layout params in place does not trigger a layout pass by itself, so one is
        // requested every frame.
        view.requestLayout();
    }
}
