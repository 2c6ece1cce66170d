/*
 * Holds a receipt address: area, street address, recipient name and phone.
 */
package com.welvotia.model.home;

public class UserAddressInfoBean {

    public String receiptAddress;
    public String receiptArea;
    public String receiptName;
    public String receiptPhone;
}
