/*
 * Wraps a list of Lottie keyframes as an animatable value and picks the animation type from them.
 */
package app.viewmodel;

import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.ArrayList;
import java.util.List;

public final class StepChain implements AnimatableValue {
    public final List steps;

    /**
     * Keeps the given list itself, not a copy, and getKeyframes returns it, so a change made by
     * any holder is seen by all.
     */
    public StepChain(ArrayList list) {
        this.steps = list;
    }

    @Override // app.sources.StepChainSource
    public final BaseKeyframeAnimation createAnimation() {
        List list = this.steps;
        // Only the first keyframe is checked: a static one gives a PointKeyframeAnimation,
        // otherwise a PathKeyframeAnimation; an empty list throws IndexOutOfBoundsException.
        return ((Keyframe) list.get(0)).isStatic() ? new PointKeyframeAnimation(list) : new PathKeyframeAnimation(list);
    }

    @Override // app.sources.StepChainSource
    public final List getKeyframes() {
        return this.steps;
    }

    @Override // app.sources.StepChainSource
    public final boolean isStatic() {
        List list = this.steps;
        // Static only with exactly one keyframe that is itself static; two static keyframes still
        // count as not static.
        return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }
}
