/*
 * Builds a float ObjectAnimator for a view property with a given duration and interpolator, and
 * can run a callback when it ends; the caller must start it.
 */
package com.welvotia.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View

object ObjectAnimatorUtils {

    /**
     * Because function follows the vararg, callers must pass it by name or as a trailing lambda.
     */
    fun createAnimator(
        view: View,
        propertyName: String,
        duration: Long,
        interpolator: TimeInterpolator,
        vararg values: Float,
        function: (() -> Unit)? = null
    ): ObjectAnimator {

        // propertyName is matched to a setter on the view, for example "alpha" to setAlpha; a
        // single value animates from the current value.
        val objectAnimator = ObjectAnimator.ofFloat(view, propertyName, *values)
        objectAnimator.duration = duration
        objectAnimator.interpolator = interpolator

        // onAnimationEnd also fires after cancel(), so the callback runs on cancellation too.
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                function?.invoke()
            }

        })
        return objectAnimator
    }

}
