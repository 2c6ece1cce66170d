/*
 * Shows the user's points center. On first lazy init it sends a sign-in request, and each sign-in
 * callback calls initData, then may open a success popup that leads to a share popup. initData
 * fills in the totals, the sign-in strip, the study progress view and a task list. The task list's
 * click handler branches on task state and type: claiming a task reloads at once, while going to
 * another screen sets needsReload so that onSupportVisible fetches again on return. Tasks in state
 * 3 are moved out of the model's list into collapsedTasks, and the toggle appends or removes them,
 * so moreTasks, collapsedTasks and expanded must change together.
 */
package com.welvotia.ui.fragment.integral

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.fragment.webview.H5DetailFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.ToolBarUtils
import com.dy.common.util.UrlConfigString
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.integral.IntegralSignInAdapter
import com.welvotia.adapter.integral.IntegralTaskAdapter
import com.welvotia.databinding.FragmentIntegralCenterBinding
import com.welvotia.model.IntegralCenterModel
import com.welvotia.ui.fragment.Mine.UserInfoFragment
import com.welvotia.ui.fragment.Mine.fission.FissionInviteFriendFragment
import com.welvotia.ui.fragment.home.DetailFragment
import com.welvotia.ui.fragment.root.RootFragment
import com.welvotia.ui.view.pop.IntegralSignInSharePop
import com.welvotia.ui.view.pop.IntegralSignInSuccessPop
import com.welvotia.ui.view.pop.InviteFriendLookLivePop
import com.welvotia.util.JumpUtils
import com.welvotia.util.SYDSAgentUtils
import org.json.JSONObject

/**
 * 积分中心
 */
class IntegralCenterFragment : MVPDataBindBaseFragment<FragmentIntegralCenterBinding, MainPresenter>() {

    /**
     * Holds the last parsed beans; this fragment changes their task list in place, so the model
     * and the adapter share that one list.
     */
    private val model = IntegralCenterModel()
    /**
     * Assigned only inside initData when moreTasks is non-empty; the toggle handler and the login
     * callback both rely on it having been set.
     */
    private lateinit var taskAdapter: IntegralTaskAdapter
    /**
     * Tasks in state 3 that are taken out of moreTasks; rebuilt from scratch on each load.
     */
    private val collapsedTasks = arrayListOf<IntegralCenterModel.MoreTaskBean>()
    /**
     * True means the completed tasks are hidden and the next toggle click appends them; each load
     * resets it to true.
     */
    private var expanded = true
    /**
     * Set before moving to a screen that can change points; onSupportVisible uses it up once.
     */
    private var needsReload = false  //是否需要刷新

    override fun getStatusBarView(): View = dataBinding.topView

    override fun createPresenter() = MainPresenter(this)

    override fun getLayoutId3(): Int = R.layout.fragment_integral_center

