/*
 * Lets the user fill in an address and saves it either as a new entry or as an edit of an existing
 * one. onLazyInitView reads "addressId" from the arguments. With an id it loads that address and
 * fills the form when the response arrives; without one it starts from an empty MyAddressBean. The
 * region popup writes its four picked values into that bean. The save button checks the fields in
 * order, sends the bean's region values with the typed fields, and then passes a success flag on
 * in a Bundle under "result" before popping.
 */
package com.welvotia.ui.fragment.Mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Config
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.bean.MyAddressBean
import com.welvotia.databinding.FragmentEditAddressBinding
import com.welvotia.ui.view.pop.AddressChangePOP
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 地址编辑界面
 */
class EditAddressFragment : MVPDataBindBaseFragment<FragmentEditAddressBinding, MainPresenter>(), View.OnClickListener {
    /**
     * Source of the region values sent on save. It is null while an existing address is still
     * loading, and region picks made in that time are ignored.
     */
    var address: MyAddressBean? = null
    /**
     * An empty value means add, and any other value means editing that id. It is set once in
     * onLazyInitView.
     */
    private var addressId = ""
    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_edit_address
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun onClick(v: View?) {
        if (v == dataBinding.saveButton) {
            val receiptName = dataBinding.editName.text.toString()
            val receiptPhone = dataBinding.editPhoto.text.toString()
            val addressText = dataBinding.tvAddress.text.toString()
            val addressDetail = dataBinding.editDetail.text.toString()
            // The checkbox maps to 1 or 0, the same scale the load step compares against when it
            // ticks the box.
            val isDefault = if (dataBinding.checkBoxDefault.isChecked) 1 else 0
            // Only the first empty field is reported. For example, an empty name together with an
            // empty phone shows only the name message.
            if (TextUtils.isEmpty(receiptName)) {
                ToastUtils.showShortToast("请输入姓名")
            } else if (TextUtils.isEmpty(receiptPhone)) {
                ToastUtils.showShortToast("请输入手机号")
            } else if (TextUtils.isEmpty(addressText)) {
                ToastUtils.showShortToast("请选择地区")
            } else if (TextUtils.isEmpty(addressDetail)) {
                ToastUtils.showShortToast("请输入详细地址")
            } else {
                // The id passed in the arguments decides the request. An empty id adds a new
                // address; otherwise that address is edited.
                if (TextUtils.isEmpty(addressId)) {
                    presenter.addAddress(receiptName, receiptPhone, address?.receiptProvince, address?.receiptCity, address?.receiptCounty, address?.receiptTown, addressDetail, isDefault) { s: String? ->
                        try {
                            // "result" is true only when the code field equals Config.okCode. A
                            // body that JSONObject cannot parse goes to the catch, shows the JSON
                            // error toast and leaves the form open.
                            val jsonObject = JSONObject(s)
                            val bundle = Bundle()
                            bundle.putBoolean("result", jsonObject.optInt(Config.codeKey) == Config.okCode)
                            loadRootFragmentWithArgs(-1, bundle)
                            popFragment()
                        } catch (e: Exception) {
                            ToastUtils.showShortToastResId(R.string.string_json_error)
                        }
                    }
                } else {
                    presenter.editAddress(addressId, receiptName, receiptPhone, address?.receiptProvince, address?.receiptCity, address?.receiptCounty, address?.receiptTown, addressDetail, isDefault) { s: String? ->
                        try {
                            val jsonObject = JSONObject(s)
                            val bundle = Bundle()
                            bundle.putBoolean("result", jsonObject.optInt(Config.codeKey) == Config.okCode)
                            loadRootFragmentWithArgs(-1, bundle)
                            popFragment()
                        } catch (e: Exception) {
                            ToastUtils.showShortToastResId(R.string.string_json_error)
                        }
                    }
                }
            }
        } else if (v == dataBinding.llAddress) {
            val addressChangePOP = AddressChangePOP(_mActivity, address)
            addressChangePOP.A0()
            addressChangePOP.setOnAddressResultListener { provinceCode: String?, cityCode: String?, areaCode: String?, townCode: String? ->
                if (address == null) return@setOnAddressResultListener
                address?.receiptProvince = provinceCode
                address?.receiptCity = cityCode
                address?.receiptCounty = areaCode
                address?.receiptTown = townCode
                dataBinding.tvAddress.text = "$provinceCode $cityCode $areaCode $townCode"
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar, "编辑地址", R.mipmap.back)
        // A missing or null argument becomes empty, which selects add mode.
        addressId = arguments?.getString("addressId") ?: ""
        if (!TextUtils.isEmpty(addressId)) {
            presenter.loadAddressDetail(addressId) { s: String? ->
                val jsonObject = JsonUtils.parseObject(s) ?: return@loadAddressDetail
                address = Gson().fromJson(jsonObject.toString(), MyAddressBean::class.java)
                dataBinding.editName.setText(address?.receiptName ?: "")
                dataBinding.editPhoto.setText(address?.receiptPhone ?: "")
                // The region row is filled only when a province is present, so an address without
                // one must be picked again before it can be saved.
                if (!TextUtils.isEmpty(address?.receiptProvince)) {
                    dataBinding.tvAddress.text = "${address?.receiptProvince} ${address?.receiptCity} ${address?.receiptCounty} ${address?.receiptTown}"
                }
                dataBinding.editDetail.setText(address?.receiptAddress ?: "")
                dataBinding.checkBoxDefault.isChecked = address?.isDefault == 1
            }
        } else {
            address = MyAddressBean()
        }
        // Listeners are attached before any load completes, so a tap during loading still sees
        // address as null.
        dataBinding.saveButton.setOnClickListener(this)
        dataBinding.llAddress.setOnClickListener(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
        FloatAudioPlayerViewManager.hideView()
    }

    companion object {
        @JvmStatic
        fun newInstance(addressId: String?): EditAddressFragment {
            val bundle = Bundle()
            bundle.putString("addressId", addressId)
            val fragment = EditAddressFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
