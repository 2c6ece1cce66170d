/*
 * Draws a four-node study-time reward track and animates it from the last seen study time to the
 * current one. bindStudyCredit stores the node list and lets bindData fill the labels, load one
 * credit animator per node and set the click handlers. It then maps both times onto a 0–8 step
 * scale and either sets the bar directly or runs mValueAnimator across the gap. Once the bar is
 * done, startReceiveAnimations loops the animator of every claimable node until markItemReceived
 * stops it. All methods share mAnimators, which holds the nodes' animators by index 0–3, and
 * cancelAnimations empties it.
 */
package com.welvotia.ui.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.welvotia.R
import com.welvotia.databinding.ViewIntegralProgressBinding
import com.welvotia.model.IntegralCenterModel.StudyCreditBean
import com.welvotia.model.IntegralCenterModel.StudyInfoBean

class IntegralProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Per-node credit animators in node order. bindData appends four, so indices 0–3 only match
     * the nodes when cancelAnimations has emptied the list before a rebind.
     */
    private val mAnimators = ArrayList<Animator>()
    /**
     * Bar animation from the last step to the current one, kept so that cancelAnimations can stop
     * it.
     */
    private var mValueAnimator: ValueAnimator? = null
    var dataBinding: ViewIntegralProgressBinding? = null
    /**
     * The same list instance that bindData's click handlers read, so setting isReceive = 3 in
     * markItemReceived also disables the click for that node.
     */
    private var studyInfoList: ArrayList<StudyInfoBean>? = null

    init {
        val inflater = LayoutInflater.from(context)
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.view_integral_progress, this, true
        )
    }

    fun cancelAnimations() {
        if (mAnimators.size > 0) {
            for (i in mAnimators.indices) {
                // Listeners are removed before cancel because cancel still delivers
                // onAnimationEnd, and the restart listeners from startReceiveAnimations would
                // start each animator again.
                mAnimators[i].removeAllListeners()
                mAnimators[i].cancel()
            }
        }
        // Clearing comes before cancelling mValueAnimator. Its end listener calls
        // startReceiveAnimations even on cancel, and the empty list makes that call return at
        // once.
        mAnimators.clear()
        if (mValueAnimator?.isRunning == true) {
            mValueAnimator?.cancel()
        }
    }

    // isReceive: 1 = not reached, 2 = claimable, 3 = claimed
    @SuppressLint("SetTextI18n")
    private fun bindData(list: ArrayList<StudyInfoBean>, lastRefresh: Int, getIntegral: (Int, Int) -> Unit) {
        // Expects at least four entries, with indices 0–3 matching the four nodes. lastRefresh
        // decides which claimable nodes are drawn as already reached.
        dataBinding?.tvCredit1?.text = "+${list[0].credit}"
        dataBinding?.tvTime1?.text = "${list[0].studyTime}分钟"
        dataBinding?.tvCredit2?.text = "+${list[1].credit}"
        dataBinding?.tvTime2?.text = "${list[1].studyTime}分钟"
        dataBinding?.tvCredit3?.text = "+${list[2].credit}"
        dataBinding?.tvTime3?.text = "${list[2].studyTime}分钟"
        dataBinding?.tvCredit4?.text = "+${list[3].credit}"
        dataBinding?.tvTime4?.text = "${list[3].studyTime}分钟"
        // Each credit label's pivot is half of dp_37 across and dp_19 down. It is the centre for
        // any rotation or scaling the inflated animator applies, and markItemReceived later resets
        // rotation to 0.
        val width = resources.getDimension(R.dimen.dp_37) / 2
        val height = resources.getDimension(R.dimen.dp_19)
        dataBinding?.tvCredit1?.pivotX = width
        dataBinding?.tvCredit1?.pivotY = height
        dataBinding?.tvCredit2?.pivotX = width
        dataBinding?.tvCredit2?.pivotY = height
        dataBinding?.tvCredit3?.pivotX = width
        dataBinding?.tvCredit3?.pivotY = height
        dataBinding?.tvCredit4?.pivotX = width
        dataBinding?.tvCredit4?.pivotY = height
        // Each label gets its own inflated instance because an Animator drives one target, and
        // each node must loop or stop independently.
        val animator1 = AnimatorInflater.loadAnimator(
            context,
            R.animator.integral_learn_integral
        )
        animator1.setTarget(dataBinding?.tvCredit1)
        val animator2 = AnimatorInflater.loadAnimator(
            context,
            R.animator.integral_learn_integral
        )
        animator2.setTarget(dataBinding?.tvCredit2)
        val animator3 = AnimatorInflater.loadAnimator(
            context,
            R.animator.integral_learn_integral
        )
        animator3.setTarget(dataBinding?.tvCredit3)
        val animator4 = AnimatorInflater.loadAnimator(
            context,
            R.animator.integral_learn_integral
        )
        animator4.setTarget(dataBinding?.tvCredit4)
        mAnimators.add(animator1)
        mAnimators.add(animator2)
        mAnimators.add(animator3)
        mAnimators.add(animator4)
        // A state-2 node whose studyTime is at or below lastRefresh was passed on an earlier
        // refresh, so it is drawn filled now. A claimable node beyond lastRefresh is left as it is
        // and gets filled when the bar animation reaches it. Example with nodes at 10/20/30/40 and
        // lastRefresh 15: a claimable node 0 is filled here, while a claimable node 1 waits for
        // the animated value 20.
        when (list[0].isReceive) {
            1 -> {
                dataBinding?.tvCredit1?.isSelected = false
                dataBinding?.lavStep1?.progress = 0f
            }
            2 -> {
                if (list[0].studyTime <= lastRefresh) {
                    dataBinding?.tvCredit1?.isSelected = true
                    dataBinding?.lavStep1?.progress = 1f
                }
            }
            3 -> {
                dataBinding?.tvCredit1?.isSelected = true
                dataBinding?.lavStep1?.progress = 1f
                dataBinding?.tvCredit1?.text = "已领"
            }
        }
        when (list[1].isReceive) {
            1 -> {
                dataBinding?.tvCredit2?.isSelected = false
                dataBinding?.lavStep2?.progress = 0f
            }
            2 -> {
                if (list[1].studyTime <= lastRefresh) {
                    dataBinding?.tvCredit2?.isSelected = true
                    dataBinding?.lavStep2?.progress = 1f
                }
            }
            3 -> {
                dataBinding?.tvCredit2?.isSelected = true
                dataBinding?.lavStep2?.progress = 1f
                dataBinding?.tvCredit2?.text = "已领"
            }
        }
        when (list[2].isReceive) {
            1 -> {
                dataBinding?.tvCredit3?.isSelected = false
                dataBinding?.lavStep3?.progress = 0f
            }
            2 -> {
                if (list[2].studyTime <= lastRefresh) {
                    dataBinding?.tvCredit3?.isSelected = true
                    dataBinding?.lavStep3?.progress = 1f
                }
            }
            3 -> {
                dataBinding?.tvCredit3?.isSelected = true
                dataBinding?.lavStep3?.progress = 1f
                dataBinding?.tvCredit3?.text = "已领"
            }
        }
        when (list[3].isReceive) {
            1 -> {
                dataBinding?.tvCredit4?.isSelected = false
                dataBinding?.lavStep4?.progress = 0f
            }
            2 -> {
                if (list[3].studyTime <= lastRefresh) {
                    dataBinding?.tvCredit4?.isSelected = true
                    dataBinding?.lavStep4?.progress = 1f
                }
            }
            3 -> {
                dataBinding?.tvCredit4?.isSelected = true
                dataBinding?.lavStep4?.progress = 1f
                dataBinding?.tvCredit4?.text = "已领"
            }
        }
        // The handler reads isReceive at click time, so a node stops responding once
        // markItemReceived sets it to 3. The second argument is the node position that
        // markItemReceived expects.
        dataBinding?.llStep1?.setOnClickListener {
            if (list[0].isReceive == 2) {
                getIntegral(list[0].taskType, 0)
            }
        }
        dataBinding?.llStep2?.setOnClickListener {
            if (list[1].isReceive == 2) {
                getIntegral(list[1].taskType, 1)
            }
        }
        dataBinding?.llStep3?.setOnClickListener {
            if (list[2].isReceive == 2) {
                getIntegral(list[2].taskType, 2)
            }
        }
        dataBinding?.llStep4?.setOnClickListener {
            if (list[3].isReceive == 2) {
                getIntegral(list[3].taskType, 3)
            }
        }
    }

    /**
     * Does nothing unless studyInfo has exactly four entries, and a null bean gives times of 0.
     * getIntegral is handed on to the node click handlers.
     */
    @SuppressLint("SetTextI18n", "ResourceType")
    fun bindStudyCredit(bean: StudyCreditBean?, getIntegral: (Int, Int) -> Unit) {
        var nowTime = bean?.currDayStudyTime ?: 0
        var lastTime = bean?.lastRefresh ?: 0
        studyInfoList = bean?.studyInfo
        if (studyInfoList?.size == 4) {
            // Once the last refresh has reached the final node, both times are pinned to it. Both
            // indices then become 8, no bar animation runs, and only the claim loops start.
            if (lastTime >= studyInfoList!![3].studyTime) {
                lastTime = studyInfoList!![3].studyTime
                nowTime = studyInfoList!![3].studyTime
            }
            bindData(studyInfoList!!, lastTime, getIntegral)

            // Progress step: 2 * (n + 1) when exactly at node n, odd values between nodes
            var nowTimeIndex =
                when (nowTime) {
                    0 -> 0
                    else -> {
                        // The loop keeps the last node that matched, so it relies on studyTime
                        // rising with the index. Example with nodes 10/20/30/40 and nowTime 30:
                        // node 0 gives 3, node 1 gives 5, node 2 is equal and gives 6, and node 3
                        // is larger and leaves 6.
                        var index = 1
                        for (i in studyInfoList!!.indices) {
                            when {
                                studyInfoList!![i].studyTime < nowTime -> {
                                    // minOf caps a time past the final node at 8, the full bar,
                                    // since 3 + 2 * 3 would give 9.
                                    index = minOf(3 + 2 * i, 8)
                                }
                                studyInfoList!![i].studyTime == nowTime -> {
                                    index = 2 * (i + 1)
                                }
                                else -> {
                                }
                            }
                        }
                        index
                    }
                }

            var lastTimeIndex =
                when (lastTime) {
                    0 -> 0
                    else -> {
                        var index = 1
                        for (i in studyInfoList!!.indices) {
                            when {
                                studyInfoList!![i].studyTime < lastTime -> {
                                    // No cap is needed here, because lastTime was clamped to the
                                    // final node above and so never exceeds it.
                                    index = 3 + 2 * i
                                }
                                studyInfoList!![i].studyTime == lastTime -> {
                                    index = 2 * (i + 1)
                                }
                                else -> {
                                }
                            }
                        }
                        index
                    }
                }

            // Steps are scaled by 5 onto 0–40, so the nodes sit at 10, 20, 30 and 40 and the bar's
            // progress is value / 40. For example, lastTimeIndex 3 gives 15 and a progress of
            // 0.375.
            dataBinding?.lavProgress?.progress = 1f * lastTimeIndex * 5 / 40
            // Equal steps mean there is nothing new to draw, so the claim loops start at once.
            // Otherwise they start after the bar animation ends.
            if (lastTimeIndex == nowTimeIndex) {
                startReceiveAnimations(studyInfoList!!)
            } else {
                mValueAnimator =
                    ValueAnimator.ofInt(lastTimeIndex * 5, nowTimeIndex * 5).apply {
                        addUpdateListener {
                            val value = it.animatedValue as Int
                            dataBinding?.lavProgress?.progress = 1f * value / 40
                            // Node effects fire only on an update whose animated value is exactly
                            // 10, 20, 30 or 40.
                            when (value) {
                                10 -> {
                                    dataBinding?.lavStep1?.playAnimation()
                                    dataBinding?.tvCredit1?.isSelected = true
                                }
                                20 -> {
                                    dataBinding?.lavStep2?.playAnimation()
                                    dataBinding?.tvCredit2?.isSelected = true
                                }
                                30 -> {
                                    dataBinding?.lavStep3?.playAnimation()
                                    dataBinding?.tvCredit3?.isSelected = true
                                }
                                40 -> {
                                    dataBinding?.lavStep4?.playAnimation()
                                    dataBinding?.tvCredit4?.isSelected = true
                                }
                            }
                        }
                        // 300 ms per step, so the 15→30 example spans 3 steps and takes 900 ms.
                        duration = ((nowTimeIndex - lastTimeIndex) * 300).toLong()
                        interpolator = LinearInterpolator()
                        addListener(object : AnimatorListenerAdapter() {
                            // This also runs when cancelAnimations cancels the animator, which is
                            // why startReceiveAnimations checks for an empty list.
                            override fun onAnimationEnd(animation: Animator) {
                                startReceiveAnimations(studyInfoList!!)
                            }
                        })
                        start()
                    }
            }
        }
    }

    private fun startReceiveAnimations(list: ArrayList<StudyInfoBean>) {
        // The list is empty before any bind and after cancelAnimations, and returning here keeps
        // the index access below from failing.
        if (mAnimators.isEmpty()) return

        // Only claimable nodes loop. Each end callback starts its animator again, so it repeats
        // until markItemReceived or cancelAnimations removes the listeners.
        if (list[0].isReceive == 2) {
            mAnimators[0].start()
            mAnimators[0].addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mAnimators[0].start()
                }
            })
        }
        if (list[1].isReceive == 2) {
            mAnimators[1].start()
            mAnimators[1].addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mAnimators[1].start()
                }
            })
        }
        if (list[2].isReceive == 2) {
            mAnimators[2].start()
            mAnimators[2].addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mAnimators[2].start()
                }
            })
        }
        if (list[3].isReceive == 2) {
            mAnimators[3].start()
            mAnimators[3].addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mAnimators[3].start()
                }
            })
        }
    }

    /**
     * 标记item（此项）已领
     * @param position 位置  0～3
     */
    fun markItemReceived(position: Int) {
        // Must follow a bind, because mAnimators is empty before one and indexing it would throw.
        // Positions outside 0–3 match no branch and do nothing.
        when (position) {
            0 -> {
                // Listeners go first so the restart callback does not start the loop again.
                // Rotation is reset because cancel leaves the label where the animation stopped,
                // and isReceive 3 makes the click handler ignore further taps.
                mAnimators[0].removeAllListeners()
                mAnimators[0].cancel()
                dataBinding?.tvCredit1?.text = "已领"
                dataBinding?.tvCredit1?.rotation = 0f
                studyInfoList?.get(0)?.isReceive = 3
            }
            1 -> {
                mAnimators[1].removeAllListeners()
                mAnimators[1].cancel()
                dataBinding?.tvCredit2?.text = "已领"
                dataBinding?.tvCredit2?.rotation = 0f
                studyInfoList?.get(1)?.isReceive = 3
            }
            2 -> {
                mAnimators[2].removeAllListeners()
                mAnimators[2].cancel()
                dataBinding?.tvCredit3?.text = "已领"
                dataBinding?.tvCredit3?.rotation = 0f
                studyInfoList?.get(2)?.isReceive = 3
            }
            3 -> {
                mAnimators[3].removeAllListeners()
                mAnimators[3].cancel()
                dataBinding?.tvCredit4?.text = "已领"
                dataBinding?.tvCredit4?.rotation = 0f
                studyInfoList?.get(3)?.isReceive = 3
            }
        }
    }
}
