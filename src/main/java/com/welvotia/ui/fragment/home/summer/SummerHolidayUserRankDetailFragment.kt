/*
 * Shows one user ranking list, chosen by the "type" argument, and a header row for the signed-in
 * user. On lazy init it binds an adapter to `rankList`, asks the presenter for the ranking JSON,
 * and refills the list from "rankList". It then fills the header from "OwnerInfo" and from locally
 * stored user info. The last-update time is stored in `lastUpTime` and passed to
 * `lastTimeCallback` both when data arrives and each time the page becomes visible. The callback
 * must therefore be set before `onLazyInitView` runs, or the first time is only delivered on a
 * later visibility change.
 */
package com.welvotia.ui.fragment.home.summer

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
import com.welvotia.databinding.FragmentSummerHolidayUserDetailRankBinding
import com.welvotia.model.SummerHolidayModel.UserRankBean
import com.welvotia.ui.fragment.home.summer.adapter.SummerHolidayUserRankAdapter
import com.welvotia.util.GlideUtils

class SummerHolidayUserRankDetailFragment : MVPDataBindBaseFragment<FragmentSummerHolidayUserDetailRankBinding, MainPresenter>() {
    /**
     * Stays null until `onLazyInitView`, so `showEmptyRankView` does nothing if it is called
     * earlier.
     */
    private var adapter: SummerHolidayUserRankAdapter?= null
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private var rankList=ArrayList<UserRankBean>()
    private var lastTimeCallback:((String)->Unit)?=null
    /**
     * Empty until the first response arrives, and `onSupportVisible` skips the callback while it
     * is empty.
     */
    private var lastUpTime:String = ""

    companion object {
         /**
          * The type is stored under "type" and later sent to the presenter as a string, so 1
          * becomes "1".
          */
         fun newInstance(type: Int): SummerHolidayUserRankDetailFragment {
            val bundle = Bundle()
            bundle.putInt("type",type)
            val fragment = SummerHolidayUserRankDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_summer_holiday_user_detail_rank
    }

    override fun getStatusBarView(): View? {
        return null
    }
    private fun showEmptyRankView() {
        if (adapter == null) return
        val view: View = View.inflate(context, R.layout.item_empty1, null)
        view.findViewById<TextView>(R.id.tvEmptyTitle).text = "暂无排行榜"
        adapter!!.setEmptyView(view)
    }
    fun setLastUpTime(time: String) {
        lastUpTime = time
    }

    fun getLastUpTime(): String {
        return lastUpTime
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        adapter =   SummerHolidayUserRankAdapter(rankList)
        dataBinding.rvRank.layoutManager=LinearLayoutManager(mContext)
        dataBinding.rvRank.adapter=adapter
        presenter.loadSummerRank(arguments?.getInt("type").toString()) {
            // A response that cannot be parsed returns early and leaves the list and header as
            // they were.
            val jsonObject=JsonUtils.toJsonObject(it)?:return@loadSummerRank
            val jsonArray=jsonObject.optJSONArray("rankList")
            val curUser=jsonObject.optJSONObject("OwnerInfo")
            // A missing "lastUpTime" gives an empty string, and the callback below still receives
            // it.
            setLastUpTime(jsonObject.optString("lastUpTime"))
            lastTimeCallback?.invoke(getLastUpTime())
            rankList.clear()
            // -1 means the current user was not found in the returned list.
            var cursUserPosition=-1
            if(jsonArray==null || jsonArray.length() == 0){
                showEmptyRankView()
            }else{
                rankList.addAll(GsonUtils.fromJsonList(jsonArray.toString(),UserRankBean::class.java))
                adapter?.notifyDataSetChanged()
                val size = rankList.size
                // Highlight the current user's row if it is in the list
                for (i in 0 until size) {
                    // Rows are matched by `userNo`; the first match wins and becomes the selected
                    // row.
                    if (curUser != null && rankList[i].userNo == curUser.optString("userNo")) {
                        cursUserPosition = i
                        adapter?.setSelectedPosition(cursUserPosition)
                        break
                    }
                }
            }
            // Header rank priority: the list position if found (index 4 shows "5"), else the
            // server's "ranking", else "999+".
            if (cursUserPosition != -1) {
                dataBinding.tvRank.text = (cursUserPosition + 1).toString()
            } else if (!TextUtils.isEmpty(curUser?.optString("ranking"))){
                dataBinding.tvRank.text = curUser?.optString("ranking")
            } else {
                dataBinding.tvRank.text = "999+"
            }
            // Avatar and nickname come from stored user info, not from the response, so they show
            // even when "OwnerInfo" is absent.
            val userTokenResult = UserSPUtils.getInstance()?.getUserInfo(context)?.userTokenResult
            GlideUtils.displayUrlWithOptions(
                userTokenResult?.imageUrl,
                dataBinding.ivMineRankAvatar,
                RequestOptions.bitmapTransform(CircleCrop()).error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar).dontAnimate()
            )
            dataBinding.tvNickname.text = userTokenResult?.nickName
            // Left null when "OwnerInfo" is missing.
            dataBinding.tvStudyCount.text = curUser?.optString("studyCount")

        }
    }



    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }
    fun setLastTimeCallback(lastTime: (String) -> Unit) {
        this.lastTimeCallback = lastTime
    }
    /**
     * Re-sends this page's stored time when it becomes visible, so the parent's shared label shows
     * the visible tab's time.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!TextUtils.isEmpty(lastUpTime)) {
            lastTimeCallback?.invoke(lastUpTime)
        }
    }


}
