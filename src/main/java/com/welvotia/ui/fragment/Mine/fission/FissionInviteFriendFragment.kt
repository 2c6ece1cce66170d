/*
 * Drives the invite-friend screen. After lazy init it asks the presenter for poster data, parses
 * it into fissionModel, builds a non-looping banner of templates, and then sets the first blurred
 * background. Page changes keep currentPosition and the blurred background in step with the
 * visible template. The invite button shares the template at currentPosition through a popup and
 * reports the choice. The list link opens a mini-program or pushes the invited-list screen,
 * depending on isAgent. Listeners are attached before the data arrives, so both click handlers
 * must cope with fissionBean still being null.
 */
package com.welvotia.ui.fragment.Mine.fission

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
import com.welvotia.ui.view.pop.FissionSharePOP
import com.welvotia.util.GlideUtils
import com.welvotia.util.SYDSAgentUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 裂变-邀请好友
 */
class FissionInviteFriendFragment :
    MVPDataBindBaseFragment<FragmentFissionInviteFriendBinding, MainPresenter>() {
    /**
     * The argument Bundle is empty; nothing is passed in or read back.
     */
    companion object {
        fun newInstance(): FissionInviteFriendFragment {
            val args = Bundle()
            val fragment = FissionInviteFriendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var bannerAdapter: FissionAdapter? = null
    /**
     * Index of the last selected banner page. It starts at 0 to match the first template shown,
     * and the invite click handler reads it to choose which template to share.
     */
    var currentPosition: Int = 0
    /**
     * fissionBean stays null until loadPlaybill's callback stores the parsed response, which is
     * why every read goes through safe calls.
     */
    private val fissionModel = FissionModel()
    override fun getLayoutId3(): Int {
        return R.layout.fragment_fission_invite_friend
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reapplied every time the fragment becomes visible again, not only on first display.
        setStatusBarStyle(false)
    }

    private fun initListener() {
        dataBinding.vInviteFriend.setOnClickListener {
            //点击邀请好友
            val list = ArrayList<FissionModel.TemplateBean>()
            // getOrNull turns a tap into a no-op before the popup opens when data has not loaded
            // or the index is out of range.
            val templateBean = fissionModel.fissionBean?.templates?.getOrNull(currentPosition)
                ?: return@setOnClickListener
            list.add(templateBean)
            val agent = fissionModel.fissionBean?.isAgent

            // The popup gets a one-element list holding only the selected template; isAgent and
            // registerDay default to 0 when absent.
            FissionSharePOP(
                _mActivity,
                "friend",
                list,
                agent ?: 0,
                fissionModel.fissionBean?.registerDay ?: 0
            ) {
                // The value the popup hands back is forwarded as completeTask's second argument;
                // the completion callback does nothing.
                presenter.completeTask(24, it, 0L) {

                }
            }.showPopupWindow()

            val params: HashMap<String, Any> = HashMap()
            // The reported posters_id falls back to the string "0" when the template has no
            // playbillId.
            val id = fissionModel.fissionBean?.templates?.get(currentPosition)?.playbillId ?: "0"

            params["posters_id"] = id

            SYDSAgentUtils.report("APP_invite_choose", params)
        }

        dataBinding.tvMyInviteList.setOnClickListener {
            val isAgent = fissionModel.fissionBean?.isAgent
            // isAgent is nullable, so a missing bean or flag fails this comparison and takes the
            // else branch.
            if (isAgent == 1) {
                // 跳转小程序
                val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req()

                // The mini-program to open is named by the loaded bean's appid and launched as the
                // release build.
                req.userName = fissionModel.fissionBean?.appid
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api.sendReq(req)
            } else {
                _mActivity.startFragment(FissionInvitedListFragment.newInstance())
            }
        }
    }

    /**
     * Called only from the load callback once templates exist; registerDay arrives here as
     * studyDay and is shown on every page.
     */
    private fun initBanner(studyDay: Int) {
        bannerAdapter = FissionAdapter(_mActivity,studyDay)
        dataBinding.run {
            bannerView
                .setAdapter(bannerAdapter)
                .setCanLoop(false)
                .setAutoPlay(false)
                .setOnPageClickListener { _, pos ->
                    bannerView.setCurrentItem(pos)
                }
                .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_22))
                .Q(8)
                .S(
                    resources.getDimensionPixelOffset(R.dimen.dp_15),
                    resources.getDimensionPixelOffset(R.dimen.dp_15)
                )
                .M(8)
                .U(false)
                .create()

        }
        dataBinding.bannerView.D(object :
            ViewPager2.OnPageChangeCallback() {
            // Each page change records the position and swaps the background to a blurred copy of
            // that template's image. Blur radius is 10 and sampling 8, with the current drawable
            // as placeholder so the old background stays until the new one loads.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                GlideUtils.displayUrlWithOptions(
                    fissionModel.fissionBean?.templates?.get(position)?.imageUrl,
                    dataBinding.ivImageBG,
                    RequestOptions.bitmapTransform(BlurTransformation(10, 8))
                        .placeholder(dataBinding.ivImageBG.drawable)
                        .autoClone()
                )
            }
        })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        ToolBarUtils.setupFragmentToolbar(
            this, dataBinding.toolbar,
            _mActivity.resources.getString(R.string.invite_friend), R.mipmap.back
        )
        // Handlers are wired before the request is sent, so they rely on their own null guards
        // until data arrives.
        initListener()
        presenter.loadPlaybill("", 1, 0) { t ->

            val obj = JsonUtils.parseObject(t)

            if (obj != null) {
                fissionModel.fissionBean =
                    GsonUtils.fromJson(obj.toString(), FissionModel.FissionBean::class.java)

                // An empty template list detaches the invite handler and skips banner setup, so
                // the screen shows no posters.
                if (fissionModel.fissionBean?.templates?.isEmpty() == true) {
                    dataBinding.vInviteFriend.setOnClickListener(null)

                    return@loadPlaybill
                }

                initBanner(fissionModel.fissionBean?.registerDay ?: 0)

                dataBinding.bannerView.refreshData(fissionModel.fissionBean?.templates)

                // Sets the initial background from template 0, matching currentPosition's starting
                // value.
                GlideUtils.displayUrlWithOptions(
                    fissionModel.fissionBean?.templates?.get(0)?.imageUrl,
                    dataBinding.ivImageBG,
                    RequestOptions.bitmapTransform(BlurTransformation(10, 8))
                        .placeholder(dataBinding.ivImageBG.drawable)
                        .autoClone()
                )
            }
        }
    }
}
