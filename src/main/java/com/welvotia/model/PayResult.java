/*
 * Mutable holder for a payment outcome. It can carry a WeChat SDK BaseResp, or the three strings
 * in the marked block, along with a generic code, a message and a payType tag. The class sets none
 * of its fields itself, so each getter returns null until its setter has run.
 */
package com.welvotia.model;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResult {
    private String resultCode;
    private String msg;

    private BaseResp baseResp;
    // 支付宝 start
    private String result;
    private String memo;
    private String resultStatus;
    // 支付宝 end

    private String payType;

    public BaseResp getBaseResp() {
        return baseResp;
    }

    public String getMemo() {
        return memo;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayType() {
        return payType;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setBaseResp(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "resultCode='" + resultCode + '\'' +
                ", msg='" + msg + '\'' +
                ", baseResp=" + baseResp +
                '}';
    }
}
