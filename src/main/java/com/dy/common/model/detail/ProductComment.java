/*
 * Holds one product review: the buyer's text, image and scores, plus a separate review text, image
 * and time. It also holds the seller's reply with its time, and the ids linking it to order,
 * product, seller, supplier and user. Every field is a boxed type or string initialised to null,
 * so an unset field is null rather than 0 or false. Accessors read and write fields directly.
 */
package com.dy.common.model.detail;

public class ProductComment {
    public String content = null;

    public String createTime = null;

    /**
     * Ids are Long, so unboxing an unset one into a long throws NullPointerException.
     */
    public Long id = null;

    /**
     * A single string; nothing here splits it into several URLs.
     */
    public String imageUrl = null;

    public String orderNo = null;

    /**
     * productId is a Long here, while DetailProductModel keeps it as a string.
     */
    public Long productId = null;

    public String productName = null;

    /**
     * Scores are Integer and null when unset. No range is enforced, so any int is accepted.
     */
    public Integer productScore = null;

    /**
     * 回复时间
     */
    public String replyTime = null;

    /**
     * Review text, image and time form a set kept apart from content, imageUrl and createTime.
     */
    public String reviewContent = null;

    public String reviewImgUrl = null;

    /**
     * Times are strings and are never parsed here.
     */
    public String reviewTime = null;

    public Long sellerId = null;

    /**
     * The seller's reply text; its time is in replyTime.
     */
    public String sellerReplyComment = null;

    public Integer serviceScore = null;

    public Long supplierId = null;

    public Integer timeScore = null;

    /**
     * userName is stored independently and is not checked against this id.
     */
    public Long userId = null;

    public String userName = null;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * May return null, so check before unboxing to int.
     */
    public Integer getProductScore() {
        return productScore;
    }

    public void setProductScore(Integer productScore) {
        this.productScore = productScore;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getReviewImgUrl() {
        return reviewImgUrl;
    }

    public void setReviewImgUrl(String reviewImgUrl) {
        this.reviewImgUrl = reviewImgUrl;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerReplyComment() {
        return sellerReplyComment;
    }

    public void setSellerReplyComment(String sellerReplyComment) {
        this.sellerReplyComment = sellerReplyComment;
    }

    public Integer getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(Integer serviceScore) {
        this.serviceScore = serviceScore;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public Integer getTimeScore() {
        return timeScore;
    }

    public void setTimeScore(Integer timeScore) {
        this.timeScore = timeScore;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
