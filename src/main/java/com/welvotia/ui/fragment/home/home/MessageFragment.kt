/*
 * Shows the paged message list, where the user can open, mark read and delete messages, and
 * prompts the user to turn on notifications. loadData is the single request path. onRefresh sets
 * requestPage to 1 and onLoadMore sets it to page + 1, and the callback records the page that
 * answered. On page 1 the callback clears the shared messageList, and on later pages it appends.
 * The adapter is built over that same list object, so each change to the list is followed by a
 * notify call. A login event on the RxBus reruns the refresh.
 */
package com.welvotia.ui.fragment.home.home

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Config
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.ToolBarUtils
import com.dy.common.view.popup.NotifyPop
import com.welvotia.R
import com.welvotia.adapter.home.MessageAdapter
import com.welvotia.databinding.FragmentMessageBinding
import com.welvotia.model.home.MessageModel
import com.welvotia.util.JumpUtils
import com.welvotia.util.ObjectAnimatorUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.json.JSONObject

class MessageFragment : MVPDataBindBaseFragment<FragmentMessageBinding, MainPresenter>() {

    /**
     * Created in initRecyclerView; calls made before that through adapter?. do nothing.
     */
    private var adapter: MessageAdapter? = null
    private val messageModel: MessageModel = MessageModel()
    /**
     * page is the last page whose response arrived, and requestPage is the one about to be asked
     * for. A load-more whose callback never runs leaves page unchanged.
     */
    private var page: Int = 1
    private var requestPage: Int = 1
    /**
     * Blocks a second delete tap until the first delete's callback has run; only the delete flow
     * reads or sets it.
     */
    private var isLoading = false

