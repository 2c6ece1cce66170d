/*
 * Carries the content of a recommendation home page: banners, a weekly new book, a recommended
 * book list, a daily reading card, activity entries and a new-book selection block. Each private
 * field has its own getter and setter with no logic between them, so one caller fills the model
 * and the view reads it back. Three inner classes describe the daily card, the activity entries
 * and the new-book block. Being non-static, each instance of them is tied to an enclosing
 * RecommendModel, as in model.new HomeActivityBean().
 */
package com.welvotia.model.home;

import androidx.annotation.Nullable;

import com.dy.common.bean.BannerBean;
import com.dy.common.bean.BookBean;
import com.dy.common.bean.HomeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendModel {

    /**
     * The banner and recommend lists start empty, while homeActivityBeans and newAddBookBean start
     * null, so readers must null-check those two until their setters have run.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Nullable because the weekly new book section may be absent, so callers check before reading
     * it.
     */
    @Nullable
    private HomeBean.WeekNewBookBean weekNewBook;
    private List<BookBean> recommendList = new ArrayList<>();
    //每日一读Bean
    @Nullable
    private EveryDayReadHomeBean everyDayReadBean;
    private List<HomeActivityBean> homeActivityBeans;
    //首页的新书精选
    private NewAddBookBean newAddBookBean;
    /**
     * Public field with no accessors; it starts false and is read and written directly.
     */
    public boolean afterLoginNeedJumpEveryDayDetail = false;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public EveryDayReadHomeBean getEveryDayReadBean() {
        return everyDayReadBean;
    }

    public List<HomeActivityBean> getHomeActivityBeans() {
        return homeActivityBeans;
    }

    public NewAddBookBean getNewAddBookBean() {
        return newAddBookBean;
    }

    public List<BookBean> getRecommendList() {
        return recommendList;
    }

    @Nullable
    public HomeBean.WeekNewBookBean getWeekNewBook() {
        return weekNewBook;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setEveryDayReadBean(EveryDayReadHomeBean everyDayReadBean) {
        this.everyDayReadBean = everyDayReadBean;
    }

    public void setHomeActivityBeans(List<HomeActivityBean> homeActivityBeans) {
        this.homeActivityBeans = homeActivityBeans;
    }

    public void setNewAddBookBean(NewAddBookBean newAddBookBean) {
        this.newAddBookBean = newAddBookBean;
    }

    public void setRecommendList(List<BookBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setWeekNewBook(HomeBean.WeekNewBookBean weekNewBook) {
        this.weekNewBook = weekNewBook;
    }

    /**
     * One activity entry: a cover image with its width and height, a target type and text, and an
     * id.
     */
    public class HomeActivityBean {

        private String cover;
        /**
         * Width and height are ints that stay 0 when unset, so a layout deriving an aspect ratio
         * from them has to handle a zero value.
         */
        private int height;
        private String targetType;
        private String targetText;
        private int width;
        private String id;

        public String getCover() {
            return cover;
        }

        public int getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getTargetText() {
            return targetText;
        }

        public String getTargetType() {
            return targetType;
        }

        public int getWidth() {
            return width;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTargetText(String targetText) {
            this.targetText = targetText;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Daily reading card; every field, including readingCount, readDate and week, is a String, so
     * any number or date handling is left to whoever reads these values.
     */
    public class EveryDayReadHomeBean {

        private String cover;
        private String headline;
        private String readDate;
        private String readingCount;
        private String title;
        private String id;
        private String introduction;
        private String week;
        private String tips;

        public String getCover() {
            return cover;
        }

        public String getHeadline() {
            return headline;
        }

        public String getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getReadDate() {
            return readDate;
        }

        public String getReadingCount() {
            return readingCount;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getWeek() {
            return week;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setReadDate(String readDate) {
            this.readDate = readDate;
        }

        public void setReadingCount(String readingCount) {
            this.readingCount = readingCount;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }

    /**
     * Public fields with no accessors: a title, a description and courseList, which stays null
     * until assigned.
     */
    public class NewAddBookBean implements Serializable {
        public String title;
        public String descb;
        public List<BookBean> courseList;
    }
}