    /**
     * Stops any running animations on the progress view once the view hierarchy is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dataBinding.studyProgress.cancelAnimations()
    }

    /**
     * Runs once; the first data load comes from the signIn callback, not from onSupportVisible.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.setupFragmentToolbar(
                this,
                dataBinding.toolbar,
                _mActivity.resources.getString(R.string.integral_my),
                R.mipmap.back
        )

        //签到
        signIn()

        dataBinding.run {
          dailySignIn.setOnClickListener { onDailySignClick(it) } //每日签到
          integralRules.setOnClickListener { onRulesClick(it) }     //积分规则
          integralDetail.setOnClickListener { onDetailClick(it) }    //积分明细
          integralMall.setOnClickListener { onGoodsClick(it) }   //积分商城
          completedTaskToggle.setOnClickListener { onMoreTasksClick(it) }   //查看更多已完成任务
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        FloatAudioPlayerViewManager.hideView()
        setStatusBarStyle(false)
        // Cleared after the reload, so later visibility changes do not fetch again until another
        // navigation sets it.
        if (needsReload) {
            initData() //数据加载
            needsReload = false
        }
    }

    /**
     * 数据加载
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
      // If the response cannot be parsed, the callback returns and the screen keeps its previous
      // values.
      presenter.loadMyPoint {
          val jSONObject = JsonUtils.parseObject(it) ?: return@loadMyPoint
          model.integralCenterBean = GsonUtils.fromJson(jSONObject.toString(), IntegralCenterModel.IntegerCenterBean::class.java)
          //累计积分
          dataBinding.creditTotal.text = model.integralCenterBean?.creditTotal?:"0"
          //即将过期积分
        dataBinding.expireCredit.text = model.integralCenterBean?.willExpireCredit?:"0"
        //签到积分
        dataBinding.signInCreditTips.text =
                when {
                    // If no tips come back, a fixed placeholder is shown; otherwise the tips are
                    // rendered as HTML.
                    TextUtils.isEmpty(model.integralCenterBean?.signInCredit?.tips) -> "明天签到并分享可领取  积分"
                    else -> Html.fromHtml(model.integralCenterBean?.signInCredit?.tips)
                }

          //每日签到
          if (model.integralCenterBean?.signInCredit?.signIn.isNullOrEmpty().not()){
              dataBinding.signInLayout.visibility = View.VISIBLE
              dataBinding.run {
                  signInList.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false)
                  signInList.adapter = IntegralSignInAdapter(model.integralCenterBean?.signInCredit?.signIn!!)
              }
          } else {
              dataBinding.signInLayout.visibility = View.GONE //每日签到滚动条隐藏
          }

          //学习积分
          dataBinding.studyCreditTips.text = when {
              TextUtils.isEmpty(model.integralCenterBean?.studyCredit?.tips) -> "已连续签到 天"
              else -> Html.fromHtml(model.integralCenterBean?.studyCredit?.tips)
          }
          //学习记录
          dataBinding.studyProgress.bindStudyCredit(model.integralCenterBean?.studyCredit) { credit: Int, position: Int ->
              presenter.completeTaskDefault(credit) {
                  val jsonObject = JsonUtils.parseObject(it)
                  if (jsonObject == null) {
                      ToastUtils.showShortToast("领取积分失败，请稍候再试")
                      return@completeTaskDefault
                  }
                  // optInt yields 0 when "result" is missing, so only an explicit 1 counts as
                  // success.
                  when (jsonObject.optInt("result")) {
                      1 -> {
                          dataBinding.studyProgress.markItemReceived(position)
                          dataBinding.creditTotal.text =
                                  (dataBinding.creditTotal.text.toString().toInt() + (model.integralCenterBean?.studyCredit?.studyInfo?.get(position)?.credit?.toInt() ?: 0)).toString()
                      }
                      else -> ToastUtils.showShortToast("领取积分失败，请稍候再试")
                  }
              }
          }
          //其它积分
          if (model.integralCenterBean?.moreTasks.isNullOrEmpty().not()) {
              dataBinding.taskSection.visibility = View.VISIBLE
              dataBinding.run {
                  taskList.layoutManager = LinearLayoutManager(_mActivity)
                  taskList.isNestedScrollingEnabled = false
                  // The adapter gets the same list instance as the model, so the removeAll and
                  // addAll calls below change what it shows once notified.
                  taskAdapter = IntegralTaskAdapter(model.integralCenterBean?.moreTasks!!) { position ->
                      when (model.integralCenterBean?.moreTasks?.get(position)?.state) {
                          2 -> {
                              //已完成待领取状态
                              model.integralCenterBean?.moreTasks?.get(position)?.let {
                                  val hashMap: HashMap<String, Any> =
                                          hashMapOf("type" to it.type,
                                                  "btn_name" to (model.integralCenterBean?.moreTasks?.get(position)?.buttonName ?: ""))
                                  // Analytics event carrying the task type and its button label,
                                  // or an empty label.
                                  SYDSAgentUtils.report("App_Integral_Center_More_Tasks_Click", hashMap)
                              }

                              // Claims by taskType, defaulting to 0. Success runs initData again,
                              // which rebuilds the adapter and recomputes the collapsed tasks.
                              presenter.completeTaskDefault(model.integralCenterBean?.moreTasks?.get(position)?.taskType ?: 0) {
                                  val jsonObject = JsonUtils.parseObject(it)
                                  if (jsonObject == null) {
                                      ToastUtils.showShortToast("领取积分失败，请稍候再试")
                                      return@completeTaskDefault
                                  }
                                  when (jsonObject.optInt("result")) {
                                      1 -> initData()
                                      else -> ToastUtils.showShortToast("领取积分失败，请稍候再试")
                                  }
                              }
                          }

                          1 -> {
                              model.integralCenterBean?.moreTasks?.get(position)?.let {
                                  val hashMap: HashMap<String, Any> =
                                          hashMapOf("type" to it.type,
                                                  "btn_name" to (model.integralCenterBean?.moreTasks?.get(position)?.buttonName ?: ""))
                                  SYDSAgentUtils.report("App_Integral_Center_More_Tasks_Click", hashMap)
                              }

                              //按任务类型跳转
                              when (model.integralCenterBean?.moreTasks?.get(position)?.type) {
                                  1 -> {
                                      JumpUtils.jumpByType(_mActivity, "5", model.integralCenterBean?.moreTasks?.get(position)?.extend, "小程序", "我的积分页面")
                                      needsReload = true
                                  }
                                  2 -> {
                                      // The extend string is parsed as JSON; optString returns an
                                      // empty string for a missing imageUrl or qrcode key.
                                      val jsonObject = JSONObject(model.integralCenterBean?.moreTasks?.get(position)?.extend)
                                      InviteFriendLookLivePop(_mActivity, jsonObject.optString("imageUrl"), jsonObject.optString("qrcode")).showPopupWindow()
                                  }
                                  3 -> {
                                      DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity, model.integralCenterBean?.moreTasks?.get(position)?.extend, "听听精选好书任务")
                                      needsReload = true
                                  }
                                  4 -> JumpUtils.jumpToHomeFirstTab(_mActivity)
                                  5 -> {
                                      DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity, model.integralCenterBean?.moreTasks?.get(position)?.extend ?: "", "分享好书任务")
                                      needsReload = true
                                  }
                                  6 -> {
                                      _mActivity.startFragment(UserInfoFragment.newInstance())
                                      needsReload = true
                                  }
                                  7 -> {
                                      (_mActivity.findFragment<RootFragment>(RootFragment::class.java) as RootFragment).startWechatLogin {
                                          // After login succeeds, the row is switched locally to
                                          // the claimable state with a "领取" label, so it can be
                                          // claimed without a reload.
                                          model.integralCenterBean?.moreTasks?.get(position)?.state = 2
                                          model.integralCenterBean?.moreTasks?.get(position)?.buttonName = "领取"
                                          taskAdapter.notifyDataSetChanged()
                                      }
                                  }
                                  8 -> {
                                      _mActivity.startFragment(FissionInviteFriendFragment.newInstance())
                                      needsReload = true
                                  }
                              }
                          }

                          3, 4 -> {
                          //已完成已领取状态
                          }
                      }
                  }
                  taskList.adapter = taskAdapter

                  //是否需要显示 查看更多已完成的任务
                  collapsedTasks.clear()
                  // Example: moreTasks [A(state 1), B(state 3), C(state 2)] gives collapsedTasks
                  // [B], and after the removal below the list shows [A, C].
                  model.integralCenterBean?.moreTasks?.forEach {
                      if (it.state == 3) {
                          collapsedTasks.add(it)
                      }
                  }
                  // The removal works only when moreTasks really is an ArrayList; otherwise the
                  // safe cast yields null, nothing is removed, and completed tasks stay visible.
                  if (collapsedTasks.isNotEmpty()) {
                      expanded = true
                      dataBinding.completedTaskIcon.setImageResource(R.mipmap.integral_icon_more_task)
                      dataBinding.completedTaskText.text = "查看已完成的任务"
                      (model.integralCenterBean?.moreTasks as? ArrayList<IntegralCenterModel.MoreTaskBean>)?.removeAll(collapsedTasks) //移除已完成项
                      dataBinding.completedTaskToggle.visibility = View.VISIBLE
                  } else {
                      // With no completed tasks the toggle is hidden, so onMoreTasksClick cannot
                      // be reached from this load.
                      dataBinding.completedTaskToggle.visibility = View.GONE
                  }
              }
          } else {
              dataBinding.taskSection.visibility = View.GONE
          }
      }
    }

    /**
     * 签到接口
     */
    private fun signIn() {
        // initData is called before the response is parsed, so points load even when the sign-in
        // reply cannot be parsed.
        presenter.homeSignIn {
            initData()
            val jsonObject = JsonUtils.parseObject(it) ?: return@homeSignIn
            model.signInBean = GsonUtils.fromJson(jsonObject.toString(), IntegralCenterModel.SignInBean::class.java)

            // State 1 opens the success popup, state 2 shows the credit text as an HTML toast when
            // it is present, and any other state shows nothing.
            when (model.signInBean?.state) {
                1 -> {
                    // The popup's button closes it and opens the share popup. Its completion sends
                    // the chosen index and id to completeTask and reloads on result 1; other
                    // results are ignored silently.
                    val integralSignInSuccessPop = IntegralSignInSuccessPop(_mActivity, model.signInBean!!) { pop ->
                        pop.dismiss()

                        //分享
                        IntegralSignInSharePop(_mActivity, model.signInBean!!) { id, index ->
                            presenter.completeTask(index, "", id.toLong()) {
                                val jsonObject2 = JsonUtils.parseObject(it) ?: return@completeTask
                                when (jsonObject2.optInt("result")) {
                                    1 -> {
                                        initData()
                                    }
                                }
                            }
                        }.showPopupWindow()
                    }
                    integralSignInSuccessPop.showPopupWindow()
                }

                2 -> {
                    if (!TextUtils.isEmpty(model.signInBean?.credit)) {
                        ToastUtils.showSpannedToast(Html.fromHtml(model.signInBean?.credit))
                    }
                }
            }
        }
    }

