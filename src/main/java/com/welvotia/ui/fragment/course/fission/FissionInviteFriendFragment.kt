/*
 * Builds an invite-friends screen. On lazy init it sets up the toolbar and click listeners,
 * requests fission data, and parses the reply into model.fissionBean. When templates exist, it
 * builds the poster banner and a blurred background from the first template. Page changes update
 * currentPage and the background. The share button reads currentPage to pick the template for the
 * share popup and the tracking event. Listeners are attached before the data arrives, so they read
 * model.fissionBean when clicked and fall back to defaults while it is null.
 */
package com.welvotia.ui.fragment.course.fission

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.request.RequestOptions
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.databinding.FragmentFissionInviteFriendBinding
import com.welvotia.model.FissionModel
import com.welvotia.ui.fragment.Mine.fission.FissionInvitedListFragment
import com.welvotia.ui.view.pop.FissionSharePOP
import com.welvotia.util.GlideUtils
import com.welvotia.util.SYDSAgentUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zhpan.bannerview.BannerViewPager
import jp.wasabeef.glide.transformations.BlurTransformation

class FissionInviteFriendFragment : MVPDataBindBaseFragment<FragmentFissionInviteFriendBinding, MainPresenter>() {
    companion object {
        /**
         * The Bundle is empty, and this fragment reads no arguments.
         */
        fun newInstance(): FissionInviteFriendFragment {
            val args = Bundle()
            val fragment = FissionInviteFriendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in initBanner, so it stays null until a non-empty template list has loaded.
     */
    private var adapter: FissionAdapter? = null
    override fun getTopView(): View = dataBinding.topView
    /**
     * Index into fissionBean.templates for the page on screen. It starts at 0 and changes only
     * through setCurrentPage, which onPageSelected calls.
     */
    private var currentPage: Int = 0
    /**
     * Shared by both click listeners and the page callback. Its fissionBean is filled by the
     * request callback in onLazyInitView.
     */
    private val model: FissionModel = FissionModel()

    private fun initListener() {
        dataBinding.btnSharePoster.setOnClickListener {
            // The list holds at most one template: the one on the current page.
            val list = ArrayList<FissionModel.TemplateBean>()
            val fissionBean = model.fissionBean
            // The share list holds the template on the current page, when one has loaded.
            fissionBean?.templates?.get(getCurrentPage())?.let { list.add(it) }
            // Before data loads, isAgent and registerDay fall back to 0. The popup's result is
            // passed as the second argument of requestShareCourse.
            FissionSharePOP(_mActivity, "friend", list, fissionBean?.isAgent
                    ?: 0, fissionBean?.registerDay ?: 0) {
                presenter.requestShareCourse(24, it, 0L) {

                }
            }.show()
            // The event records the current template's playbillId, or "0" when there is none.
            SYDSAgentUtils.trackEvent("APP_invite_choose", hashMapOf<String, Any>().also {
                it["posters_id"] = fissionBean?.templates?.get(getCurrentPage())?.playbillId ?: "0"
            })
        }
        dataBinding.btnInvite.setOnClickListener {
            // Any value other than 1, including a null bean, opens the invited list and returns
            // without touching WeChat.
            if (model.fissionBean?.isAgent != 1) {
                _mActivity.start(FissionInvitedListFragment.newInstance())
                return@setOnClickListener
            }
            // 跳转至微信小程序
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            // The mini program to launch is named by the appid in the fission data, and the
            // release build is requested.
            req.userName = model.fissionBean?.appid
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        }
    }

    /**
     * studyDay is the registerDay from the fission data, and every page shows it.
     */
    private fun initBanner(studyDay: Int) {
        adapter = FissionAdapter(_mActivity, studyDay)
        dataBinding.bannerView
                .a(adapter)
                .a(false)
                .b(false)
                .a(BannerViewPager.OnPageClickListener { view, position ->
                    dataBinding.bannerView.setCurrentItem(position)
                })
                .h(resources.getDimensionPixelOffset(R.dimen.dp_22))
                .i(8)
                .c(resources.getDimensionPixelOffset(R.dimen.dp_15), resources.getDimensionPixelOffset(R.dimen.dp_15))
                .f(8)
                .c(false)
                .a()
        dataBinding.bannerView
                .a(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // This keeps currentPage in step with the banner, so sharing and tracking
                        // use the template on screen.
                        setCurrentPage(position)
                        // The background is reloaded, blurred, from the selected template's image.
                        GlideUtils.loadImage(model.fissionBean?.templates?.get(position)?.imageUrl, dataBinding.ivImageBG,
                                RequestOptions.bitmapTransform(BlurTransformation(10, 8)).a(dataBinding.ivImageBG.drawable).c())
                    }
                })
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    fun getCurrentPage(): Int = currentPage
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.setup(this, dataBinding.toolbar, _mActivity.resources.getString(R.string.invite_friend), R.mipmap.back)
        initListener()
        presenter.requestFission("", 1, 0) {
            val fissionModel = JsonUtils.parseObject(it)
            if (fissionModel != null) {
                // The parsed object is turned back into a string so that Gson can map it onto
                // FissionBean.
                model.fissionBean = GsonUtils.fromJson<FissionModel.FissionBean>(fissionModel.toString(), FissionModel.FissionBean::class.java)
                // With an empty list, sharing is switched off and no banner is built. A null list
                // does not match here and goes to the else branch.
                if (model.fissionBean?.templates?.isEmpty() == true) {
                    // 空模板
                    dataBinding.btnSharePoster.setOnClickListener(null)
                } else {
                    // The banner is configured first, then given the templates.
                    initBanner(model.fissionBean?.registerDay ?: 0)
                    dataBinding.bannerView
                            .c(model.fissionBean?.templates)
                    // The background for page 0 is loaded here, which matches currentPage's
                    // starting value of 0.
                    GlideUtils.loadImage(model.fissionBean?.templates?.get(0)?.imageUrl, dataBinding.ivImageBG,
                            RequestOptions.bitmapTransform(BlurTransformation(10, 8)).a(dataBinding.ivImageBG.drawable).c())
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The status bar style is set again each time the fragment becomes visible.
        initStatusBar(false)
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    override fun getLayoutId(): Int = R.layout.fragment_fission_invite_friend

}
