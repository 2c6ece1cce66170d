/*
 * Models a province, city, district and town tree. A province holds named cities, each city holds
 * named districts in its area list, and each district holds town name strings.
 */
package com.welvotia.bean;

import java.util.List;

public class ProvinceModel {
    private String name;
    private List<CityModel> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCity() {
        return city;
    }

    public void setCity(List<CityModel> city) {
        this.city = city;
    }

    /**
     * Inner, non-static classes, so each DistrictModel or CityModel instance needs an enclosing
     * ProvinceModel instance; outside this class it must be created through an outer object.
     */
    public class DistrictModel {
        private String name;
        private List<String> town;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getTown() {
            return town;
        }

        public void setTown(List<String> town) {
            this.town = town;
        }
    }

    public class CityModel {
        private String name;
        private List<DistrictModel> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DistrictModel> getArea() {
            return area;
        }

        public void setArea(List<DistrictModel> area) {
            this.area = area;
        }
    }
}
