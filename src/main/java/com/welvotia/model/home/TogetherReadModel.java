/*
 * Holds the data for a shared reading page: a banner list and a list of course categories, each
 * category pairing a name with its books.
 */
package com.welvotia.model.home;

import androidx.annotation.Nullable;

import com.dy.common.bean.BannerBean;
import com.dy.common.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

public class TogetherReadModel {
    /**
     * Both lists start empty, but the setters keep whatever reference is passed, including null.
     */
    private List<BannerBean> banner = new ArrayList<>();
    private List<CourseBean> courseList = new ArrayList<>();


    public List<BannerBean> getBannerList() {
        return banner;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }

    public void setBannerList(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setCourseList(List<CourseBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Static nested, so it is created without an outer instance; cateList is nullable and stays
     * null until set.
     */
    public static class CourseBean {

        private String cateName;
        @Nullable
        private List<BookBean> cateList;

        public List<BookBean> getCateList() {
            return cateList;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateList(List<BookBean> cateList) {
            this.cateList = cateList;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
    }
}
