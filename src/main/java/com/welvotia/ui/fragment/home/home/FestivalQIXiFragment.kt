/*
 * Shows a festival page with two course cards (subsidiary and master) and an optional list of free
 * items, fetched through the presenter and parsed into the model. onSupportVisible loads data when
 * nothing is cached or needReload is set, hides the floating audio player and tab bar, and
 * notifies the scroll listener. Clicking a card sets needReload before opening the course detail,
 * so the page fetches its data again when shown next. RxBus login and logout events also trigger a
 * reload; registration happens in getLayoutId3 and unregistration in onDestroyView.
 */
package com.welvotia.ui.fragment.home.home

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
import com.welvotia.util.MobclickAgentUtils
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag

class FestivalQIXiFragment : MVPDataBindBaseFragment<FragmentFestivaQixiBinding, MainPresenter>() {
    /**
     * Holds the parsed bean; a null bean means nothing has loaded yet, which onSupportVisible
     * checks.
     */
    private val model = FestivalQIXiModel()

    // Set when leaving for a course detail so the data is fetched again on return
    private var needReload = false
    /**
     * Assigned from outside; every call on it is null-safe, so without a listener no scroll state
     * is reported.
     */
    var scrollListener: HomeFragment.HomeListScrollListener? = null

    override fun getLayoutId3(): Int {
        // Registering here keeps the RxBus subscriptions active from layout creation until the
        // matching unregister in onDestroyView.
        registerRxBus()
        return R.layout.fragment_festiva_qixi
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        MobclickAgentUtils.onEvent(activity, "click_homePage_DSF", null)
        // First display has a null bean, so data loads; after a card click needReload is true, so
        // returning loads again. The flag is cleared before loading.
        if (model.festivalQiXiBean == null || needReload) {
            needReload = false
            loadFestivalData()
        }
        // The cast requires the host activity to be MainActivity, or it throws ClassCastException.
        with(activity as MainActivity) {
            FloatAudioPlayerViewManager.hideView()
            setTabBarVisible(false)
        }
        scrollListener?.onScrollIdle(false)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        dataBinding.scvFestivalQixiPage.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int -> //NestedScrollView滚动监听
            scrollListener?.applyScrollBackground(false)
            if (scrollY == 0) {
                scrollListener?.applyScrollBackground(true)
                dataBinding.ivFestivalQixiPageBack.visibility = View.VISIBLE
            } else {
                dataBinding.ivFestivalQixiPageBack.visibility = View.GONE
            }
        }
    }

    fun loadFestivalData() {
        // If parseJSONObject returns null, the run block is skipped and the views keep their
        // previous content.
        presenter.loadQixiActivity { data: String? ->
            JsonUtils.parseJSONObject(data)?.run {
                // The object is turned back into a string so Gson can map it onto the bean class.
                model.festivalQiXiBean = Gson().fromJson(toString(), FestivalQIXiModel.FestivalQiXiBean::class.java)

                GlideEngine.getInstance()
                    .loadImage(activity, model.festivalQiXiBean?.subsidiary?.coverUrl, dataBinding.ivSubject)
                dataBinding.tvSubjectName.text = model.festivalQiXiBean?.subsidiary?.name ?: ""
                dataBinding.tvSubjectBrief.text = model.festivalQiXiBean?.subsidiary?.brief ?: ""

                // Any buyFlag other than 1, including a null bean or flag, shows the detail image;
                // only 1 shows the study image.
                if (model.festivalQiXiBean?.subsidiary?.buyFlag != 1) {
                    dataBinding.ivStudy.setImageResource(R.mipmap.qixi_lookdetail)
                } else {
                    dataBinding.ivStudy.setImageResource(R.mipmap.qixi_gostudy)
                }
                // The listener reads the model when clicked, so it uses the bean from the latest
                // load.
                dataBinding.clSubject.setOnClickListener {
                    needReload = true
                    MobclickAgentUtils.onEvent(activity, "click_homePage_DSF_wonderful-story-bag", null)
                    DetailFragment.showDetailInRootWithSource(activity as MainActivity, model.festivalQiXiBean?.subsidiary?.courseNo, "首页-七夕-副课")
                }

                GlideEngine.getInstance()
                    .loadImage(activity, model.festivalQiXiBean?.master?.coverUrl, dataBinding.ivMaster)
                dataBinding.tvMasterName.text = model.festivalQiXiBean?.master?.name ?: ""
                dataBinding.tvMasterBrief.text = model.festivalQiXiBean?.master?.brief ?: ""

                if (model.festivalQiXiBean?.master?.buyFlag != 1) {
                    dataBinding.ivLookMore.setImageResource(R.mipmap.qixi_lookdetail)
                } else {
                    dataBinding.ivLookMore.setImageResource(R.mipmap.qixi_gostudy)
                }
                dataBinding.clMaster.setOnClickListener {
                    needReload = true
                    MobclickAgentUtils.onEvent(activity, "click_homePage_DSF_Collection-of-traditional-festivals", null)
                    DetailFragment.showDetailInRootWithSource(activity as MainActivity, model.festivalQiXiBean?.master?.courseNo, "首页-七夕-主课")
                }

                // With no free list, the hint, divider and area are hidden together; otherwise
                // each load builds a new adapter.
                if (model.festivalQiXiBean?.free == null) {
                    dataBinding.ivFreeTextHintQixiPage.visibility = View.GONE
                    dataBinding.ivLine.visibility = View.GONE
                    dataBinding.freeAreaQixiPage.visibility = View.GONE
                } else {
                    dataBinding.ivFreeTextHintQixiPage.visibility = View.VISIBLE
                    dataBinding.ivLine.visibility = View.VISIBLE
                    dataBinding.freeAreaQixiPage.visibility = View.VISIBLE
                    // The double-bang assertions rely on the null check just above in the same
                    // callback.
                    val qiXiGiftAdapter = FestivalQIXiGiftAdapter(model.festivalQiXiBean!!.free!!)
                    dataBinding.rvFreeQixiPage.layoutManager = LinearLayoutManager(activity)
                    dataBinding.rvFreeQixiPage.adapter = qiXiGiftAdapter
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

    @Subscribe(tags = [Tag("loginSuccessful_key")])
    fun loginSuccessful(value: Int?) {
        loadFestivalData()
    }

    @Subscribe(tags = [Tag("logOutSuccessful_key")])
    fun logout(value: Boolean?) {
        loadFestivalData()
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    companion object {
        fun newInstance(): FestivalQIXiFragment {
            // The arguments bundle is empty; the fragment reads no arguments.
            val args = Bundle()
            val fragment = FestivalQIXiFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
