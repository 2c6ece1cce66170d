/*
 * Holds the data for a member reading screen: the member's info, a list of tab entries and a list
 * of member books, each read and replaced through plain getters and setters.
 */
package com.welvotia.model.home;

import com.dy.common.bean.BookBean;
import com.welvotia.bean.ReadVipBean;

import java.util.ArrayList;
import java.util.List;

public class ReadVipModel {
    public ReadVipBean.MemberInfoBean memberInfo;
    /**
     * Both lists start empty rather than null, but the setters keep the passed reference as is, so
     * passing null makes the matching getter return null.
     */
    public List<ReadVipBean.SubListBean> tabList = new ArrayList<>();
    public List<BookBean> memberBooks = new ArrayList<>();

    public List<BookBean> getMemberBooks() {
        return memberBooks;
    }

    public ReadVipBean.MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public List<ReadVipBean.SubListBean> getTabList() {
        return tabList;
    }

    public void setMemberBooks(List<BookBean> memberBooks) {
        this.memberBooks = memberBooks;
    }

    public void setMemberInfo(ReadVipBean.MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setTabList(List<ReadVipBean.SubListBean> tabList) {
        this.tabList = tabList;
    }
}
