/*
 * Builds Animators that show or hide a View with a circular clip, an alpha fade, or an animated
 * layout height, and returns them without starting them, so callers must call start() themselves.
 * Every builder attaches a RevealListener. Its fallbacks set the view to VISIBLE at start for show
 * and fade-in, or GONE at end for hide and fade-out, unless the caller's RevealCallback returns
 * true for that event. The many showCircular and hideCircular overloads only fill in
 * DEFAULT_DURATION, a null callback or a null point, then forward to showCircularCore or
 * hideCircularCore. Those two default the center to viewCenter and size the circle with maxRadius,
 * so the view needs its width and height from layout first.
 */
package app.reveal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.annotation.RequiresApi
import kotlin.math.pow
import kotlin.math.sqrt

object CircularReveal {
    /**
     * Milliseconds, since every builder hands it to Animator.duration through toLong().
     */
    const val DEFAULT_DURATION = 250

    // Runs the fallback for each animation event unless the callback reports it handled the event itself.
    open class RevealListener(val view: View, val callback: RevealCallback?) : AnimatorListenerAdapter() {

        /**
         * Empty by default; the circular show and fade-in builders override it to make the view
         * VISIBLE as the animation begins.
         */
        open fun onStartFallback(view: View) { }

        /**
         * Empty by default; the circular hide and fade-out builders override it to set GONE once
         * the animation finishes.
         */
        open fun onEndFallback(view: View) { }

        /**
         * Not open, so no builder can override it; a cancel the callback does not claim runs this
         * empty body.
         */
        fun onCancelFallback(view: View) { }

        override fun onAnimationStart(animation: Animator) {
            // A true from shouldStart means the callback has handled the start, so the default
            // visibility change is skipped; a null callback always gets the fallback.
            if(callback == null || !callback.shouldStart(view))
                onStartFallback(view)
        }

        override fun onAnimationEnd(animation: Animator) {
            if(callback == null || !callback.shouldEnd(view))
                onEndFallback(view)
        }

        /**
         * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled hide still
         * reaches the end fallback and sets GONE unless shouldEnd returns true.
         */
        override fun onAnimationCancel(animation: Animator) {
            if(callback == null || !callback.shouldCancel(view))
                onCancelFallback((view))
        }
    }

    /**
     * Each method returns true when it has taken care of that event for the view, which suppresses
     * the listener's fallback for that event only.
     */
    interface RevealCallback {
        fun shouldStart(view: View): Boolean
        fun shouldEnd(view: View): Boolean
        fun shouldCancel(view: View): Boolean
    }

    @JvmStatic
    @JvmOverloads
    fun animateHeight(view: View, startHeight: Int, finalHeight: Int, callback: RevealCallback? = null) : Animator {
        return animateHeight(view, startHeight, finalHeight, DEFAULT_DURATION, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun animateHeight(view: View, startHeight: Int, finalHeight: Int, duration: Int, callback: RevealCallback? = null) : Animator {
        // Interpolates integer pixel heights, for example 0 to 300 over the duration. Each frame's
        // value is written into layoutParams.height, and requestLayout makes the parent measure
        // again so the new height is drawn.
        val animator = ValueAnimator.ofInt(startHeight, finalHeight)
        animator.addUpdateListener (object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                // layoutParams is read without a null check, so the view must already have its
                // params before the first frame.
                view.layoutParams.height = value
                view.requestLayout()
            }
        })
        // The plain RevealListener has empty fallbacks, so a height animation never changes
        // visibility; only the callback sees the events.
        animator.addListener(RevealListener(view, callback))
        animator.duration = duration.toLong()
        animator.interpolator = createInterpolator()
        return animator
    }

    @JvmStatic
    fun pointDistance(first: Point, second: Point): Float {
        // Euclidean distance computed in doubles, for example (0,0) to (3,4) gives 5.0.
        return sqrt((first.x.toDouble() - second.x.toDouble()).pow(2.0) +
                (first.y.toDouble() - second.y.toDouble()).pow(2.0)).toFloat()
    }

    @JvmStatic
    @JvmOverloads
    fun fadeIn(view: View, duration: Int = DEFAULT_DURATION, callback: RevealCallback? = null): Animator {
        // Only a fully opaque view is reset, so a view at 0.4 fades in from 0.4. The reset happens
        // when the animator is built, not when it starts, so the view turns transparent at once.
        if(view.alpha == 1f)
            view.alpha = 0f

        // With a single target value, ObjectAnimator reads the current alpha as the start value.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f)
        animator.addListener(object : RevealListener(view, callback) {
            override fun onStartFallback(view: View) {
                view.visibility = View.VISIBLE
            }
        })
        animator.duration = duration.toLong()
        animator.interpolator = createInterpolator()
        return animator
    }

