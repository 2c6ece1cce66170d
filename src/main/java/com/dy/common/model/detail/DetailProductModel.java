/*
 * Holds a product's detail data: name, id, description, logistics text, a collection flag and
 * price ranges. Original, plus and super prices come as min and max BigDecimal pairs, while the
 * bdd prices are strings. Accessors read and write fields directly.
 */
package com.dy.common.model.detail;

import java.math.BigDecimal;

public class DetailProductModel {
    public String longDescription;
    /**
     * Compare these with compareTo rather than equals. BigDecimal.equals also compares scale, so
     * 1.0 and 1.00 are not equal.
     */
    public BigDecimal minOriginalPrice;
    public BigDecimal maxPlusPrice;
    public BigDecimal maxSuperPrice;
    public BigDecimal minSuperPrice;
    /**
     * A count held as BigDecimal; intValue() would drop any fraction.
     */
    public BigDecimal supplierProductInfoCount;
    /**
     * Unlike the other ranges, these prices are strings, so they need parsing before they can be
     * compared with the BigDecimal ones.
     */
    public String maxBddPrice;
    /**
     * Nothing checks that each min is not above its max.
     */
    public BigDecimal maxOriginalPrice;
    public BigDecimal minPlusPrice;
    /**
     * Free text, stored as given.
     */
    public String logistics;
    public String productName;
    public String minBddPrice;
    /**
     * A string flag, not a boolean.
     */
    public String isCollection;
    /**
     * The product id is a string here, while ProductComment holds productId as a Long.
     */
    public String productId;

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public BigDecimal getMinOriginalPrice() {
        return minOriginalPrice;
    }

    public void setMinOriginalPrice(BigDecimal minOriginalPrice) {
        this.minOriginalPrice = minOriginalPrice;
    }

    public BigDecimal getMaxPlusPrice() {
        return maxPlusPrice;
    }

    public void setMaxPlusPrice(BigDecimal maxPlusPrice) {
        this.maxPlusPrice = maxPlusPrice;
    }

    public BigDecimal getMaxSuperPrice() {
        return maxSuperPrice;
    }

    public void setMaxSuperPrice(BigDecimal maxSuperPrice) {
        this.maxSuperPrice = maxSuperPrice;
    }

    public BigDecimal getMinSuperPrice() {
        return minSuperPrice;
    }

    public void setMinSuperPrice(BigDecimal minSuperPrice) {
        this.minSuperPrice = minSuperPrice;
    }

    public BigDecimal getSupplierProductInfoCount() {
        return supplierProductInfoCount;
    }

    public void setSupplierProductInfoCount(BigDecimal supplierProductInfoCount) {
        this.supplierProductInfoCount = supplierProductInfoCount;
    }

    public String getMaxBddPrice() {
        return maxBddPrice;
    }

    public void setMaxBddPrice(String maxBddPrice) {
        this.maxBddPrice = maxBddPrice;
    }

    public BigDecimal getMaxOriginalPrice() {
        return maxOriginalPrice;
    }

    public void setMaxOriginalPrice(BigDecimal maxOriginalPrice) {
        this.maxOriginalPrice = maxOriginalPrice;
    }

    public BigDecimal getMinPlusPrice() {
        return minPlusPrice;
    }

    public void setMinPlusPrice(BigDecimal minPlusPrice) {
        this.minPlusPrice = minPlusPrice;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMinBddPrice() {
        return minBddPrice;
    }

    public void setMinBddPrice(String minBddPrice) {
        this.minBddPrice = minBddPrice;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
