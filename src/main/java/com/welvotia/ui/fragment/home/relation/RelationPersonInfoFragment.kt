/*
 * Shows a horizontal strip of persons and, for the selected one, a detail panel with a text, an
 * optional bust image and a list of lessons. onLazyInitView reads peopleNo from the arguments,
 * builds the strip and loads the full person list, then marks the matching entry. A tap, a settled
 * snap scroll, becoming visible or an RxBus event on "playIndexStatuID_KEY" each reload the detail
 * for the current peopleNo. The mutable fields peopleNo, currentIndex, hasBust and jsonObjects are
 * shared by these callbacks. A tap on a lesson is gated by checkPayed unless its studyFlag is "1".
 */
package com.welvotia.ui.fragment.home.relation

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.welvotia.R
import com.welvotia.adapter.home.DetailType2_1Adapter
import com.welvotia.databinding.FragmentRelationPersonInfoBinding
import com.welvotia.model.RelationModel.HistoryPersonInfoBean
import com.welvotia.model.RelationModel.PersonBean
import com.welvotia.ui.fragment.home.listener.ICheckPayed
import com.welvotia.ui.fragment.home.relation.adapter.RelationPersonAdapter
import com.welvotia.util.GlideUtils
import com.welvotia.util.JumpMediaPlayUtil
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import org.json.JSONObject

