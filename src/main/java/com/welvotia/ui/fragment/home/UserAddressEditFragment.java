/*
 * Shows a form for adding or editing a receiving address: name, phone, an area picked as
 * province/city/district, and a detail address. newInstance stores four strings as arguments, and
 * onLazyInitView copies them into the form; newEmptyInstance leaves the form blank. The area
 * picker is built on first use from province.json into three index-aligned lists, and its
 * selection callback reads them back. On save, submitAddress checks the fields in order and, if
 * all pass, hands the same four keys to loadRootFragmentWithArgs and pops this fragment.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.BarUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GetJsonDataUtil;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.bean.CountryInfoBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.blankapp.validation.Rule;
import org.blankapp.validation.ValidationError;
import org.blankapp.validation.ValidationListener;
import org.blankapp.validation.Validator;
import org.json.JSONArray;

/**
 * 添加或编辑收货地址
 */

public class UserAddressEditFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbarGone)
    public Toolbar toolbarGone;

    @BindView(R.id.user_name)
    public EditText mUserNameView;
    @BindView(R.id.user_phone)
    public EditText mUserPhoneView;
    @BindView(R.id.user_area)
    public TextView mUserAreaView;
    @BindView(R.id.user_detail_address)
    public TextView mUserDetailAddressView;
    @BindView(R.id.save_info_btn)
    public TextView mSaveInfoBtnView;

    /**
     * Created in onLazyInitView, which must run before submitAddress uses it.
     */
    public Validator validator;
    public Unbinder unbinder;
    public OptionsPickerView pickerView;

    /**
     * Holds the provinces parsed from province.json. Index i here matches index i in cityNames and
     * areaNames, and the selection callback depends on that alignment.
     */
    public List<CountryInfoBean> countryList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * areaNames.get(i).get(j) holds the district names of city j in province i. These lists are
     * filled only while pickerView is still null, so they are not filled twice.
     */
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    public static UserAddressEditFragment newEmptyInstance() {
        UserAddressEditFragment fragment = new UserAddressEditFragment();
        return fragment;
    }

    /**
     * These keys must match the ones read in onLazyInitView and written in submitAddress.
     */
    public static UserAddressEditFragment newInstance(String userName,
                                                      String userPhone,
                                                      String userArea,
                                                      String userDetailAddress) {
        Bundle bundle = new Bundle();
        bundle.putString("receipt_name", userName);
        bundle.putString("receipt_phone", userPhone);
        bundle.putString("receipt_area", userArea);
        bundle.putString("receipt_address", userDetailAddress);

        UserAddressEditFragment fragment = new UserAddressEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * -调整状态栏透明后的状态栏高度
     */
    public void adjustToolbarHeight() {
        ViewGroup.LayoutParams layoutParams = toolbarGone.getLayoutParams();
        // The hidden toolbar takes the status bar's height, so it needs toolbarGone to be bound
        // already.
        layoutParams.height = BarUtils.getStatusBarHeight();
        toolbarGone.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_address_edit, container, false);
        // Binding must come before adjustToolbarHeight, which reads toolbarGone. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        adjustToolbarHeight();
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.initToolbar(this, toolbar, "地址编辑", R.mipmap.back);
        mUserAreaView.setOnClickListener(this::onAreaClick);
        mSaveInfoBtnView.setOnClickListener(this::onSaveClick);
        validator = new Validator();

        // The pattern ^\d{5,11}$ accepts 5 to 11 digits and nothing else. For example, 13800
        // matches, while 1380 and 138-0000 do not.
        validator.a(Rule.r(mUserPhoneView)
                .l()
                .k("^\\d{5,11}$"));
        // Callback a shows the same phone-format toast whatever errors it receives, and callback b
        // does nothing.
        validator.b(new ValidationListener<View>() {
            @Override
            public void a(List<ValidationError> errors) {
                ToastUtils.showToast("手机号格式不正确");
            }

            @Override
            public void b(View target) {

            }
        });

        Bundle bundle = getArguments();
        // The form is prefilled only when receipt_name is present. The other keys are then read
        // even if they are absent, and a missing one comes back as null.
        if (bundle != null && bundle.containsKey("receipt_name")) {
            mUserNameView.setText(getArguments().getString("receipt_name"));
            mUserPhoneView.setText(getArguments().getString("receipt_phone"));
            mUserAreaView.setText(getArguments().getString("receipt_area"));
            // A prefilled area is shown in black, the same color the picker callback sets after a
            // selection.
            mUserAreaView.setTextColor(getContext().getResources().getColor(R.color.black));
            mUserDetailAddressView.setText(getArguments().getString("receipt_address"));
        }
    }

    private void onAreaClick(View view) {
        hideSoftInput();
        showAddressPicker();
    }

    private void onSaveClick(View view) {
        submitAddress();
    }

    /**
     * Checks run in the order name, phone, area, detail address. The first failure returns after
     * its own toast, so later fields go unchecked. The phone message comes from the validator
     * listener.
     */
    public final void submitAddress() {
        String userName = mUserNameView.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("请填写收货人姓名");
            return;
        }

        if (!validator.c(mUserPhoneView)) {
            return;
        }
        String userPhone = mUserPhoneView.getText().toString();

        String userArea = mUserAreaView.getText().toString();
        // The placeholder 选择省/市/区 counts as no area chosen, so an untouched area field is rejected
        // just like an empty one.
        if (TextUtils.isEmpty(userArea) || "选择省/市/区".equals(userArea)) {
            ToastUtils.showToast("请选择所在地区");
            return;
        }

        String userDetailAddress = mUserDetailAddressView.getText().toString();
        if (TextUtils.isEmpty(userDetailAddress)) {
            ToastUtils.showToast("请输入详细地址，如街道，门牌号等");
            return;
        }

        Bundle args = new Bundle();
        args.putString("receipt_name", userName);
        args.putString("receipt_phone", userPhone);
        args.putString("receipt_area", userArea);
        args.putString("receipt_address", userDetailAddress);

        loadRootFragmentWithArgs(-1, args);
        popFragment();
    }

    /**
     * 解析地址json
     */
    public ArrayList<CountryInfoBean> parseCountryJson(String result) { //Gson 解析
        // Parses each array element with Gson, one at a time. Any exception, such as malformed
        // JSON or a non-object element whose optJSONObject is null, is printed. The provinces
        // parsed before it are still returned, so the list may be partial or empty but is never
        // null.
        ArrayList<CountryInfoBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CountryInfoBean entity = gson.fromJson(data.optJSONObject(i).toString(), CountryInfoBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public final void showAddressPicker() {
        // Everything inside runs only on the first call; later calls reuse the cached picker and
        // lists.
        if (pickerView == null) {
            String result = new GetJsonDataUtil().getJson(getContext(), "province.json");
            ArrayList<CountryInfoBean> allCountryList = parseCountryJson(result);
            countryList = allCountryList;

            //遍历每个省，整理城市与区县数据
            for (int i = 0; i < allCountryList.size(); i++) {
                ArrayList<String> cities = new ArrayList<>();
                ArrayList<ArrayList<String>> areas = new ArrayList<>();
                //获取每个省下面城市列表
                CountryInfoBean item = allCountryList.get(i);
                // Example: a province whose second city has three districts adds its city names to
                // cityNames, and at areaNames index i a list whose element 1 holds those three
                // names.
                for (int j = 0; j < item.getCityList().size(); j++) {
                    cities.add(item.getCityList().get(j).getName());
                    //获取每个省城市下面的区县列表
                    ArrayList<String> area = new ArrayList<>();
                    area.addAll(item.getCityList().get(j).getArea());
                    areas.add(area);
                }
                cityNames.add(cities);
                areaNames.add(areas);
            }

            OnOptionsSelectListener listener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String address = "";
                    // Joins province, city and district with no separator. With options 0, 1, 2
                    // the text is countryList[0]'s picker text + cityNames[0][1] +
                    // areaNames[0][1][2]. A part is empty when its list is empty. The district
                    // guard checks cityNames.size() before calling areaNames.get, which works
                    // because both lists have one entry per province.
                    address = (countryList.size() > 0 ? countryList.get(options1)
                            .getPickerViewText() : "")
                            + (cityNames.size() > 0 && cityNames.get(options1).size() > 0
                            ? cityNames.get(options1).get(options2) : "")
                            + (cityNames.size() > 0
                            && areaNames.get(options1).size() > 0
                            && areaNames.get(options1).get(options2).size() > 0 ?
                            areaNames.get(options1).get(options2).get(options3) : "");
                    mUserAreaView.setTextColor(getContext().getResources().getColor(R.color.black));
                    mUserAreaView.setText(address);
                }
            };

            OptionsPickerBuilder options =
                    new OptionsPickerBuilder(getContext(), listener).e("选择地址")
                            .c(-16777216)
                            .d(-16777216)
                            .b(20);

            pickerView = options.a();
            //三级联动
            pickerView.z(countryList, cityNames, areaNames);
        }
        pickerView.u();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time this fragment becomes visible again, not only the first time.
        FloatAudioPlayerViewManager.hideView();
    }
}
