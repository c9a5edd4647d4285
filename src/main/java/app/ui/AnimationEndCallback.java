/*
 * Adapts an Animation listener to a Kotlin no-argument function. Start and repeat events are
 * ignored, and each end event invokes the stored callback once.
 */
package app.ui;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationEndCallback implements Animation.AnimationListener {
    public final Function0<Unit> callback;

    public AnimationEndCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.callback.invoke();
    }
}
