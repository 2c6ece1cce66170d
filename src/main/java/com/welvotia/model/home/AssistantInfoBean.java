/*
 * Public-field holder for an assistant's QR image, title, description and service URL.
 */
package com.welvotia.model.home;

public class AssistantInfoBean {
    public String assistantQrCodeImg;
    public String assistantDes;
    public String assistantTitle;
    public String serviceUrl;
}
