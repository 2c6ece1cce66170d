/*
 * Popup that starts two inflated animators when created, one on a dialog view and one on a
 * background view, then waits for a choice. Confirm runs open and calls d() at once. Cancel first
 * plays a third animator on the content view and calls d() only after that animation ends.
 */
package com.dy.common.view.popup

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.View
import com.dy.common.R
import razerdp.basepopup.BasePopupWindow

class NotifyPop(
    context: Context,
    open: () -> Unit
) : BasePopupWindow(context) {

    init {
        V(false)
        val v_content = findViewById<View>(R.id.m0)
        val v_dialog = findViewById<View>(R.id.j)
        val vBg = findViewById<View>(R.id.W0)

        val xg_anima1 = AnimatorInflater.loadAnimator(context, R.animator.c)
        xg_anima1.setTarget(v_dialog)
        xg_anima1.start()

        val xg_anima2 = AnimatorInflater.loadAnimator(context, R.animator.a)
        xg_anima2.setTarget(vBg)
        xg_anima2.start()

        val vCancel = findViewById<View>(R.id.G)
        val vConfirm = findViewById<View>(R.id.G0)

        // Cancel does not call d() directly but defers it to playHideAnimation. Each tap loads and
        // starts a new animator.
        vCancel.setOnClickListener {
            playHideAnimation(context, v_content)
        }

        vConfirm.setOnClickListener {
            open()
            this@NotifyPop.d()
        }

    }

    /**
     * d() is called from onAnimationEnd, so the hide animator plays out before d() runs. The other
     * listener callbacks do nothing.
     */
    private fun playHideAnimation(context: Context, v_content: View) {
        val animator = AnimatorInflater.loadAnimator(context, R.animator.b)
        animator.setTarget(v_content)
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                this@NotifyPop.d()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.H)
    }
}
