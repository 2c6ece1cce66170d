/*
 * Shows a family relation graph. On lazy init it loads the family list and feeds it to the family
 * pager. Each page selection then loads that family's people into the graph view. Tapping a person
 * stores its peopleNo, loads that person's details and lesson list, and opens the bottom scroll
 * layout. The layout's state is kept in status and decides whether details reload when the
 * fragment becomes visible or an RxBus event arrives. A lesson tap starts playback through
 * JumpMediaPlayUtil unless the lesson's studyFlag is not "1" and payedListener reports unpaid. The
 * fragment registers with RxBus when its layout id is requested and unregisters in onDestroyView.
 */
package com.welvotia.ui.fragment.home.relation

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.RxBus
import com.dy.common.util.ToastUtils
import com.dy.common.util.UrlConfigString
import com.welvotia.R
import com.welvotia.adapter.home.DetailType2_1Adapter
import com.welvotia.databinding.FragmentRelationBinding
import com.welvotia.model.RelationModel
import com.welvotia.ui.fragment.home.listener.ICheckPayed
import com.welvotia.ui.fragment.home.relation.adapter.RelationFamilyAdapter
import com.welvotia.ui.fragment.home.relation.view.RelationScaleInTransformer
import com.welvotia.ui.fragment.home.relation.view.RelationScrollLayout
import com.welvotia.util.JumpMediaPlayUtil
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lzy.okgo.OkGo
import org.json.JSONObject

class RelationGraphFragment : MVPDataBindBaseFragment<FragmentRelationBinding, MainPresenter>() {

    /**
     * Created in initFamilyPager; its selected position is updated on every page selection.
     */
    var familyAdapter: RelationFamilyAdapter? = null
    private var adapter: DetailType2_1Adapter? = null

    var payedListener: ICheckPayed? = null

    /**
     * Index into model.familyList of the selected family; onPageSelected sets it and
     * loadFamilyInfo reads it.
     */
    private var currentIndex = 0

    /**
     * familyList and personList are cleared and refilled in place by the loaders, never replaced.
     */
    private val model = RelationModel()
    /**
     * One 0-to-1 animator reused for every family to scale and fade in the graph.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * "-1" means no person is selected; loadPersonDetail returns at once in that case.
     */
    var peopleNo = "-1"

    /**
     * Raw lesson objects of the current person; the click handler indexes it by adapter position,
     * so it must match what the adapter shows.
     */
    var jsonObjects = ArrayList<JSONObject>()

