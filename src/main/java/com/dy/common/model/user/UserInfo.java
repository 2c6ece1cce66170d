/*
 * Holds the signed-in user as plain string data: an access token, an available balance, and a
 * nested UserTokenResult carrying profile, membership, location, order-count and grade values.
 * Every field is a String with a plain getter and setter, counts and flags included, so nothing
 * here parses or checks a value. LoginPresenter.updateGrade loads a stored UserInfo and replaces
 * only its UserTokenResult with one built by GsonUtils.fromJson. It then saves the whole object
 * back, so the token and balance pass through unchanged.
 */
package com.dy.common.model.user;

/**
 * Only the implicit no-argument constructor exists, so each field starts null until a setter
 * assigns it.
 */
public class UserInfo {
    private String accessToken;
    /**
     * The balance is kept as a String, so a caller must parse it before doing arithmetic, and null
     * means it was never set.
     */
    private String availableBalance;
    private UserTokenResult userTokenResult;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public UserTokenResult getUserTokenResult() {
        return userTokenResult;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setUserTokenResult(UserTokenResult userTokenResult) {
        this.userTokenResult = userTokenResult;
    }

    /**
     * The class is static nested, so it can be created without an outer UserInfo.
     * LoginPresenter.updateGrade relies on this: it builds one with GsonUtils.fromJson and then
     * attaches it through setUserTokenResult.
     */
    public static class UserTokenResult {
        private String userName;
        private String userNo;
        private String enableFlag;
        private String nickName;
        private String sex;
        /**
         * Flags such as enableFlag, sightseerFlag and dealerFlag are strings, so any check on them
         * is a string comparison, and a null value means the flag was never filled.
         */
        private String sightseerFlag;
        private String dealerFlag;
        private String provinceCode;
        private String provinceDes;
        private String cityCode;
        private String cityDes;
        private String imageUrl;
        private String imageCosKey;
        private String memberStatus;
        /**
         * memberEndDate, memberDays and birthday are plain strings too. No date or number type is
         * enforced, so their format is whatever the setter received.
         */
        private String memberEndDate;
        private String memberDays;
        private String isMember;
        private String birthday;
        private String bindThirdParty;
        //未支付订单总数
        private String unpaidOrderCount;
        //未领取订单总数
        private String unclaimedCount;

        /**
         * Both grade fields are strings here, although LoginPresenter.saveUserGrade sends the
         * grade type and value to the server as ints.
         */
        private String gradeType;
        private String gradeValue;

        public String getBindThirdParty() {
            return bindThirdParty;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityDes() {
            return cityDes;
        }

        public String getDealerFlag() {
            return dealerFlag;
        }

        public String getEnableFlag() {
            return enableFlag;
        }

        /**
         * Returns the gradeType field under the accessor name getGradeKey. Search for GradeKey,
         * not GradeType, when tracing where this value is read.
         */
        public String getGradeKey() {
            return gradeType;
        }

        public String getGradeValue() {
            return gradeValue;
        }

        public String getImageCosKey() {
            return imageCosKey;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIsMember() {
            return isMember;
        }

        public String getMemberDays() {
            return memberDays;
        }

        public String getMemberEndDate() {
            return memberEndDate;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceDes() {
            return provinceDes;
        }

        public String getSex() {
            return sex;
        }

        public String getSightseerFlag() {
            return sightseerFlag;
        }

        public String getUnclaimedCount() {
            return unclaimedCount;
        }

        public String getUnpaidOrderCount() {
            return unpaidOrderCount;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setBindThirdParty(String bindThirdParty) {
            this.bindThirdParty = bindThirdParty;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityDes(String cityDes) {
            this.cityDes = cityDes;
        }

        public void setDealerFlag(String dealerFlag) {
            this.dealerFlag = dealerFlag;
        }

        public void setEnableFlag(String enableFlag) {
            this.enableFlag = enableFlag;
        }

        /**
         * Writes gradeType under the accessor name setGradeKey, matching getGradeKey, so the field
         * and its accessors carry different names.
         */
        public void setGradeKey(String gradeType) {
            this.gradeType = gradeType;
        }

        public void setGradeValue(String gradeValue) {
            this.gradeValue = gradeValue;
        }

        public void setImageCosKey(String imageCosKey) {
            this.imageCosKey = imageCosKey;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public void setMemberDays(String memberDays) {
            this.memberDays = memberDays;
        }

        public void setMemberEndDate(String memberEndDate) {
            this.memberEndDate = memberEndDate;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setProvinceDes(String provinceDes) {
            this.provinceDes = provinceDes;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSightseerFlag(String sightseerFlag) {
            this.sightseerFlag = sightseerFlag;
        }

        public void setUnclaimedCount(String unclaimedCount) {
            this.unclaimedCount = unclaimedCount;
        }

        public void setUnpaidOrderCount(String unpaidOrderCount) {
            this.unpaidOrderCount = unpaidOrderCount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }
    }
}
