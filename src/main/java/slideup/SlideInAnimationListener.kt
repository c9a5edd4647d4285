/*
 * Flips a flag on the given SlideUpView around a slide-in animation. The flag is false from the
 * start of the animation to its end and true again once it ends, so page changes held back
 * meanwhile can go through.
 */
package slideup

import android.view.animation.Animation
import com.ralletor.clickshare2.ui.SlideUpView

/**
 * While a page slides in, page changes wait: SlideUpView.updateContainer retries them every
 * 100 ms until the animation has ended.
 */
class SlideInAnimationListener(private val view: SlideUpView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        view.shouldUpdateImmediately = false
    }

    override fun onAnimationEnd(animation: Animation) {
        view.shouldUpdateImmediately = true
    }

    /**
     * Repeats change nothing, so the flag stays false until the animation ends.
     */
    override fun onAnimationRepeat(animation: Animation) {}
}
