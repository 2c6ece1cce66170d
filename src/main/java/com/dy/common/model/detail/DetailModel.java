/*
 * Holds the details of one course. This covers name, cover, descriptions, teaching and
 * registration times, prices, location by province, city and region, status flags and a list of
 * AttachmentDetail records. Every accessor reads or writes its field directly with no checks, so
 * times and prices stay as the strings they were set to. Int and boolean fields read as 0 and
 * false until set.
 */
package com.dy.common.model.detail;

import java.util.List;

public class DetailModel {
    public String longDescription;
    /**
     * Times are kept as strings and never parsed here, so any ordering or comparison is left to
     * the caller.
     */
    public String teachEndTime;
    public String registerEndTime;
    /**
     * Int fields such as this one read as 0 when never set, so 0 and a missing value look the
     * same.
     */
    public int contentType;
    public String registerStartTime;
    /**
     * Status values are plain ints, with no fixed set of values checked here.
     */
    public int topStatus;
    public int mustSeeStatus;
    /**
     * Prices are strings, so arithmetic or comparison needs them converted first.
     */
    public String originalPrice;
    /**
     * courseId and courseTypeId are ints, while the ids in AttachmentDetail are strings.
     */
    public int courseId;
    public int courseTypeId;
    public String regionName;
    /**
     * Held as a string, not a number.
     */
    public String registerPeople;
    public int coursePoint;
    public String teachStartTime;
    /**
     * Any int is accepted; no range is enforced.
     */
    public int permitLevel;
    /**
     * Address plus code-and-name pairs for city, region and province. Codes and names are set
     * independently, and nothing keeps them in step.
     */
    public String address;
    public String cityCode;
    public String promotionPrice;
    public String cityName;

    public String courseName;
    /**
     * A cover image string that nothing here loads or checks.
     */
    public String coverImage;

    public String regionCode;
    public String provinceName;
    public String provinceCode;
    /**
     * A string, unlike the boolean isBought, so callers test its text rather than a truth value.
     */
    public String isCollected;
    public String shortDescription;
    /**
     * Defaults to false and is exposed through getIsBought and setIsBought.
     */
    public boolean isBought;

    /**
     * Null until setAttachmentList is called.
     */
    public List<AttachmentDetail> attachmentList;

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getTeachEndTime() {
        return teachEndTime;
    }

    public void setTeachEndTime(String teachEndTime) {
        this.teachEndTime = teachEndTime;
    }

    public String getRegisterEndTime() {
        return registerEndTime;
    }

    public void setRegisterEndTime(String registerEndTime) {
        this.registerEndTime = registerEndTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getRegisterStartTime() {
        return registerStartTime;
    }

    public void setRegisterStartTime(String registerStartTime) {
        this.registerStartTime = registerStartTime;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public int getMustSeeStatus() {
        return mustSeeStatus;
    }

    public void setMustSeeStatus(int mustSeeStatus) {
        this.mustSeeStatus = mustSeeStatus;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegisterPeople() {
        return registerPeople;
    }

    public void setRegisterPeople(String registerPeople) {
        this.registerPeople = registerPeople;
    }

    public int getCoursePoint() {
        return coursePoint;
    }

    public void setCoursePoint(int coursePoint) {
        this.coursePoint = coursePoint;
    }

    public String getTeachStartTime() {
        return teachStartTime;
    }

    public void setTeachStartTime(String teachStartTime) {
        this.teachStartTime = teachStartTime;
    }

    public int getPermitLevel() {
        return permitLevel;
    }

    public void setPermitLevel(int permitLevel) {
        this.permitLevel = permitLevel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Named getIsBought rather than isBought, pairing with setIsBought.
     */
    public boolean getIsBought() {
        return isBought;
    }

    public void setIsBought(boolean bought) {
        isBought = bought;
    }

    public List<AttachmentDetail> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getAttachmentList.
     */
    public void setAttachmentList(List<AttachmentDetail> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