    @JvmStatic
    fun fadeIn(view: View, callback: RevealCallback?): Animator {
        return fadeIn(view, DEFAULT_DURATION, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View, duration: Int = DEFAULT_DURATION, callback: RevealCallback? = null): Animator {
        // Fades from the current alpha to 0. GONE is applied only at the end, so the view keeps
        // its layout space while it fades.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f)
        animator.addListener(object : RevealListener(view, callback) {
            override fun onEndFallback(view: View) {
                view.visibility = View.GONE
            }
        })
        animator.duration = duration.toLong()
        animator.interpolator = createInterpolator()
        return animator
    }

    @JvmStatic
    fun fadeOut(view: View, callback: RevealCallback?): Animator {
        return fadeOut(view, DEFAULT_DURATION, callback)
    }

    @JvmStatic
    fun viewCenter(view: View): Point {
        // Integer halves in the view's own coordinates, so a width of 101 gives x 50. Before
        // layout both sizes are 0, which gives (0,0) and a zero radius.
        return Point(view.width / 2, view.height / 2)
    }

    @JvmStatic
    fun noOp() {}

    @JvmStatic @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun showCircularDefaultFull(view: View): Animator {
        // Forwards through showCircularDuration with no callback and the view's center.
        return showCircularDuration(view, DEFAULT_DURATION)
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun showCircularDefaultCallback(view: View, callback: RevealCallback?) : Animator {
        return showCircularCore(view, DEFAULT_DURATION, callback, null)
    }

    @JvmStatic
    fun showCircularDefaultCallbackPoint(view: View, callback: RevealCallback?, point: Point?) : Animator {
        // Goes through the four-argument showCircularDefault, which lands in showCircularCore with
        // the default duration.
        return showCircularDefault(view, DEFAULT_DURATION, callback, point)
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun showCircularDefaultPoint(view: View, point: Point?) : Animator {
        return showCircularCore(view, DEFAULT_DURATION, null, point)
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun hideCircularDefaultCallback(view: View, callback: RevealCallback?) : Animator {
        return hideCircularCore(view, DEFAULT_DURATION, callback, null)
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun hideCircularDefaultDuration(view: View) : Animator {
        return hideCircularDuration(view, DEFAULT_DURATION)
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun hideCircularDefaultPoint(view: View, point: Point?) : Animator {
        return hideCircularCore(view, DEFAULT_DURATION, null, point)
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun showCircularDuration(view: View, duration: Int) : Animator {
        return showCircularCore(view, duration, null, null)
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun showCircularDuration(view: View, duration: Int, callback: RevealCallback?) : Animator {
        return showCircularCore(view, duration, callback, null)
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun showCircularDuration(view: View, duration: Int, point: Point?) : Animator {
        return showCircularCore(view, duration, null, point)
    }

    @JvmStatic @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun hideCircularDuration(view: View, duration: Int) : Animator {
        return hideCircularCore(view, duration, null, null)
    }

    @JvmStatic @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun hideCircularDuration(view: View, duration: Int, callback: RevealCallback?): Animator {
        return hideCircularCore(view, duration, callback, null)
    }


    @JvmStatic @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun hideCircularDuration(view: View, duration: Int, point: Point?): Animator {
        return hideCircularCore(view, duration, null, point)
    }

    /**
     * Resolves to the four-argument showCircularDefault, because the three-argument (view,
     * callback, point) overload takes no duration.
     */
    @JvmStatic
    fun showCircularDefault(view: View, callback: RevealCallback?) : Animator {
        return showCircularDefault(view, DEFAULT_DURATION, callback, null)
    }

    @JvmStatic @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun showCircularDefault(view: View, callback: RevealCallback?, point: Point?) : Animator {
        return showCircularCore(view, DEFAULT_DURATION, callback, point)
    }

    @JvmStatic @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun hideCircularDefault(view: View, callback: RevealCallback?, point: Point?): Animator {
        return hideCircularCore(view, DEFAULT_DURATION, callback, point)
    }

    // Shrinks the reveal circle from the farthest corner down to the point, then hides the view.
    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun hideCircularCore(view: View, duration: Int, callback: RevealCallback?, point: Point?) : Animator {
        // A null point falls back to the view's center.
        val pos = point ?: viewCenter(view)
        val radius = maxRadius(pos, view)
        // The radius runs from maxRadius to 0, so the clip first covers the whole view and then
        // collapses onto pos.
        val animator = ViewAnimationUtils.createCircularReveal(view, pos.x, pos.y, radius.toFloat(), 0f)
        animator.addListener(object : RevealListener(view, callback) {

            override fun onEndFallback(view: View) {
                // GONE is set only after the circle has closed; setting it earlier would stop the
                // shrinking circle from being drawn.
                view.visibility = View.GONE
            }
        })
        animator.duration = duration.toLong()
        animator.interpolator = createInterpolator()
        return animator
    }

    // Grows the reveal circle from the point out to the farthest corner, showing the view first.
    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun showCircularCore(view: View, duration: Int, callback: RevealCallback?, point: Point?): Animator {
        val pos = point ?: viewCenter(view)
        val radius = maxRadius(pos, view)
        // The radius runs from 0 to maxRadius, so the visible area grows outward from pos until it
        // covers every corner.
        val animator = ViewAnimationUtils.createCircularReveal(view, pos.x, pos.y, 0f, radius.toFloat())
        animator.addListener(object : RevealListener(view, callback) {

            override fun onStartFallback(view: View) {
                // Made VISIBLE at start, because a GONE or INVISIBLE view would not draw the
                // growing circle.
                view.visibility = View.VISIBLE
            }
        })
        animator.duration = duration.toLong()
        animator.interpolator = createInterpolator()
        return animator
    }

    @JvmStatic
    fun hideCircularDefault(view: View, callback: RevealCallback?): Animator {
        // Resolves to the four-argument hideCircularDefault with no point, so the circle closes on
        // the view's center.
        return hideCircularDefault(view, DEFAULT_DURATION, callback, null)
    }

    @JvmStatic
    fun showCircularDefaultMenu(view: View, point: Point?): Animator {
        // Uses no callback, so the VISIBLE fallback always runs at start.
        return showCircularDefault(view, DEFAULT_DURATION, null, point)
    }

    @JvmStatic
    fun hideCircularDefaultMenu(view: View, point: Point?): Animator {
        // Uses no callback, so the GONE fallback always runs at end.
        return hideCircularDefault(view, DEFAULT_DURATION, null, point)
    }

    @JvmStatic
    @JvmOverloads
    fun showCircularDefault(view: View, duration: Int = DEFAULT_DURATION, callback: RevealCallback? = null, point: Point? = null): Animator {
        // With @JvmOverloads, Java callers also get (view), (view, duration) and (view, duration,
        // callback) forms of this method.
        return showCircularCore(view, duration, callback, point)
    }

    @JvmStatic
    fun showCircularDefault(view: View, duration: Int, point: Point?): Animator {
        return showCircularDefault(view, duration, null, point)
    }


    @JvmStatic
    @JvmOverloads
    fun hideCircularDefault(view: View, duration: Int = DEFAULT_DURATION, callback: RevealCallback? = null, point: Point? = null): Animator {
        return hideCircularCore(view, duration, callback, point)
    }

    @JvmStatic
    fun hideCircularDefault(view: View, duration: Int, point: Point?): Animator {
        return hideCircularDefault(view, duration, null, point)
    }

    @JvmStatic
    fun hideCircularDefaultCallbackPoint(view: View, callback: RevealCallback?, point: Point?): Animator {
        return hideCircularDefault(view, DEFAULT_DURATION, callback, point)
    }

    /**
     * Builds a new instance for each animator; the curve speeds up quickly and then eases into the
     * end.
     */
    fun createInterpolator(): Interpolator {
        return FastOutSlowInInterpolator()
    }

    // Distance from the center to the farthest corner of the view, rounded up.
    @JvmStatic
    fun maxRadius(center: Point, view: View): Int {
        // Corners are in the view's own coordinates, like the center passed to createCircularReveal.
        val tl = Point(0, 0)
        val tr = Point(view.width, 0)
        val bl = Point(0, view.height)
        val br = Point(view.width, view.height)

        val points = ArrayList<Point>()
        points.add(tl)
        points.add(tr)
        points.add(bl)
        points.add(br)
        // Starting from 0 means a 0x0 view yields radius 0.
        var maxD = 0f
        for (p in points) {
            val d = pointDistance(center, p)
            if (d > maxD)
                maxD = d
        }
        // Rounding up keeps the circle's edge past the farthest corner. For a 200x100 view
        // centered at (100,50), each corner is about 111.8 away, which gives 112. From (0,0) the
        // far corner is about 223.6 away, which gives 224.
        return Math.ceil(maxD.toDouble()).toInt()
    }

}