    /**
     *  每日签到
     */
    private fun onDailySignClick(view: View) {
        // The flag is set before navigating so that the sign-in details screen's effects show up
        // on return.
        needsReload = true
        _mActivity.startFragment(IntegralDaySignInFragment.newInstance())
        SYDSAgentUtils.report("App_Integral_Center_Daily_Signature_Information_Click", null)
    }

    /**
     *  积分规则
     */
    private fun onRulesClick(view: View) {
        // The H5 host is derived by replacing every "app" in the base URL with "h5" before the
        // rules path is appended.
        _mActivity.startFragment(H5DetailFragment.newInstance(
                "${UrlConfigString.getBaseUrl().replace("app", "h5")}/h5/dyw/#/integral-rules", "积分介绍"))
    }

    /**
     *  积分明细
     */
    private fun onDetailClick(view: View) {
        // No reload flag is set here, because viewing the detail list does not change points.
        _mActivity.startFragment(IntegralDetailFragment.newInstance())
    }

    /**
     *  积分商城
     */
    private fun onGoodsClick(view: View) {
        needsReload = true
        // Redeeming goods can change the balance, so the flag makes the return trigger initData.
        _mActivity.startFragment(IntegralGoodsListFragment.newInstance())
        SYDSAgentUtils.report("App_Integral_Center_Click", null)
    }

