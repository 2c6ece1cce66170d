/*
 * Holds a country's name and its cities, each city holding a name and a list of area strings, to
 * form a country, city and area tree. The country implements the picker-item interface, so a
 * picker can show it by its name.
 */
package com.welvotia.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CountryInfoBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
