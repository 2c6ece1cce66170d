/*
 * Shows four linked wheels for picking an address from a province, city, district and town tree
 * that the constructor parses from the province2.json asset with Gson. The four index fields hold
 * the current pick at each level; the constructor sets them from the given address, and each
 * wheel's listener updates its own index, rebuilds the lists of every wheel below it and resets
 * those indices to 0. The town list always starts with a placeholder entry at index 0. On confirm,
 * the names at the stored indices go to the registered OnAddressResult.
 */
package com.welvotia.ui.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.GetJsonDataUtil;
import com.welvotia.R;
import com.welvotia.bean.MyAddressBean;
import com.welvotia.bean.ProvinceModel;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddressChangePOP extends BasePopupWindow {

    /**
     * Indices into provinces and its nested lists, and into the wheel lists; townIndex counts the
     * placeholder, so town i sits at i + 1.
     */
    public int provinceIndex = 0, cityIndex = 0, districtIndex = 0, townIndex = 0;
    /**
     * Parsed tree: each province has getCity, each city has getArea, and each area has a getTown
     * list of names.
     */
    public List<ProvinceModel> provinces;
    public OnAddressResult resultListener;
    /**
     * Address used only to preselect the wheels; it may be null.
     */
    public MyAddressBean address;

    public interface OnAddressResult {
        void onResult(String country, String province, String city, String district);
    }

    public AddressChangePOP(Context context, MyAddressBean address1) {
        super(context);
        this.address = address1;
        GetJsonDataUtil jsonDataUtil = new GetJsonDataUtil();
        // The asset JSON is parsed into List<ProvinceModel> through a TypeToken so that Gson keeps
        // the element type.
        String JsonData = jsonDataUtil.getJson(context, "province2.json");
        Gson gson = new Gson();
        provinces = gson.fromJson(JsonData, new TypeToken<List<ProvinceModel>>() {
        }.getType());

        List<String> provincesList = new ArrayList<>();
        List<String> mCityList = new ArrayList<>();
        List<String> mDistrictsList = new ArrayList<>();
        List<String> mTownsList = new ArrayList<>();
        // Preselect path. Names are matched with equals; a level with no match keeps index 0, and
        // the levels below are then read under that entry. Example: a province found at index 5
        // makes the city list come from province 5.
        if (address != null && !TextUtils.isEmpty(address1.getReceiptProvince())) {
            // Fills the province names and finds the index in one pass; with duplicate names, the
            // last match wins.
            for (int i = 0; i < provinces.size(); i++) {
                ProvinceModel model = provinces.get(i);
                provincesList.add(model.getName());
                if (model.getName().equals(address1.getReceiptProvince())) {
                    provinceIndex = i;
                }
            }
            for (int i = 0; i < provinces.get(provinceIndex).getCity().size(); i++) {
                ProvinceModel.CityModel model = provinces.get(provinceIndex).getCity().get(i);
                mCityList.add(model.getName());
                if (model.getName().equals(address1.getReceiptCity())) {
                    cityIndex = i;
                }
            }
            for (int i = 0; i < provinces.get(provinceIndex).getCity().get(cityIndex).getArea().size(); i++) {
                ProvinceModel.DistrictModel districtModel = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(i);
                mDistrictsList.add(districtModel.getName());
                if (districtModel.getName().equals(address1.getReceiptCounty())) {
                    districtIndex = i;
                }
            }
            mTownsList.add("暂不选择");
            for (int i = 0; i < provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(districtIndex).getTown().size(); i++) {
                String townModel = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(districtIndex).getTown().get(i);
                mTownsList.add(townModel);
                if (townModel.equals(address1.getReceiptTown())) {
                    // the first wheel entry is the "no selection" placeholder
                    townIndex = i + 1;
                }
            }
        } else {
            // With no address province, every level shows the lists under the first entry and all
            // indices stay 0.
            for (ProvinceModel model : provinces) {
                provincesList.add(model.getName());
            }
            for (ProvinceModel.CityModel model : provinces.get(0).getCity()) {
                mCityList.add(model.getName());
            }
            for (ProvinceModel.DistrictModel model : provinces.get(0).getCity().get(0).getArea()) {
                mDistrictsList.add(model.getName());
            }
            mTownsList.add("暂不选择");
            for (String model : provinces.get(0).getCity().get(0).getArea().get(0).getTown()) {
                mTownsList.add(model);
            }
        }
        WheelView pickerViewCountry = (WheelView) i(R.id.pickerView_country);
        WheelView pickerViewProvince = (WheelView) i(R.id.pickerView_province);
        WheelView pickerViewCity = (WheelView) i(R.id.pickerView_city);
        WheelView pickerViewDistrict = (WheelView) i(R.id.pickerView_district);
        i(R.id.tvConFirm).setOnClickListener(v -> {
            onConfirm(pickerViewCountry, pickerViewProvince, pickerViewCity, pickerViewDistrict, v);
        });
        i(R.id.tvCancel).setOnClickListener(v -> {
            onCancelClick(v);
        });
        // Non-cyclic wheels stop at their first and last entries.
        pickerViewCountry.setCyclic(false);
        pickerViewProvince.setCyclic(false);
        pickerViewCity.setCyclic(false);
        pickerViewDistrict.setCyclic(false);
        // Wheel lists from top to bottom: province, city, district and town names; the change
        // handlers clear and refill these same list objects.
        pickerViewCountry.setAdapter(new ArrayWheelAdapter<>(provincesList));
        pickerViewProvince.setAdapter(new ArrayWheelAdapter<>(mCityList));
        pickerViewCity.setAdapter(new ArrayWheelAdapter<>(mDistrictsList));
        pickerViewDistrict.setAdapter(new ArrayWheelAdapter<>(mTownsList));

        pickerViewCountry.setCurrentItem(provinceIndex);
        pickerViewProvince.setCurrentItem(cityIndex);
        pickerViewCity.setCurrentItem(districtIndex);
        pickerViewDistrict.setCurrentItem(townIndex);
        // Each handler rebuilds only the levels below its own wheel.
        pickerViewCountry.setOnItemSelectedListener(index -> {
            onProvinceSelected(mCityList, pickerViewProvince, mDistrictsList, pickerViewCity, mTownsList, pickerViewDistrict, index);
        });

        pickerViewProvince.setOnItemSelectedListener(index -> {
            onCityChanged(mDistrictsList, pickerViewCity, mTownsList, pickerViewDistrict, index);
        });
        pickerViewCity.setOnItemSelectedListener(index -> {
            onDistrictChanged(mTownsList, pickerViewDistrict, index);
        });
        pickerViewDistrict.setOnItemSelectedListener(index -> {
            onTownChanged(index);
        });
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.pop_address);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.getDismissAnimation();
    }

    /**
     * Without a listener, confirm does nothing.
     */
    public void setOnAddressResultListener(OnAddressResult resultListener) {
        this.resultListener = resultListener;
    }


    private void onCancelClick(View v) {
        d();
    }

    public void onProvinceSelected(List<String> mCityList, WheelView pickerViewProvince, List<String> mDistrictsList, WheelView pickerViewCity,
                                   List<String> mTownsList, WheelView pickerViewDistrict, int index) {
        onProvinceChanged(mCityList, pickerViewProvince, mDistrictsList, pickerViewCity, mTownsList, pickerViewDistrict, index);
    }

    public void onConfirm(WheelView pickerViewCountry, WheelView pickerViewProvince, WheelView pickerViewCity, WheelView pickerViewDistrict, View v) {
        confirmSelection(pickerViewCountry, pickerViewProvince, pickerViewCity, pickerViewDistrict, v);
    }


    private void confirmSelection(WheelView pickerViewCountry, WheelView pickerViewProvince,
                                  WheelView pickerViewCity, WheelView pickerViewDistrict, View v) {
        // Reads the stored indices, not the wheels' positions; the item-selected listeners keep
        // the two in step.
        String countryText = (String) pickerViewCountry.getAdapter().getItem(provinceIndex);
        String provinceText = (String) pickerViewProvince.getAdapter().getItem(cityIndex);
        String cityText = (String) pickerViewCity.getAdapter().getItem(districtIndex);
        String districtText = (String) pickerViewDistrict.getAdapter().getItem(townIndex);
        if (resultListener != null) {
            // The listener gets the province, city, district and town names, in that order, in its
            // country, province, city and district parameters.
            resultListener.onResult(countryText, provinceText, cityText, districtText);
            d();
        }
    }


    /**
     * Order matters: cityIndex and districtIndex are reset to 0 before the next level is read, so
     * indices from the old province never reach into the new one's lists.
     */
    private void onProvinceChanged(List<String> mCityList, WheelView pickerViewProvince,
                                   List<String> mDistrictsList, WheelView pickerViewCity,
                                   List<String> mTownsList, WheelView pickerViewDistrict, int optionsCity) {
        provinceIndex = optionsCity;
        mCityList.clear();
        for (ProvinceModel.CityModel model : provinces.get(provinceIndex).getCity()) {
            mCityList.add(model.getName());
        }
        pickerViewProvince.setAdapter(new ArrayWheelAdapter<>(mCityList));
        // Moves the wheel to 0 to match the reset cityIndex.
        pickerViewProvince.setCurrentItem(0);
        cityIndex = 0;

        mDistrictsList.clear();
        for (ProvinceModel.DistrictModel model : provinces.get(provinceIndex).getCity().get(cityIndex).getArea()) {
            mDistrictsList.add(model.getName());
        }
        pickerViewCity.setAdapter(new ArrayWheelAdapter<>(mDistrictsList));
        pickerViewCity.setCurrentItem(0);
        districtIndex = 0;

        mTownsList.clear();
        // The placeholder is re-added first so that index 0 stays the no-selection entry.
        mTownsList.add("暂不选择");
        for (String model : provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(districtIndex).getTown()) {
            mTownsList.add(model);
        }
        pickerViewDistrict.setAdapter(new ArrayWheelAdapter<>(mTownsList));
        pickerViewDistrict.setCurrentItem(0);
        townIndex = 0;
    }

    private void onCityChanged(List<String> mDistrictsList, WheelView pickerViewCity,
                               List<String> mTownsList, WheelView pickerViewDistrict, int optionsDistrict) {
        // Same cascade as onProvinceChanged, starting one level lower; provinceIndex keeps its
        // value.
        cityIndex = optionsDistrict;
        mDistrictsList.clear();
        for (ProvinceModel.DistrictModel model : provinces.get(provinceIndex).getCity().get(cityIndex).getArea()) {
            mDistrictsList.add(model.getName());
        }
        pickerViewCity.setAdapter(new ArrayWheelAdapter<>(mDistrictsList));
        pickerViewCity.setCurrentItem(0);
        districtIndex = 0;
        mTownsList.clear();
        mTownsList.add("暂不选择");
        for (String model : provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(districtIndex).getTown()) {
            mTownsList.add(model);
        }
        pickerViewDistrict.setAdapter(new ArrayWheelAdapter<>(mTownsList));
        pickerViewDistrict.setCurrentItem(0);
        townIndex = 0;
    }

    private void onDistrictChanged(List<String> mTownsList, WheelView pickerViewDistrict, int optionsTown) {
        // Only the town wheel is rebuilt, and its pick resets to the placeholder.
        districtIndex = optionsTown;
        mTownsList.clear();
        mTownsList.add("暂不选择");
        for (String model : provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(districtIndex).getTown()) {
            mTownsList.add(model);
        }
        pickerViewDistrict.setAdapter(new ArrayWheelAdapter<>(mTownsList));
        pickerViewDistrict.setCurrentItem(0);
        townIndex = 0;
    }

    private void onTownChanged(int optionsTown) {
        // Stored as the wheel index, so 0 means the placeholder and town i is i + 1.
        townIndex = optionsTown;
    }

}