    /**
     *  查看更多已完成的任务
     */
    private fun onMoreTasksClick(view: View) {
        //更新列表数据
        if (expanded) {
            (model.integralCenterBean?.moreTasks as? ArrayList<IntegralCenterModel.MoreTaskBean>)?.removeAll(collapsedTasks)
            (model.integralCenterBean?.moreTasks as? ArrayList<IntegralCenterModel.MoreTaskBean>)?.addAll(collapsedTasks)
            // Removing before appending keeps each collapsed task in the list once, at its tail;
            // for example, [A, C] with collapsed [B] becomes [A, C, B].
            taskAdapter.notifyDataSetChanged()
            //更新ui
            dataBinding.completedTaskIcon.setImageResource(R.mipmap.integral_icon_close_task)
            dataBinding.completedTaskText.text = "收起已完成的任务"
        } else {
            (model.integralCenterBean?.moreTasks as? ArrayList<IntegralCenterModel.MoreTaskBean>)?.removeAll(collapsedTasks)
            // Collapsing removes the same task objects again, which brings the list back to the
            // state after load.
            taskAdapter.notifyDataSetChanged()
            //更新ui
            dataBinding.completedTaskIcon.setImageResource(R.mipmap.integral_icon_more_task)
            dataBinding.completedTaskText.text = "查看已完成的任务"
        }
        // Flipped after the UI update, so the next click takes the other branch.
        expanded = !expanded
    }

    /**
     * The bundle stays empty; nothing shown here reads any arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance(): IntegralCenterFragment {
            val bundle = Bundle()
            val fragment = IntegralCenterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
