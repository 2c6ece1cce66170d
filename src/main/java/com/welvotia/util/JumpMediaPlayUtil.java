/*
 * Opens MediaPlayFragment on a lesson of a course. playLesson reuses the course held by
 * FloatAudioPlayerViewManager when its course number matches. Otherwise it loads the course
 * through MainPresenter, parses it, and stamps every lesson with its chapter index, lesson index
 * and resume offset. Both paths look up the requested lesson number and fall back to the first
 * lesson of the first chapter; only video or audio lessons are opened, and other types get a
 * toast. The wrappers differ in whether a completion callback or a fragment for the progress HUD
 * is supplied.
 */
package com.welvotia.util;

import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToastUtils;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.ui.fragment.home.MediaPlayFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public class JumpMediaPlayUtil {

    /**
     * Resume offset in ms from videoTime and the percentage seedingRate; a value of 100 restarts
     * at 0. Example: videoTime 300, seedingRate 40 gives 300*1000*40/100 = 120000 ms. The 1000L
     * keeps the product in long arithmetic.
     */
    public static long getPlayPosition(CourseLessonInfoBean courseLessonInfoBean) {
        long playPosition = 0;
        if (courseLessonInfoBean.seedingRate != 100) {
            playPosition = courseLessonInfoBean.videoTime * 1000L * courseLessonInfoBean.seedingRate / 100;
        }
        return playPosition;
    }

    public static void playMedia(MainActivity activity,
                                 Function0<Unit> completion,
                                 String courseNo,
                                 String lessonNo) {
        // No fragment is passed, so neither the progress HUD nor hideEmptyView runs; the presenter
        // comes from the activity.
        playLesson(activity, null, completion, activity.getMainPresenter(), courseNo, lessonNo);
    }

    public static void playLessonWithoutCallback(MvpBaseActivity activity,
                                                 BaseMainFragment fragment,
                                                 MainPresenter mainPresenter,
                                                 String courseNo, String lessonNo) {
        playLesson(activity, fragment, null, mainPresenter, courseNo, lessonNo);
    }

    public static void playLesson(MvpBaseActivity activity,
                                  BaseMainFragment fragment,
                                  Function0<Unit> completion,
                                  MainPresenter mainPresenter,
                                  String courseNo,
                                  String lessonNo) {
        FloatAudioPlayerViewManager instance = FloatAudioPlayerViewManager.getInstance();

        // The cache is used only when the floating player exists and holds the same course;
        // courseNo must be non-null because equals is called on it.
        if (instance != null && courseNo.equals(instance.getCourseNo())) {
            CourseDetailInfoBean courseDetailInfoBean = instance.getCourseInfo();
            CourseLessonInfoBean lessonInfoBean = null;
            boolean findLesson = false;
            int size = courseDetailInfoBean.courseCatalogue.size();
            // The first matching lesson wins and both loops stop; chapterIndex and lessonIndex are
            // read from the cached beans, not assigned here.
            for (int i = 0; i < size; i++) {
                List<CourseLessonInfoBean> couresLessons = courseDetailInfoBean.courseCatalogue.get(i).couresLessons;
                if (couresLessons != null && couresLessons.size() > 0) {
                    int lessonSize = couresLessons.size();
                    for (int l = 0; l < lessonSize; l++) {
                        CourseLessonInfoBean courseLessonInfoBean = couresLessons.get(l);
                        if (lessonNo.equals(courseLessonInfoBean.lessonsNo)) {
                            findLesson = true;
                            lessonInfoBean = courseLessonInfoBean;
                            break;
                        }
                    }
                }
                if (findLesson) {
                    break;
                }
            }
            // Completion runs before the lesson checks, so it fires even when a toast ends the
            // call.
            if (completion != null) {
                completion.invoke();
            }
            if (lessonInfoBean == null) {
                // Fallback is the first lesson of chapter 0; if that chapter has no lessons, a
                // toast is shown and nothing opens.
                List<CourseLessonInfoBean> firstLessons = courseDetailInfoBean.courseCatalogue.get(0).couresLessons;
                lessonInfoBean = firstLessons != null && !firstLessons.isEmpty() ? firstLessons.get(0) : null;
                if (lessonInfoBean == null) {
                    ToastUtils.showShortToast("数据异常");
                    return;
                }
            }
            if (lessonInfoBean.isVideoLesson() || lessonInfoBean.isAudioLesson()) {
                // Started for result with request code 1 from the RootFragment.
                activity.findFragment(RootFragment.class).startFragmentForResult(MediaPlayFragment.newInstance(courseDetailInfoBean, lessonInfoBean.chapterIndex, lessonInfoBean.lessonIndex), 1);
            } else {
                ToastUtils.showShortToast("暂未开放lessonsType=" + lessonInfoBean.lessonsType);
            }
        } else {
            if (fragment != null) {
                fragment.showKProgressHUD();
            }
            // The HUD was shown before the request; everything below runs in the presenter's
            // callback with the raw response string.
            mainPresenter.loadCourseList(courseNo, new Consumer<String>() {
                @Override
                public void accept(String data) throws Exception {
                    if (fragment != null) {
                        fragment.hideEmptyView();
                    }
                    if (completion != null) {
                        completion.invoke();
                    }
                    // JsonUtils.parseDataObject extracts the data object, which Gson then maps
                    // onto CourseDetailInfoBean.
                    Type type = new TypeToken<CourseDetailInfoBean>() {
                    }.getType();
                    JSONObject jsonObject = JsonUtils.parseDataObject(data);
                    CourseDetailInfoBean courseDetailInfoBean = GsonUtils.getGson().fromJson(jsonObject.toString(), type);
                    // A null bean or an empty catalogue ends the callback silently, after
                    // completion has already run.
                    if (courseDetailInfoBean != null && courseDetailInfoBean.courseCatalogue != null && !courseDetailInfoBean.courseCatalogue.isEmpty()) {
                        CourseLessonInfoBean lessonInfoBean = null;
                        int size = courseDetailInfoBean.courseCatalogue.size();
                        // No early break: every lesson must be visited to set its indexes and
                        // playPositionMs, so if lesson numbers repeat, the last match wins.
                        for (int i = 0; i < size; i++) {
                            List<CourseLessonInfoBean> couresLessons = courseDetailInfoBean.courseCatalogue.get(i).couresLessons;
                            if (couresLessons != null && couresLessons.size() > 0) {
                                int lessonSize = couresLessons.size();
                                for (int l = 0; l < lessonSize; l++) {
                                    CourseLessonInfoBean courseLessonInfoBean = couresLessons.get(l);
                                    courseLessonInfoBean.chapterIndex = i;
                                    courseLessonInfoBean.lessonIndex = l;
                                    courseLessonInfoBean.playPositionMs = getPlayPosition(courseLessonInfoBean);
                                    if (lessonNo.equals(courseLessonInfoBean.lessonsNo)) {
                                        lessonInfoBean = courseLessonInfoBean;
                                    }
                                }
                            }
                        }
                        // Same fallback as the cached path, with a different toast if chapter 0
                        // has no lessons.
                        if (lessonInfoBean == null) {
                            List<CourseLessonInfoBean> firstLessons = courseDetailInfoBean.courseCatalogue.get(0).couresLessons;
                            lessonInfoBean = firstLessons != null && !firstLessons.isEmpty() ? firstLessons.get(0) : null;
                            if (lessonInfoBean == null) {
                                ToastUtils.showShortToast("网络异常");
                                return;
                            }
                        }
                        if (lessonInfoBean.isVideoLesson() || lessonInfoBean.isAudioLesson()) {
                            activity.findFragment(RootFragment.class).startFragmentForResult(MediaPlayFragment.newInstance(courseDetailInfoBean, lessonInfoBean.chapterIndex, lessonInfoBean.lessonIndex), 1);
                        } else {
                            ToastUtils.showShortToast("暂未开放lessonsType=" + lessonInfoBean.lessonsType);
                        }
                    }
                }
            });
        }

    }
}