    /**
     * The requested page advances before the request, so loadData appends instead of replacing.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        requestPage = page + 1
        loadData()
    }

    override fun getLayoutId3(): Int {
        // Each call to getLayoutId3 registers again; the only unregister is in onDestroyView.
        registerRxBus()
        return R.layout.fragment_message
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    fun initRecyclerView() {
        adapter = MessageAdapter(messageModel.messageList)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        dataBinding.recyclerView.adapter = adapter
        // position indexes messageList directly, which holds because the adapter wraps that same
        // list. The target opens first. Then, only for items whose status is not 2, the read is
        // reported to the server and the item is marked 2 locally without waiting for the result.
        adapter?.setOnItemClickListener { _, _, position ->
            JumpUtils.jumpByType(_mActivity,
                messageModel.messageList[position].targetType,
                messageModel.messageList[position].targetText,
                messageModel.messageList[position].title, "消息中心")
            if (messageModel.messageList[position].status != 2) {
                presenter.readMessage(messageModel.messageList[position].id)
                messageModel.messageList[position].status = 2
                adapter?.notifyDataSetChanged()
            }
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvMessageDelete -> {
                    if (isLoading) return@setOnItemChildClickListener
                    isLoading = true
                    // The id is captured before the request so the item can be found again after
                    // the list may have changed.
                    val messageId = messageModel.messageList[position].id
                    presenter.deleteMessage(messageId) {
                        hideEmptyView()
                        isLoading = false
                        // An empty response or a code other than Config.okCode keeps the item and
                        // only shows a toast. isLoading is already cleared, so the user can tap
                        // delete again.
                        if (TextUtils.isEmpty(it)) {
                            ToastUtils.showShortToast("删除失败")
                            return@deleteMessage
                        }
                        val jsonObject = JSONObject(it)
                        if (jsonObject.optInt(Config.codeKey) != Config.okCode) {
                            ToastUtils.showShortToast("删除失败")
                            return@deleteMessage
                        }
                        // A refresh may have reloaded the list while the delete was pending. The
                        // item is found again by id, and nothing is removed if it is gone.
                        val index = messageModel.messageList.indexOfFirst { item -> item.id == messageId }
                        if (index < 0) {
                            return@deleteMessage
                        }
                        messageModel.messageList.removeAt(index)
                        adapter.notifyDataSetChanged()
                        dataBinding.recyclerView.closeMenu()
                        // Removing the last item ends in the same state as an empty first page in
                        // loadData.
                        if (messageModel.messageList.size == 0) {
                            dataBinding.refreshLayout.i(false)
                            showEmptyView13()
                        }
                    }
                }
            }
        }
    }

    @Subscribe(tags = [(Tag("loginSuccessful_key"))])
    /**
     * The Int payload is ignored; any event on this tag reloads from page 1.
     */
    fun loginSuccessful(i: Int?) {
        onRefresh(dataBinding.refreshLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setupRefreshLayout(dataBinding.refreshLayout, false)
        // Opening the message center sets the app badge number to zero.
        JPushInterface.setBadgeNumber(_mActivity, 0)
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar,
            _mActivity.resources.getString(R.string.message_center),
            R.mipmap.back)
        dataBinding.btnMarkAllRead.setOnClickListener {
            onMarkAllReadClick()
        }
        initRecyclerView()
        loadData()
        // Runs only when notifications are off. The first visit ever shows the popup once, and its
        // flag is saved before it is shown. Later visits show the slide-in tip until
        // dismissNotifyTip saves its flag. Both are posted 200 ms later rather than shown inside
        // onLazyInitView.
        if (JPushInterface.isNotificationEnabled(_mActivity) != 1) {
            if (!SPUtils.getInstance().getBoolean("hasShowNotifyPop", false)) {
                SPUtils.getInstance().put("hasShowNotifyPop",true)
                val handler = Handler()
                val runnable = Runnable {
                    showNotifyPop()
                }
                handler.postDelayed(runnable, 200)
            } else if (!SPUtils.getInstance().getBoolean("hasShowNotifyTip", false)) {// 打开app没显示气泡提示过
                val handler = Handler()
                val runnable = Runnable {
                    showNotifyTip()
                }
                handler.postDelayed(runnable, 200)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        requestPage = 1
        // Passed true here and false wherever a response or a deletion leaves nothing more to
        // load.
        dataBinding.refreshLayout.i(true)
        loadData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
        // Hides the tip if notifications were turned on while the fragment was away, for example
        // from the settings screen the tip opens, or if the tip was dismissed before.
        if (JPushInterface.isNotificationEnabled(_mActivity) == 1
            || SPUtils.getInstance().getBoolean("hasShowNotifyTip", false)) {
            dataBinding.clLottieNotify.visibility = View.GONE
        }
    }

    fun loadData() {
        // Copied into a local so the callback records the page it asked for, even if requestPage
        // changes before the response arrives. For example, a refresh to page 1 may start while a
        // load-more for page 3 is pending.
        val index = requestPage
        presenter.loadMessageList(index, dataBinding.refreshLayout) {
            page = index

            val jsonArray = JsonUtils.parseArray(it)
            // page has already been set to index at this point. An empty page after the first
            // keeps the loaded items. An empty page 1 clears the list and shows the empty view.
            if (jsonArray == null || jsonArray.length() == 0) {
                dataBinding.refreshLayout.i(false)
                if (page == 1) {
                    messageModel.messageList.clear()
                    showEmptyView13()
                }
                return@loadMessageList
            }

            // Example: page 1 with 20 items replaces the list; page 2 with 20 more makes it 40.
            if (page == 1) messageModel.messageList.clear()
            messageModel.messageList.addAll(GsonUtils.fromJsonList(jsonArray.toString(),
                MessageModel.MessageBean::class.java))

            adapter?.notifyDataSetChanged()
        }
    }

    fun showEmptyView13() {
        // Each call inflates a new empty view and hands it to the adapter, replacing the one set
        // before.
        val view = View.inflate(context, R.layout.item_empty1, null)
        val ivEmptyIcon: ImageView = view.findViewById(R.id.ivEmptyIcon)
        val layoutParams: LinearLayout.LayoutParams = ivEmptyIcon.layoutParams as LinearLayout.LayoutParams
        ivEmptyIcon.layoutParams = layoutParams
        view.findViewById<TextView>(R.id.tvEmptyTitle).text = "当前暂无消息"
        adapter?.setEmptyView(view)
        adapter?.notifyDataSetChanged()
    }

    private fun onMarkAllReadClick() {
        presenter.readAllMessages {
            hideEmptyView()
            // A code other than Config.okCode changes nothing locally. Per-item reads update
            // status at once, but here status changes only after the server confirms, and the
            // toast text is taken from the data field.
            if (JSONObject(it).optInt(Config.codeKey) == Config.okCode) {
                ToastUtils.showShortToast(JSONObject(it).optString(Config.dataKey))
                for (item in messageModel.messageList) {
                    if (item.status != 2) {
                        item.status = 2
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showNotifyPop() {
        val notifyPop = NotifyPop(_mActivity) {
            JPushInterface.goToAppNotificationSettings(_mActivity)
        }
        notifyPop.Y(Color.parseColor("#00000000"))
        notifyPop.A0()
    }

    private fun showNotifyTip() {
        dataBinding.clLottieNotify.visibility = View.VISIBLE
        // The second control value is above 1, so the tip overshoots its resting place while
        // sliding up from the dp_84 offset to 0 over 300 ms.
        val path1: Interpolator = PathInterpolatorCompat.create(0.3f, 1.3f, 0.3f, 1f)
        val animatorTranslation =
            ObjectAnimatorUtils.createAnimator(dataBinding.clLottieNotify,
                "translationY",
                300,
                path1,
                *floatArrayOf(_mActivity.resources.getDimension(R.dimen.dp_84), 0f))
        animatorTranslation.start()

        dataBinding.btnClose.setOnClickListener { // 点击∨进行动画 并隐藏
            dismissNotifyTip()
        }
        dataBinding.btnSettings.setOnClickListener {// 跳转系统通知设置

            openNotificationSettings()
        }
    }

    private fun dismissNotifyTip() {
        // The flag is saved before the animation starts, so the tip is not shown again on later
        // visits even if the view goes away mid-animation.
        SPUtils.getInstance().put("hasShowNotifyTip", true)
        val path1: Interpolator = PathInterpolatorCompat.create(0.34f, 0.69f, 0.1f, 1f)
        // The reverse of showNotifyTip: it moves from 0 down by dp_84, with a trailing callback
        // that sets the tip to GONE.
        ObjectAnimatorUtils.createAnimator(dataBinding.clLottieNotify, "translationY", 300, path1, *floatArrayOf(0f, _mActivity.resources.getDimension(R.dimen.dp_84))) {
            dataBinding.clLottieNotify.visibility = View.GONE
        }.start()
    }


    private fun openNotificationSettings() {
        JPushInterface.goToAppNotificationSettings(_mActivity)
    }

    companion object {

        /**
         * Takes no arguments; an empty Bundle is still attached, so arguments is not null.
         */
        fun newInstance(): MessageFragment {
            val args = Bundle()
            val fragment = MessageFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
