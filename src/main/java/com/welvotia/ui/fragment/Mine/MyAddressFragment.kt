/*
 * Lists the user's saved addresses and, depending on how the page was opened, either returns a
 * tapped address to the caller or opens the editor for it. When the view is first set up, the
 * isFromAddress argument is read into fromAddress before initData loads and shows the list.
 * initData fetches the list through the presenter, parses it, and wires the adapter's click,
 * delete and edit callbacks. The add and edit screens are started with the shared requestCode, and
 * a RESULT_OK coming back for that code runs initData again to reload the list.
 */
package com.welvotia.ui.fragment.Mine

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Config
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.address.MyAddressAdapter
import com.welvotia.bean.MyAddressBean
import com.welvotia.databinding.FragmentMyAddressBinding
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import org.json.JSONObject

class MyAddressFragment : MVPDataBindBaseFragment<FragmentMyAddressBinding, MainPresenter>(), View.OnClickListener {
    /**
     * Set once in onLazyInitView, before the first initData call, and read by every item click to
     * pick between returning the address and editing it.
     */
    private var fromAddress = false
    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun onFragmentResult(reqCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(reqCode, resultCode, data)
        // Results with another request code, or with any result other than RESULT_OK, leave the
        // current list as it is.
        if (reqCode == requestCode && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    override fun onClick(v: View?) {
        if (v == dataBinding.btnAdd) {
            // Adding uses the same requestCode as editing, so a successful return from either
            // reloads the list.
            startFragmentWithPop(EditAddressFragment.newInstance(""), requestCode)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar, "我的地址", R.mipmap.back)
        dataBinding.btnAdd.setOnClickListener(this)
        val bundle = arguments
        // If there are no arguments, as with newInstance(), or the key is absent, fromAddress
        // stays false and item clicks open the editor.
        fromAddress = bundle?.getBoolean("isFromAddress") ?: false
        initData()
    }

    /**
     * Each call builds a new layout manager, adapter and set of listeners, so every callback works
     * on the dataList and adapter from its own call.
     */
    private fun initData() {
        presenter.loadAddressList { response ->
            val dataArray = JsonUtils.parseArray(response)
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // MyAddressBean objects instead of generic maps.
            val dataList: ArrayList<MyAddressBean> = Gson().fromJson(dataArray.toString(), object : TypeToken<ArrayList<MyAddressBean>>() {}.type)
            dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
            val adapter = MyAddressAdapter(dataList)
            dataBinding.recyclerView.adapter = adapter
            adapter.setItemClickListener {
                if (fromAddress) {
                    // Opened for picking an address: hand the chosen one back and close
                    val bean = dataList[it]
                    val bundle = Bundle()
                    bundle.putString("receipt_name", bean.receiptName)
                    bundle.putString("receipt_phone", bean.receiptPhone)
                    // Province, city, county and town are joined with no separator into a single
                    // area string.
                    bundle.putSerializable("receipt_area", "" + bean.receiptProvince + bean.receiptCity + bean.receiptCounty + bean.receiptTown)
                    bundle.putSerializable("receipt_address", bean.receiptAddress)
                    loadRootFragmentWithArgs(Activity.RESULT_OK, bundle)
                    popFragment()
                } else {
                    startFragmentWithPop(EditAddressFragment.newInstance(dataList[it].addressId), requestCode)
                }
            }
            adapter.setButtonClickListener(object : MyAddressAdapter.OnButtonClickListener {
                override fun onDelete(position: Int) {
                    // The row is removed only when the response's code field equals Config.okCode;
                    // any other code leaves the list unchanged.
                    presenter.deleteAddress(dataList[position].addressId) {
                        val json = JSONObject(it)
                        val code = json.optInt(Config.codeKey)
                        if (code == Config.okCode) {
                            adapter.removeItem(position)
                            // Redraws item decorations so they match the positions that remain
                            // after the removal.
                            dataBinding.recyclerView.invalidateItemDecorations()
                        }
                    }
                }

                override fun onEdit(position: Int) {
                    startFragmentWithPop(EditAddressFragment.newInstance(dataList[position].addressId), requestCode)
                }
            })
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
        // Hides the floating audio player every time this page becomes visible.
        FloatAudioPlayerViewManager.hideView()
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_my_address
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    companion object {
        /**
         * A single shared value of 1 is used for every editor launch and is matched again in
         * onFragmentResult.
         */
        var requestCode = 1

        @JvmStatic
        fun newInstance() = MyAddressFragment()

        @JvmStatic
        fun newInstanceFromAddress(isNeedResult: Boolean): MyAddressFragment {
            val bundle = Bundle()
            bundle.putBoolean("isFromAddress", isNeedResult)
            val fragment = MyAddressFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
