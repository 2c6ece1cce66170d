/*
 * Holds one security-service entry tied to an order: order number, id, name, summary, state and
 * logo. All are strings, read and written directly by the getters and setters.
 */
package com.dy.common.model.detail;

public class Securityservice {
    public String orderNo;
    public String securitySummary;
    public String securityId;
    public String securityName;
    /**
     * State is free text; no set of allowed values is checked here.
     */
    public String state;
    /**
     * Logo is kept as a plain string and is not loaded or checked here.
     */
    public String logo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSecuritySummary() {
        return securitySummary;
    }

    public void setSecuritySummary(String securitySummary) {
        this.securitySummary = securitySummary;
    }

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public String getSecurityName() {
        return securityName;
    }

    public void setSecurityName(String securityName) {
        this.securityName = securityName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
