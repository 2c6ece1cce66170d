/*
 * Shows a festival activity page with a side course card, a main course card and an optional gift
 * list, all filled from JSON that the presenter returns to loadData. The layout-id hook registers
 * the fragment on RxBus and onDestroyView unregisters it, and in between, login and logout events
 * trigger a reload. onSupportVisible loads on first show, and again after a card was tapped, using
 * the needRefresh flag. A scroll listener shows the top background only at the very top and
 * reports that state to the HomeFragment listener the host supplied.
 */
package com.welvotia.ui.fragment.home.home.festival

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GlideEngine
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.home.FestivalQIXiGiftAdapter
import com.welvotia.databinding.FragmentFestivaQixiBinding
import com.welvotia.model.home.FestivalQIXiModel
import com.welvotia.ui.fragment.home.DetailFragment
import com.welvotia.ui.fragment.home.home.HomeFragment
import com.welvotia.util.MobclickAgentUtils
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag

/**
 * 节日特色活动--七夕节
 */
class FestivalQIXiFragment : MVPDataBindBaseFragment<FragmentFestivaQixiBinding,MainPresenter>() {
    /**
     * Supplied by the host through setScrollListener. Every use is null-safe, so the page also
     * works without one.
     */
    private var scrollListener : HomeFragment.HomeListScrollListener? = null

    fun setScrollListener(scrollListener: HomeFragment.HomeListScrollListener?){
        this.scrollListener=scrollListener
    }

    val model= FestivalQIXiModel()

    /**
     * Set to true when either course card opens a detail page. The next onSupportVisible clears it
     * and reloads, so the buy state shown on the cards gets refreshed.
     */
    var needRefresh = false

    companion object {
        fun newInstance(): FestivalQIXiFragment {
            var args= Bundle()
            val fragment = FestivalQIXiFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registration sits in this hook and is balanced by unregisterRxBus in onDestroyView. The
     * subscriber methods below can only fire between those two calls.
     */
    override fun getLayoutId3(): Int {
        registerRxBus()
        return R.layout.fragment_festiva_qixi
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        dataBinding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The host background is reset to false on every scroll event and set back to true
                // only at scrollY 0. For example, scrolling to 120 leaves it false and hides
                // topBgView, and returning to 0 restores both.
                scrollListener?.applyScrollBackground(false)
                if (scrollY == 0){
                    scrollListener?.applyScrollBackground(true)
                    dataBinding.topBgView.visibility = View.VISIBLE
                } else {
                    dataBinding.topBgView.visibility = View.GONE
                }
            }
        })
    }

    fun loadData(){
        // If parseObject yields null, the let block is skipped and the model and views keep their
        // previous values. Otherwise the parsed object is turned back into a string and mapped by
        // Gson into the bean.
        presenter.loadQixiActivity{json ->
            JsonUtils.parseObject(json)?.let {
                model.festivalQiXiBean = Gson().fromJson(it.toString(), FestivalQIXiModel.FestivalQiXiBean::class.java)
                GlideEngine.getInstance().loadImage(_mActivity,model.festivalQiXiBean?.subsidiary?.coverUrl,dataBinding.ivSubsidiaryCover)
                dataBinding.tvSubsidiaryName.text = model.festivalQiXiBean?.subsidiary?.name ?: ""
                dataBinding.tvSubsidiaryBrief.text = model.festivalQiXiBean?.subsidiary?.brief ?: ""
                // A buyFlag of 1 shows the study image. Any other value, including a null
                // subsidiary, shows the detail image. The master card below follows the same rule.
                if (model.festivalQiXiBean?.subsidiary?.buyFlag == 1) {
                    dataBinding.ivSubsidiaryAction.setImageResource(R.mipmap.qixi_gostudy)
                } else {
                    dataBinding.ivSubsidiaryAction.setImageResource(R.mipmap.qixi_lookdetail)
                }
                // Each load replaces the click listener, so the course number is read from the
                // latest bean when the card is tapped.
                dataBinding.subsidiaryLayout.setOnClickListener {
                    needRefresh = true
                    MobclickAgentUtils.onEvent(_mActivity, "click_homePage_DSF_wonderful-story-bag",null)
                    DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity, model.festivalQiXiBean?.subsidiary?.courseNo, "首页-七夕-副课")
                }

                GlideEngine.getInstance().loadImage(_mActivity,model.festivalQiXiBean?.master?.coverUrl,dataBinding.ivMasterCover)
                dataBinding.tvMasterName.text = model.festivalQiXiBean?.master?.name ?: ""
                dataBinding.tvMasterBrief.text = model.festivalQiXiBean?.master?.brief ?: ""
                if (model.festivalQiXiBean?.master?.buyFlag == 1) {
                    dataBinding.ivMasterAction.setImageResource(R.mipmap.qixi_gostudy)
                } else {
                    dataBinding.ivMasterAction.setImageResource(R.mipmap.qixi_lookdetail)
                }
                dataBinding.masterLayout.setOnClickListener {
                    needRefresh = true
                    MobclickAgentUtils.onEvent(_mActivity, "click_homePage_DSF_Collection-of-traditional-festivals",null)
                    DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity, model.festivalQiXiBean?.master?.courseNo, "首页-七夕-主课")
                }
                // A null free list hides all three gift views. Reaching the else branch proves
                // that both festivalQiXiBean and free are non-null, which the double-bang
                // assertions rely on.
                if (model.festivalQiXiBean?.free == null){
                    dataBinding.giftTitleView.visibility = View.GONE
                    dataBinding.giftBgView.visibility = View.GONE
                    dataBinding.giftBottomView.visibility = View.GONE
                } else {
                    dataBinding.giftTitleView.visibility = View.VISIBLE
                    dataBinding.giftBgView.visibility = View.VISIBLE
                    dataBinding.giftBottomView.visibility = View.VISIBLE
                    var adapter = FestivalQIXiGiftAdapter(model.festivalQiXiBean!!.free!!)
                    dataBinding. rvGift.layoutManager = LinearLayoutManager(_mActivity)
                    dataBinding. rvGift.adapter = adapter
                }
            }
        }
    }

    /**
     * The Int payload is ignored, and any login event simply reloads the page data. The logout
     * handler below does the same with its Boolean.
     */
    @Subscribe(tags = [Tag("loginSuccessful_key")])
    fun loginSuccessful(num : Int?){
        loadData()
    }

    @Subscribe(tags = [Tag("logOutSuccessful_key")])
    fun logout(b: Boolean?){
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        MobclickAgentUtils.onEvent(_mActivity, "click_homePage_DSF",null)
        // A null bean means nothing has loaded yet, or the last response could not be parsed, so
        // the page loads again.
        if (model.festivalQiXiBean == null || needRefresh){
            needRefresh = false
            loadData()
        }
        FloatAudioPlayerViewManager.hideView()
        scrollListener?.onScrollIdle(false)
    }
}
