/*
 * Holds one animation segment: a start and end value of type T, the timeline frames it spans, and
 * optional easing, either one interpolator or separate x and y interpolators for point values.
 * getStartProgress and getEndProgress turn those frames into fractions of the composition's frame
 * range. Each computes its value once and caches it in a public field, where Float.MIN_VALUE means
 * not yet computed. getEndProgress calls getStartProgress, so both caches fill on its first call.
 * Without a composition, the keyframe covers the whole 0 to 1 range.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final T startValue;

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;

    public int startValueInt = 784923401;

    public int endValueInt = 784923401;

    /** The timeline frame that this keyframe starts at. */
    public final float startFrame;

    /** The timeline frame that this keyframe ends at. */
    public Float endFrame;

    /** The starting timeline progress of this keyframe (from 0-1). */
    public float startProgress = Float.MIN_VALUE;

    /** The end timeline progress of this keyframe (from 0-1). */
    public float endProgress = Float.MIN_VALUE;

    public PointF startPathPoint = null;
    public PointF  endPathPoint = null;

    /**
     * Static keyframe: start and end share one value and there is no composition, so
     * getStartProgress returns 0, getEndProgress returns 1 and isLinear is true.
     */
    public Keyframe(T startVal) {
        this.composition = null;
        this.startValue = startVal;
        this.endValue = startVal;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(
            LottieComposition composition,
            T startValue,
            T endValue,
            Interpolator interpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;

    }

    /**
     * Split-axis easing: x and y interpolators, no single interpolator and no end frame, so
     * getEndProgress gives 1 once a composition is set. The Object-to-T casts are unchecked, so a
     * value of the wrong type fails only where it is later used as T.
     */
    public Keyframe(
            LottieComposition composition,
            Object startValue,
            Object endValue,

            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;

    }

    public Keyframe(
            LottieComposition composition,
            PointF startValue,
            PointF endValue,
            Interpolator interpolator,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /** Whether this keyframe has no interpolator set. */
    public final boolean isLinear() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /** The start frame as a fraction of the composition's frame range. */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // The result is cached after the first call, so later changes to the composition's frame
        // range are not picked up. Example: composition frames 0 to 100 and startFrame 25 give (25
        // - 0) / 100 = 0.25.
        if (startProgress == Float.MIN_VALUE) {
            startProgress =
                    (startFrame - composition.getStartFrame())
                            / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    /**
     * End progress is start progress plus the keyframe's length as a fraction of the composition's
     * length. With composition frames 0 to 100, startFrame 25 and endFrame 75, that is 0.25 + 50 /
     * 100 = 0.75. Setting endFrame after the first call leaves the cached value unchanged.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float keyframeLength = endFrame - startFrame;
                float compLength = composition.getEndFrame() - composition.getStartFrame();
                endProgress = startProgress + (keyframeLength / compLength);
            }
        }
        return endProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{"
                + "startValue="
                + startValue
                + ", endValue="
                + endValue
                + ", startFrame="
                + startFrame
                + ", endFrame="
                + endFrame
                + ", interpolator="
                + interpolator
                + '}';
    }
}