    /**
     * 加载家族信息
     */
    private fun loadFamilyList() {
        presenter.loadAtlasFamily { familyInfo ->
            val familyArray = JsonUtils.parseArray(familyInfo)
            // A missing, unparseable or empty family response shows a toast and closes the
            // fragment.
            if (familyArray == null || familyArray.length() <= 0) {
                ToastUtils.showShortToast("获取家族信息失败，请稍后再试")
                popFragment()
                return@loadAtlasFamily
            }
            model.familyList.clear()
            model.familyList.addAll(
                GsonUtils.fromJsonList(
                    familyArray.toString(),
                    RelationModel.FamilyBean::class.java
                )
            )
            dataBinding.familyPager.B(model.familyList)
            // Reset after the list is replaced so that familyList[currentIndex] stays in range for
            // the new list.
            currentIndex = 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.getBus().unregister(this)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadFamilyList()
        initFamilyPager()

        dataBinding.scrollLayout.setOnScrollChangedListener(object :
            RelationScrollLayout.OnScrollChangedListener {
            override fun onScrollChanged(state: Int) {

            }

            override fun onStatusChanged(cuState: Int) {
                // status follows the scroll layout's state; reaching state 2 also hides the close
                // button.
                status = cuState
                if (cuState == 2) {
                    dataBinding.btnClose.visibility = View.GONE
                }
            }

        })
        // Scrolling to state 2 makes onStatusChanged hide this button.
        dataBinding.btnClose.setOnClickListener { dataBinding.scrollLayout.scrollToStatus(2) }

        // Hands the inner scroll view's vertical offset to the scroll layout on every scroll
        // change.
        dataBinding.scrollView.setOnScrollChangeListener {

                v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            dataBinding.scrollLayout.nestScrolly = scrollY
        }
    }

    /**
     * Starts at 2; onSupportVisible and the RxBus handler reload details only while status is not
     * 2.
     */
    var status = 2


    override fun onSupportVisible() {
        super.onSupportVisible()
        if (status != 2) {
            loadPersonDetail()
        }
    }

    /**
     * 加载家族详情
     */
    private fun loadFamilyInfo() {
        // Cancel a still pending request for the previous family
        try {
            OkGo.getInstance().cancelTag(UrlConfigString.getBaseUrl() + "/appv2/atlas/getFamilyPeople")
        } catch (ignored: Exception) {
        }

        // The old graph and person list are cleared before the request, so a failed request leaves
        // an empty graph.
        dataBinding.familyGraph.removeAllViews()
        model.personList.clear()
        dataBinding.familyGraph.invalidate()
        presenter.loadFamilyPeople(model.familyList[currentIndex].familyNo) { peopleInfo ->
            val peopleArray = JsonUtils.parseArray(peopleInfo)
            if (peopleArray == null || peopleArray.length() <= 0) {
                ToastUtils.showShortToast("获取家族图谱失败")
                // Even with no people, the graph is given the empty list at 0, 0 with no tap
                // callback.
                dataBinding.familyGraph.setData(
                    _mActivity,
                    model.personList,
                    0,
                    0,
                    null
                )
                return@loadFamilyPeople
            }
            model.personList.clear()
            model.personList.addAll(
                GsonUtils.fromJsonList(
                    peopleArray.toString(),
                    RelationModel.PersonBean::class.java
                )
            )
            // The callback runs on a person tap: it stores peopleNo, loads the details, shows the
            // layout and scrolls it to state 0.
            dataBinding.familyGraph.setData(
                _mActivity,
                model.personList,
                model.familyList[currentIndex].familyX,
                model.familyList[currentIndex].familyY
            ) { peopleNo ->
                this.peopleNo = peopleNo
                loadPersonDetail()
                dataBinding.scrollLayout.visibility = View.VISIBLE
                dataBinding.btnClose.visibility = View.VISIBLE
                dataBinding.scrollLayout.scrollToStatus(0)
            }
            // While a previous run is still going, the animation is not restarted for the newly
            // loaded family.
            if (!animator.isRunning) {
                animator.duration = 200
                animator.removeAllUpdateListeners()
                animator.addUpdateListener {
                    dataBinding.familyGraph.scaleX = it.animatedValue as Float
                    dataBinding.familyGraph.scaleY = it.animatedValue as Float
                    dataBinding.familyGraph.alpha = it.animatedValue as Float
                }
                animator.start()
            }
        }
    }

    /**
     * The event payload is ignored; it only triggers a detail refresh when the layout is not in
     * state 2.
     */
    @Subscribe(tags = [Tag("playIndexStatuID_KEY")])
    fun playIndexStatuID_KEY(statu: String) {
        if (status != 2) {
            loadPersonDetail()
        }
    }

    /**
     * 加载人物详情
     */
    private fun loadPersonDetail() {
        if (peopleNo == "-1") {
            return
        }
        presenter.loadPeopleDetail(peopleNo) { peopleInfo ->
            val peopleObject = JsonUtils.parseObject(peopleInfo)
            try {
                val personInfo = Gson().fromJson(
                    peopleObject.toString(),
                    RelationModel.HistoryPersonInfoBean::class.java
                )
                val jsonArray = peopleObject.optJSONArray("lessons")
                jsonObjects.clear()
                var isFree = true
                // isFree ends false if any lesson has buyFlag or vipFlag "1". For example,
                // buyFlags "0", "1", "0" with all vipFlags "0" give false.
                if (jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.get(i) as JSONObject
                        jsonObjects.add(jsonObject)
                        if ("1" == jsonObject.optString("buyFlag") || "1" == jsonObject.optString("vipFlag")) {
                            isFree = false
                        }
                    }
                }

                dataBinding.tvPeopleContent.text = personInfo.peopleContent

                // The adapter is built once over jsonObjects. Later loads refill that list in
                // place and only update the status icon flag.
                if (adapter == null) {
                    adapter =
                        DetailType2_1Adapter(R.layout.item_detail_type2, jsonObjects, false, isFree)
                    dataBinding.rvLessons.layoutManager = LinearLayoutManager(_mActivity)
                    dataBinding.rvLessons.adapter = adapter
                    dataBinding.rvLessons.isNestedScrollingEnabled = false
                } else {
                    adapter?.setShowStatusIcon(isFree)
                }

                // The listener is set again on every detail load.
                adapter?.setOnItemClickListener l@{
                        _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                    SPUtils.getInstance().put("start_audioPage_source", "伴读详情-目录")
                    val lessonItem = jsonObjects[position]

                    // With studyFlag "0" and isPayed() false the tap is ignored. If payedListener
                    // is null, the comparison is false and playback proceeds.
                    if (!TextUtils.equals(lessonItem.getString("studyFlag"), "1") && payedListener?.isPayed() == false) {
                        return@l
                    }
                    System.out.println("RelationGraphFragment correlationAdapter?.setOnItemClickListener")
                    JumpMediaPlayUtil.playLessonWithoutCallback(
                        _mActivity, this,
                        mPresenter as MainPresenter,
                        jsonObjects[position].getString("courseNo"),
                        jsonObjects[position].getString("lessonsNo")
                    )
                }
                if (jsonObjects.isNotEmpty()) {
                    dataBinding.rvLessons.visibility = View.VISIBLE
                    dataBinding.tvLessonTitle.visibility = View.VISIBLE
                } else {
                    dataBinding.rvLessons.visibility = View.GONE
                    dataBinding.tvLessonTitle.visibility = View.GONE
                }
            } catch (ignored: Exception) {
                dataBinding.rvLessons.visibility = View.GONE
                dataBinding.tvLessonTitle.visibility = View.GONE
            }
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun getStatusBarView(): View = dataBinding.topView

    override fun getLayoutId3(): Int {
        // Registration happens here and is paired with the unregister in onDestroyView.
        RxBus.getBus().register(this)
        return R.layout.fragment_relation
    }

    /**
     * 初始化家族选择器
     */
    fun initFamilyPager() {
        familyAdapter = RelationFamilyAdapter(_mActivity)
        dataBinding.familyPager
            .F(familyAdapter)
            .G(false)
            .O { _: View?, position: Int ->
                dataBinding.familyPager.currentItem = position
            }
            .P(resources.getDimensionPixelOffset(R.dimen.dp_2))
            .S(
                resources.getDimensionPixelOffset(R.dimen.dp_135),
                resources.getDimensionPixelOffset(R.dimen.dp_135)
            )
            .M(
                8
            )
            .d(
                RelationScaleInTransformer(0.85f)
            ).U(false)
            .e()
        // currentIndex is set before loadFamilyInfo, which reads it to pick the family to load.
        dataBinding.familyPager.D(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentIndex = position
                familyAdapter?.setSelectedPosition(position)
                // 刷新家族
                loadFamilyInfo()
            }
        })
    }

    companion object {
        /**
         * Builds the fragment with courseNo stored in its arguments under the key "courseNo".
         */
        fun newInstance(courseNo: String): RelationGraphFragment {

            val args = Bundle()

            args.putString("courseNo", courseNo)

            val fragment = RelationGraphFragment()
            fragment.arguments = args
            return fragment

        }
    }
}