class RelationPersonInfoFragment : MVPDataBindBaseFragment<FragmentRelationPersonInfoBinding, MainPresenter>() {
    companion object {
        /**
         * The number is stored under the "peopleNo" key, which onLazyInitView and onSupportVisible
         * read back.
         */
        fun newInstance(peopleNo: String): RelationPersonInfoFragment {
            val args = Bundle()
            args.putString("peopleNo", peopleNo)
            val fragment = RelationPersonInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    //region 人物列表适配器
    var personAdapter: RelationPersonAdapter? = null
    //endregion

    //region 人物目录列表适配器
    private var detailAdapter: DetailType2_1Adapter? = null
    //endregion

    var checkPayed: ICheckPayed?=null

    //region 人物列表数据
    val personList = arrayListOf<PersonBean>()
    //endregion

    //region 人物列表中当前选中下标
    var currentIndex = -1
    //endregion

    //region 人物编号
    var peopleNo = "-1"
    //endregion


    val jsonObjects=ArrayList<JSONObject>()

    //是否有胸像
    var hasBust=true

    /**
     * The arguments are read again only while peopleNo is still "-1". A person picked in the strip
     * therefore stays selected when the fragment becomes visible again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (peopleNo == "-1"){
            peopleNo = arguments?.getString("peopleNo") ?: "-1"
        }
        loadPeopleDetail()
    }

    /**
     * The payload is ignored, so any post on this tag simply refreshes the detail of the current
     * person.
     */
    @Subscribe(tags = [Tag("playIndexStatuID_KEY")])
    fun playIndexStatuID_KEY(statu:String) {
        loadPeopleDetail()
    }

    /**
     * RxBus is registered here and unregistered in onDestroyView, so the subscriber is active only
     * while the view exists.
     */
    override fun getLayoutId3(): Int {
        registerRxBus()
        return R.layout.fragment_relation_person_info
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // initPersonRecyclerView must run before loadAllPersonData, because the list callback
        // notifies personAdapter and scrolls rvPerson.
        peopleNo = arguments?.getString("peopleNo") ?: "-1"
        //region 初始化人物列表
        initPersonRecyclerView()
        //endregion


        loadAllPersonData()

        //region 事件处理
        dataBinding.ivBack.setOnClickListener(this::onBackClick)
        dataBinding.ivClose.setOnClickListener(this::onCloseClick)
        // Only scrollY is used by the handler. The other values are passed through unchanged.
        dataBinding.scrollView.setOnScrollChangeListener {
                v: NestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->  onNestedScrollChanged(
            v,
            scrollX,
            scrollY,
            oldScrollX,
            oldScrollY
        )

        }
        //endregion

    }

    private fun onNestedScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // At the very top, a person with a bust shows the floating back icon over the image, and
        // one without a bust shows the title bar. Any other scroll offset always shows the title
        // bar.
        if (scrollY == 0){//滚到顶部
            if (hasBust){
                dataBinding.layoutTitle.visibility= View.GONE
                dataBinding.ivBack.visibility=View.VISIBLE
            }else{
                dataBinding.layoutTitle.visibility= View.VISIBLE
                dataBinding.ivBack.visibility=View.GONE
            }



        }else{
            dataBinding.layoutTitle.visibility= View.VISIBLE
            dataBinding.ivBack.visibility=View.GONE
        }
    }

    /**
     * The list is loaded once per view creation. A null or empty array shows a toast and closes
     * the fragment.
     */
    private fun loadAllPersonData() {
        presenter.loadPeopleList {
            JsonUtils.parseArray(it).let { jsonArray ->
                if (jsonArray != null && jsonArray.length() > 0){
                    personList.clear()
                    personList.addAll(GsonUtils.fromJsonList(jsonArray.toString(), PersonBean::class.java))
                    personAdapter?.notifyDataSetChanged()
                    // The loop does not stop at the first match, so with duplicate numbers the
                    // last match wins. For example, with 10 persons, index 8 (> 7) jumps to the
                    // end, index 5 smooth-scrolls to 7, and index 0 to 2 does not scroll.
                    personList.forEachIndexed { index, personBean ->
                        if (TextUtils.equals(personBean.peopleNo, peopleNo)){
                            currentIndex = index
                            if (currentIndex > personList.size - 3){
                                dataBinding.rvPerson.scrollToPosition(personList.size - 1)
                            }else if (currentIndex > 2){
                                dataBinding.rvPerson.smoothScrollToPosition(currentIndex + 2)
                            }

                            personAdapter?.setSelectedPosition(currentIndex)
                        }
                    }
                }else{
                    ToastUtils.showShortToast("获取人物简介失败，请稍候再试")
                    popFragment()
                }
            }
        }
    }

    /**
     * 加载人物信息
     */
    private fun loadPeopleDetail() {
        // "-1" means no person is known yet, so no request is sent.
        if ("-1" == peopleNo) return
        presenter.loadPeopleDetail(peopleNo){
            // flag stays true only if no lesson has buyFlag or vipFlag equal to "1". For lessons
            // [{buyFlag:"0",vipFlag:"0"},{buyFlag:"1"}], flag becomes false. It is passed to the
            // adapter as its status-icon switch.
            var flag=true
            val obj= JsonUtils.parseObject(it)
            try {
                val headerBean=Gson().fromJson(obj.toString(), HistoryPersonInfoBean::class.java)
                // optJSONArray yields null when "lessons" is missing. Then length() throws, and
                // the catch hides the lesson section after the name, text and bust have already
                // been updated.
                val jsonArray=obj.optJSONArray("lessons")


                dataBinding.tvContent.text=headerBean.peopleContent



                // An empty or null peopleBust means no image, and onNestedScrollChanged reuses
                // this flag.
                hasBust=!TextUtils.isEmpty(headerBean.peopleBust)


                val lp = dataBinding.clContent.layoutParams as ConstraintLayout.LayoutParams

                if (hasBust){

                    dataBinding.ivBack.visibility=View.VISIBLE
                    dataBinding.layoutTitle.visibility=View.GONE

                    dataBinding.clContent.setBackgroundResource(R.mipmap.relation_info_dialog_bg)
                    // With a bust, the content card is pushed down by the dp_442 dimension so the
                    // image above it stays visible.
                    lp.topMargin = _mActivity.resources.getDimension(R.dimen.dp_442).toInt()

                    dataBinding.ivCover.visibility=View.VISIBLE
                    GlideUtils.displayUrl(headerBean.peopleBust, dataBinding.ivCover)

                }else{
                    dataBinding.ivBack.visibility=View.GONE
                    dataBinding.layoutTitle.visibility=View.VISIBLE
                    dataBinding.clContent.setBackgroundColor(Color.WHITE)
                    lp.topMargin = 0

                    dataBinding.ivCover.visibility=View.GONE
                }
                dataBinding.tvName.text=headerBean.peopleName


                // Assigning the layout params back applies the changed topMargin.
                dataBinding.clContent.layoutParams = lp

                // The list is cleared and refilled in place, so its identity never changes between
                // loads.
                jsonObjects.clear()
                val length=jsonArray.length()

                if (length > 0){
                    for (index in 0 until length){
                        // A non-object entry fails this cast and lands in the catch below.
                        val jsonObject=jsonArray.get(index) as JSONObject
                        jsonObjects.add(jsonObject)
                        if ("1" == jsonObject.optString("buyFlag") || "1" == jsonObject.optString("vipFlag")) {
                            flag = false
                        }
                    }
                }
                //制作列表
                if (detailAdapter == null){
                    detailAdapter = DetailType2_1Adapter(R.layout.item_detail_type2, jsonObjects,false, flag)

                    dataBinding.rvLessons.layoutManager = LinearLayoutManager(activity)
                    dataBinding.rvLessons.adapter = detailAdapter
                    dataBinding.rvLessons.isNestedScrollingEnabled=false


                }else{
                    detailAdapter?.setShowStatusIcon(flag)
                }
                // The click listener is set again on every load.
                detailAdapter?.setOnItemClickListener(this::onDetailItemClick)
                if (jsonObjects.isEmpty()){
                    dataBinding.tvLessonTitle.visibility= View.GONE
                    dataBinding.rvLessons.visibility= View.GONE
                }else {
                    dataBinding.tvLessonTitle.visibility= View.VISIBLE
                    dataBinding.rvLessons.visibility= View.VISIBLE
                }
            } catch (e: Exception) {
                dataBinding.tvLessonTitle.visibility= View.GONE
                dataBinding.rvLessons.visibility= View.GONE
            }
        }
    }

    private fun onDetailItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A source marker for the audio page is saved before any playback starts.
        SPUtils.getInstance().put("start_audioPage_source", "伴读详情-目录")
        val jsonObject=jsonObjects[position]
        val studyFlag=jsonObject.getString("studyFlag")
        // Lessons with studyFlag "1" skip the payment check. Otherwise, only an explicit false
        // from checkPayed blocks the tap, so a null checkPayed lets it through.
        if ("1"!=studyFlag){
            if (checkPayed?.isPayed() == false){//没购买拦截
                return
            }
        }
        println("RelationPersonInfoFragment correlationAdapter?.setOnItemClickListener")
        // getString throws JSONException if courseNo or lessonsNo is absent.
        JumpMediaPlayUtil.playLessonWithoutCallback(
            activity,
            this,
            presenter,
            jsonObjects[position].getString("courseNo"),
            jsonObjects[position].getString("lessonsNo")
        )

    }


