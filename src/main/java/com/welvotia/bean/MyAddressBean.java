/*
 * Holds one delivery address: receiver name and phone, province, city, county, town and a detailed
 * address, plus an id and a default flag, each with a getter and setter. The administrative levels
 * are separate strings, so a full address line has to be built by joining them in order.
 */
package com.welvotia.bean;

public class MyAddressBean {

    /**
     * addressId : 收货地址编号
     * isDefault : 是否默认 0 否 1 是
     * receiptAddress : 收货人详细收货地址
     * receiptCity : 收货市
     * receiptCounty : 收货县
     * receiptName : 收货人姓名
     * receiptPhone : 收货人手机号
     * receiptProvince : 收货省
     * receiptTown : 收货乡镇
     */

    private String addressId;
    /**
     * Default marker as an int, 0 for no and 1 for yes per the field notes. No boolean helper
     * exists, so code must compare it against 1 itself.
     */
    private int isDefault;
    private String receiptAddress;
    private String receiptCity;
    private String receiptCounty;
    private String receiptName;
    /**
     * Kept as a String, so leading zeros and symbols in a phone number survive unchanged.
     */
    private String receiptPhone;
    private String receiptProvince;
    private String receiptTown;

    /**
     * Identifies the stored address; the setters accept any value, including null, without checks.
     */
    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getReceiptCity() {
        return receiptCity;
    }

    public void setReceiptCity(String receiptCity) {
        this.receiptCity = receiptCity;
    }

    public String getReceiptCounty() {
        return receiptCounty;
    }

    public void setReceiptCounty(String receiptCounty) {
        this.receiptCounty = receiptCounty;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public String getReceiptPhone() {
        return receiptPhone;
    }

    public void setReceiptPhone(String receiptPhone) {
        this.receiptPhone = receiptPhone;
    }

    public String getReceiptProvince() {
        return receiptProvince;
    }

    public void setReceiptProvince(String receiptProvince) {
        this.receiptProvince = receiptProvince;
    }

    public String getReceiptTown() {
        return receiptTown;
    }

    public void setReceiptTown(String receiptTown) {
        this.receiptTown = receiptTown;
    }
}
