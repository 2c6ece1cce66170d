/*
 * Declares the contract for home, course and order-list screens. MainView receives each server
 * answer as a raw String. MainPresenter adds no methods to Presenter. Abstract callbacks must be
 * written by every view, while the default ones do nothing unless a screen overrides them. Five
 * defaults forward to showMainMessage, so a screen can handle several answers in one override.
 */
package com.dy.common.contract;

import com.dy.common.base.AbstractContract;

/**
 * 首页、课程、订单列表等主要数据
 *
 */
public interface MainContract extends AbstractContract {

    /**
     * Each callback receives the server's answer text. MVPBaseFragment implements the first group;
     * the default ones are for screens that do not make that request.
     */
    interface MainView extends View {
        /**
         * The abstract callbacks from here to showMainMessageY must be implemented by every
         * MainView, even by screens that never make that request.
         */
        void showMainMessageA(String msg);

        void showMainMessageA2(String msg);

        void showMainMessageC(String msg);

        void showMainMessageK0(String msg);

        void showMainMessageE(String msg);

        void showMainMessageQ1(String msg);

        void showMainMessageL0(String msg);

        void showMainMessageM(String msg);

        void showMainMessageV0(String msg);

        void showMainMessageP0(String msg);

        /**
         * showMessageX and showMainMessageX below differ by one word and are separate abstract
         * methods; overriding one does not cover the other.
         */
        void showMessageX(String msg);

        void showMainMessageU0(String msg);

        void showMainMessageX0(String msg);

        void showMainMessageB1(String msg);

        void showMainMessageY0(String msg);

        void getIntegralOrdersCallBack(String msg);

        void orderDouyinRecordsPageCallBack(String msg);

        void queryAppDealerCourseRecordResult(String msg);

        void getMyOrdersCallBack(String msg);

        void showMainMessageZ0(String msg);

        void showMainMessageH(String msg);

        void showMainMessageK(String msg);

        void showMainMessageT(String msg);

        void showMainMessageW0(String msg);

        void showMainMessageI0(String msg);

        void showMainMessageQ0(String msg);

        void showMainMessageR0(String msg);

        void showMainMessageM0(String msg);

        void showMainMessageR(String msg);

        void showMainMessageQ(String msg);

        void showMainMessageZ(String msg);

        /**
         * Declared as a view callback with the answer text, like its neighbours.
         */
        void saveAppConfig(String msg);

        void showMainMessageX(String msg);

        void showMainMessageY(String msg);

        default void coursesDetailsCallBack(String msg) {
        }

        default void lastPlayedPointCallBack(String msg) {
        }

        default void loadPlayingInterface(String msg) {
        }

        default void onDataLoaded(String msg) {
        }

        default void homeListCallBack(String msg) {
        }

        default void onCodeResult(String msg) {
        }

        /**
         * The only callback here that takes objects instead of answer text: a Pgyer CheckSoftModel
         * and a KProgressHUD.
         */
        default void showUpdateDialog(com.pgyer.pgyersdk.model.CheckSoftModel result, com.kaopiz.kprogresshud.KProgressHUD progressHUD) {
        }

        default void onDataResult(String msg) {
        }

        default void onListLoaded(String msg) {
        }

        default void onPostCommentsLoaded(String msg) {
        }

        default void onPostDetailLoaded(String msg) {
        }

        default void onPostReplied(String msg) {
        }

        default void onResponse(String msg) {
        }

        default void orderDouyinPageCallBack(String msg) {
        }

        default void showAddTopicResult(String msg) {
        }

        default void showLessonsAppendix(String msg) {
        }

        default void showLikeResult(String msg) {
        }

        default void showMainArrayMessage(String msg) {
        }

        default void showMainObjectMessage(String msg) {
        }

        default void showPairedReadCheck(String msg) {
        }

        /** The saveUserGrade answer (the same callback as LoginContract.LoginView's). */
        void showLoginStatus(String msg);

        /** The answer of a request whose own callback a screen does not override. */
        default void showMainMessage(String msg) {
        }

        /**
         * Forwarding default: a screen that overrides only showMainMessage receives this answer
         * too, and overriding showFreeVideos itself bypasses that catch-all.
         */
        default void showFreeVideos(String msg) {
            showMainMessage(msg);
        }

        default void showGoodsInfo(String msg) {
            showMainMessage(msg);
        }

        default void showTopicCategory(String msg) {
            showMainMessage(msg);
        }

        default void showTopicList(String msg) {
            showMainMessage(msg);
        }

        /**
         * Same forwarding as above; this is the last of the five defaults routed to
         * showMainMessage.
         */
        default void videoPlayListCallBack(String msg) {
            showMainMessage(msg);
        }
    }

    /**
     * Adds nothing to Presenter.
     */
    interface MainPresenter extends Presenter {
    }
}
