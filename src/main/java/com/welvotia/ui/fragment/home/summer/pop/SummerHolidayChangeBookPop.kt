/*
 * Shows a popup listing courses the user can switch to, fetched from the server when the popup is
 * built. The init block sizes the list by mode and then calls requestCourses. requestCourses picks
 * an endpoint from mode, posts an empty JSON body and routes the reply to onCoursesResponse or
 * onCoursesError. onBooksLoaded parses the body into CourseInfoBean items, fills the RecyclerView
 * and gives nowCourseNo to the adapter. A row tap passes the chosen courseNo and the same mode
 * back through select.
 */
package com.welvotia.ui.fragment.home.summer.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.interfase.ServerApi
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.TransformerUtils
import com.dy.common.util.UrlConfigString
import com.welvotia.R
import com.welvotia.model.SummerHolidayModel.CourseInfoBean
import com.welvotia.ui.fragment.home.summer.adapter.SummerHolidayChangeBookAdapter
import com.lzy.okgo.model.Response
import io.reactivex.functions.Consumer
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow

/**
 * 选择想要修改的课程
 */
class SummerHolidayChangeBookPop(
    private val context: Context,
    val mode: Int,
    private val nowCourseNo: String,
    val select: (String, Int) -> Unit
) : BasePopupWindow(context) {
    /**
     * Property initializers run before the init block, so recyclerView is already bound when init
     * reads its layout params.
     */
    private var recyclerView: RecyclerView = findViewById(R.id.recyclerView)

    init {
        findViewById<View>(R.id.flX)
            .setOnClickListener { v: View -> onCloseClick(v) }
        //大小
        val params =
            recyclerView.layoutParams as ConstraintLayout.LayoutParams
        // Mode 1 gets a height scaled to the screen height, e.g. on a 2000 px screen 2000 ×
        // 0.4408867 = 881.77, truncated to 881 px; every other mode uses the fixed dp_176
        // dimension.
        if (mode == 1) {
            params.height =
                (ScreenUtils.getScreenHeight() * 0.4408867f).toInt()
        } else {
            params.height = context.resources.getDimension(R.dimen.dp_176).toInt()
        }
        recyclerView.layoutParams = params
        requestCourses()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onBooksLoaded(content: String?) {
        // If parseArray yields null the popup closes without any toast, unlike the empty-list case
        // below.
        val result = JsonUtils.parseArray(content) ?: run {
            dismiss()
            return
        }
        val books = GsonUtils.fromJsonList(
            result.toString(), CourseInfoBean::class.java
        )
        // This reads as (books?.size ?: 0) > 0, so a null list and an empty list both take the
        // else branch.
        if (books?.size ?: 0 > 0) {
            val adapter = SummerHolidayChangeBookAdapter(nowCourseNo, books)
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View?, position: Int ->
                this.onBookClick(
                    books,
                    adapter1,
                    view,
                    position
                )
            }
        } else {
            ToastUtils.showShortToast("获取更多课程失败")
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_home_summer_change_course)
    }

    /**
     * The Disposable returned by subscribe is not kept; the annotation silences lint's check for
     * that unused result.
     */
    @SuppressLint("CheckResult")
    private fun requestCourses() {
        // Only modes 5 and 1 have endpoints; any other mode shows a toast, dismisses and yields an
        // empty url, which the check below turns into a second dismiss and no request.
        val url = when (mode) {
            5 -> "/appv2/summer/getChoseCourse"
            1 -> {
                //获取VIP课程列表
                "/appv2/summer/getChoseVipCourse"
            }
            else -> {
                ToastUtils.showShortToast("没有更多课程")
                this.dismiss()
                ""
            }
        }
        if (TextUtils.isEmpty(url)) {
            dismiss()
        } else {
            ServerApi.postJson(String::class.java, JSONObject(), UrlConfigString.getBaseUrl() + url)
                .compose(TransformerUtils.ioToMainTransformer()).subscribe(Consumer { response: Response<String> ->
                    onCoursesResponse(response)
                }, Consumer { throwable: Throwable -> onCoursesError(throwable) })

        }
    }

    private fun onCoursesResponse(response: Response<*>?) {
        onBooksLoaded(response?.body() as String?)
    }

    private fun onCoursesError(throwable: Throwable) {
        dismiss()
        ToastUtils.showShortToast("获取更多课程失败")
    }

    private fun onBookClick(
        dataList: MutableList<CourseInfoBean>,
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Reports the tapped row's courseNo together with this popup's mode; this method does not
        // dismiss the popup.
        select(dataList[position].courseNo, mode)
    }
}
