/*
 * Shows one leaderboard, chosen by the "type" argument, and the current user's own rank in a
 * header. onLazyInitView hands the shared rankList to the adapter and then asks the presenter for
 * JSON. The callback refills that list, tints the user's own row and fills the header. The
 * "lastUpTime" value is cached and sent to lastTimeCallback after each load and again whenever the
 * page becomes visible, so the callback must be set before loading starts.
 */
package com.welvotia.ui.fragment.home.userrank

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.UserSPUtils
import com.welvotia.R
import com.welvotia.databinding.FragmentUserDetailRankBinding
import com.welvotia.model.SummerHolidayModel
import com.welvotia.util.GlideUtils

/**
 *     desc   : 本周排行 or 累计排行
 */
class UserRankDetailFragment : MVPDataBindBaseFragment<FragmentUserDetailRankBinding, MainPresenter>() {

    companion object {
        /**
         * The parent creates pages with types 1 and 2; onLazyInitView reads the value back under
         * the same "type" key.
         */
        fun newInstance(type: Int): UserRankDetailFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = UserRankDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }


    private var adapter: UserRankAdapter? = null
    /**
     * This same list instance is the adapter's data, so clearing and refilling it here changes
     * what the adapter shows once it is notified.
     */
    private val rankList = ArrayList<SummerHolidayModel.UserRankBean>()
    private var lastUpdateTime = ""
    /**
     * While this is null, the update time is only cached.
     */
    private var lastTimeCallback: ((String) -> Unit)? = null

    fun setLastTimeCallback(callback: (String) -> Unit) {
        lastTimeCallback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_detail_rank
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun initPresenter(): MainPresenter = MainPresenter(this)

    /**
     * Does nothing before onLazyInitView has created the adapter. Otherwise it installs an
     * inflated item_empty1 view with its title replaced.
     */
    private fun showEmptyView17() {
        if (null == adapter) {
            return
        }
        val inflate = View.inflate(context, R.layout.item_empty1, null)
        val tvEmptyTitle = inflate.findViewById<TextView>(R.id.tvEmptyTitle)
        tvEmptyTitle.text = "暂无排行榜"
        adapter?.setEmptyView(inflate)
    }

    fun setLastUpdateTime(lastUpdateTime: String) {
        this.lastUpdateTime = lastUpdateTime
    }

    fun getLastUpdateTime(): String {
        return lastUpdateTime
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        adapter = UserRankAdapter(rankList)
        dataBinding.rvRank.layoutManager = LinearLayoutManager(mContext)
        dataBinding.rvRank.adapter = adapter
        // If the arguments are missing, type is null and type.toString() sends the string "null".
        val type = arguments?.getInt("type")
        presenter.loadSummerRank(type.toString()) { s ->
            val root = JsonUtils.parseObject(s) ?: return@loadSummerRank
            val rankArr = root.optJSONArray("rankList")
            val ownerInfo = root.optJSONObject("OwnerInfo")
            setLastUpdateTime(root.optString("lastUpTime"))
            lastTimeCallback?.invoke(getLastUpdateTime())
            // Clearing first stops a repeated load from appending duplicate rows.
            rankList.clear()
            var rankPosition = -1
            if (rankArr == null || rankArr.length() == 0) {
                rankPosition = -1
                showEmptyView17()
            } else {
                rankList.addAll(GsonUtils.fromJsonList(rankArr.toString(),
                    SummerHolidayModel.UserRankBean::class.java))
                adapter?.notifyDataSetChanged()
                // The first row whose userNo equals the owner's userNo is tinted. For example, a
                // match at index 4 shows "5" in the header.
                for ((index, bean) in rankList.withIndex()) {
                    if (ownerInfo != null && bean.userNo == ownerInfo.optString("userNo")) {
                        rankPosition = index
                        adapter?.setSelectedPosition(rankPosition)
                        break
                    }
                }
            }
            if (rankPosition != -1) {
                dataBinding.tvMineRank.text = (rankPosition + 1).toString()
            } else {
                // org.json's optString gives "" for a missing key, and a null ownerInfo yields
                // null; both cases fall through to "999+".
                if (!TextUtils.isEmpty(ownerInfo?.optString("ranking"))) {
                    dataBinding.tvMineRank.text = ownerInfo?.optString("ranking")
                } else {
                    dataBinding.tvMineRank.text = "999+"
                }
            }
            // The avatar and nickname come from the stored login info, while the study count comes
            // from the response's OwnerInfo.
            val userTokenResult = UserSPUtils.getInstance()?.getUserInfo(
                context)?.userTokenResult
            //用户头像
            GlideUtils.displayUrlWithOptions(userTokenResult?.imageUrl,
                dataBinding.ivMineRankAvatar,
                RequestOptions.bitmapTransform(CircleCrop())
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .dontAnimate())
            dataBinding.tvMineNickname.text = userTokenResult?.nickName
            dataBinding.tvMineStudyCount.text = ownerInfo?.optString("studyCount")

        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Re-sending on visibility lets the shared header show this tab's time; nothing is sent
        // before the first load has cached a value.
        if (!TextUtils.isEmpty(lastUpdateTime)) {
            lastTimeCallback?.invoke(lastUpdateTime)
        }
    }
}