    override fun onDestroyView() {
        // This balances the registerRxBus call made in getLayoutId3.
        super.onDestroyView()
        unregisterRxBus()
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }


    //region 初始化人物RecyclerView
    private fun initPersonRecyclerView() {
        // The snap helper settles one item into place. When scrolling goes idle, the snapped
        // view's adapter position becomes the new selection.
        val snapHelper = LinearSnapHelper()
        personAdapter = RelationPersonAdapter(personList)
        dataBinding.rvPerson.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(dataBinding.rvPerson)
        dataBinding.rvPerson.adapter = personAdapter
        dataBinding.rvPerson.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.childCount > 0) {
                        try {
                            val view = snapHelper.findSnapView(recyclerView.layoutManager)
                            val itemPosition: Int? =
                                (view?.layoutParams as? RecyclerView.LayoutParams)?.viewAdapterPosition
                            // The detail is reloaded only when the settled position differs from
                            // currentIndex. A null position is stored as -1, which equals
                            // NO_POSITION, so nothing further happens.
                            if (currentIndex != itemPosition) {
                                currentIndex = itemPosition ?: -1
                                if (currentIndex != RecyclerView.NO_POSITION){
                                    personAdapter?.setSelectedPosition(currentIndex)
                                    peopleNo = personList[currentIndex].peopleNo
                                    loadPeopleDetail()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        })
        personAdapter?.setOnItemClickListener(this::onPersonItemClick)
    }
    //endregion

    //region RecyclerView的Item点击事件
    private fun onPersonItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The scroll target depends on the tap direction, keeping two neighbours visible on the
        // side of travel. With 10 persons, a tap from 3 to 5 smooth-scrolls to 7, and a tap from 6
        // to 4 smooth-scrolls to 2.
        val slideToLeft = position > currentIndex
        currentIndex  = position
        // Indices past size - 3 jump straight to the last item. Indices 0 to 2 need no scroll.
        if (currentIndex > personList.size - 3){
            dataBinding.rvPerson.scrollToPosition(personList.size - 1)
        }else if (currentIndex > 2){
            if (slideToLeft){
                dataBinding.rvPerson.smoothScrollToPosition(currentIndex + 2)
            }else{
                dataBinding.rvPerson.smoothScrollToPosition(currentIndex - 2)
            }
        }
        personAdapter?.setSelectedPosition(currentIndex)
        peopleNo = personList[currentIndex].peopleNo
        loadPeopleDetail()
    }
    //endregion

    //region 返回按钮点击事件
    private fun onBackClick(view: View) {
        // The back icon and the close icon both leave through popFragment.
        popFragment()
    }
    //endregion

    private fun onCloseClick(view: View) {
        popFragment()
    }


}
