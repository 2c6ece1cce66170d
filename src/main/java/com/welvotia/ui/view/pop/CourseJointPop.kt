/*
 * Shows a popup that lists joint-course books the user can select or deselect, and keeps a price
 * total and a confirm button in line with the current selection. A row click changes that book's
 * selectorType in the shared books list, refreshes the row and calls updatePrice. updatePrice
 * counts the selected books and sets the confirm button's handler again. That handler passes one
 * course number, or several, to goToConfirm, which opens ConfirmFragment on the hosting activity
 * and then closes the popup.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.dy.common.base.activity.MvpBaseActivity
import com.welvotia.R
import com.welvotia.ui.fragment.home.ConfirmFragment
import com.google.gson.Gson

import razerdp.basepopup.BasePopupWindow

class CourseJointPop(context: Context, val courseNo: String, val books: List<JointBean>) : BasePopupWindow(context) {
    lateinit var adapter: JointAdapter

    init {
        val recyclerView = findViewById<RecyclerView>(R.id.rv)
        findViewById<View>(R.id.clRoot).setOnClickListener { dismiss() }
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = JointAdapter(books)
        recyclerView.adapter = adapter
        // selectorType: 1 = selected, 2 = not selected; a click toggles between them
        adapter.setOnItemClickListener { _, _, position ->
            when (books[position].selectorType) {
                // A selectorType other than 1 or 2 matches no branch, so clicking that row changes
                // nothing.
                1 -> {
                    books[position].selectorType = 2
                    adapter.notifyItemChanged(position)
                    updatePrice()
                }
                2 -> {
                    books[position].selectorType = 1
                    adapter.notifyItemChanged(position)
                    updatePrice()
                }
            }
        }
        // Runs once at start so the price and button match the selectorType values the books come
        // in with.
        updatePrice()
    }

    /**
     * Everything is recomputed on each call. The line price is hidden and the button enabled
     * first, then the matching branch changes them and sets a new click listener, so an old
     * selection's listener is not left in place.
     */
    fun updatePrice() {
        var selectedCount = 0
        // Holds the index of the last selected book, which is the only selected book when exactly
        // one is selected.
        var singleSelPosition = -1
        for (i in books.indices) {
            if (books[i].selectorType == 1) {
                selectedCount++
                singleSelPosition = i
            }
        }
        val tvPrice: TextView = findViewById(R.id.tvPrice)
        val tvLinePrice: TextView = findViewById(R.id.tvLinePrice)
        val btnConfirm: Button = findViewById(R.id.btnConfirm)
        tvLinePrice.visibility = View.GONE
        btnConfirm.isEnabled = true
        when {
            selectedCount == 0 -> {
                btnConfirm.isEnabled = false
                tvPrice.text = "0.00"
                // This empty listener replaces any earlier one, so the disabled button keeps no
                // previous selection.
                btnConfirm.setOnClickListener { }
            }
            selectedCount == 1 -> {
                if (singleSelPosition > -1) {
                    tvPrice.text = String.format("%.2f", books[singleSelPosition].linePrice.toDouble())
                    btnConfirm.setOnClickListener {
                        goToConfirm(true, books[singleSelPosition].courseNo)
                    }
                }
            }
            // Example: two selected books priced 10 and 15.5, with line prices 12 and 18, show
            // "25.50" and a struck-through "30.00". Confirm then sends a JSON array of both course
            // numbers.
            selectedCount > 1 -> {
                var price = 0.0
                var linePrice = 0.0
                val classNoList = ArrayList<String>()
                for (i in books.indices) {
                    if (books[i].selectorType == 1) {
                        price += books[i].price.toDouble()
                        linePrice += books[i].linePrice.toDouble()
                        classNoList.add(books[i].courseNo)
                    }
                }
                tvLinePrice.visibility = View.VISIBLE
                tvPrice.text = String.format("%.2f", price)
                tvLinePrice.text = SpanUtils().append(String.format("%.2f", linePrice))
                        .setStrikethrough().create()
                btnConfirm.setOnClickListener {
                    goToConfirm(false, Gson().toJson(classNoList))
                }
            }
        }
    }

    /**
     * When single is true, classes is one course number passed to newInstance. Otherwise it is a
     * JSON array string, passed with this popup's courseNo to newInstanceJoint. The context must
     * be an MvpBaseActivity, or the cast throws.
     */
    fun goToConfirm(single: Boolean, classes: String) {
        if (single) {
            (getContext() as MvpBaseActivity<*>).startFragment(ConfirmFragment.newInstance(classes))
        } else {
            (getContext() as MvpBaseActivity<*>).startFragment(ConfirmFragment.newInstanceJoint(courseNo, classes))
        }
        // The popup is dismissed 200 ms after the fragment is started.
        Handler().postDelayed({ dismiss() }, 200)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_course_joint)
    }

}
