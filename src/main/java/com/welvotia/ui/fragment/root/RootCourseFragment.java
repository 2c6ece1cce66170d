/*
 * Hosts the course tab and picks the child page for its R.id.flt container from the stored user.
 * With no user or an empty access token it shows CourseType1Fragment; otherwise it shows
 * BookCaseFragment. The choice is made again when the activity is created, each time the tab
 * becomes visible, and when a "loginSuccessful_key" event arrives on the RxBus, which the fragment
 * listens to while its view exists.
 */
package com.welvotia.ui.fragment.root;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.RxBus;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.bookcase.BookCaseFragment;
import com.welvotia.ui.fragment.bookcase.CourseType1Fragment;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class RootCourseFragment extends BaseMainFragment {
    public static RootCourseFragment newInstance() {
        Bundle args = new Bundle();
        RootCourseFragment fragment = new RootCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root, container, false);
        // Registering in onCreateView pairs with the unregister in onDestroyView; events posted
        // before the view is created are not received.
        RxBus.getBus().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadLandingFragment();
    }

    @Override
    public void onDestroyView() {
        // The getView() guard limits unregistering to the case where a view, and so a
        // registration, was made.
        if (getView() != null) {
            RxBus.getBus().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        // Choosing again on every visible pass picks up logins or logouts that happened while
        // another tab was showing.
        loadLandingFragment();
        FloatAudioPlayerViewManager.refreshViewWithMargin(getContext(), true);
    }

    /**
     * Unlike loadLandingFragment, a logged-in user always gets a new BookCaseFragment here rather
     * than the existing child; the Integer payload is not read.
     */
    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void replace(Integer resultCode) {
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccessToken())) {
            loadFragment(R.id.flt, CourseType1Fragment.newInstance(), false, true);
        } else {
            loadFragment(R.id.flt, BookCaseFragment.Companion.newInstance(), false, true);
        }
    }

    @Override
    public Presenter createPresenter() {
        // The fragment uses no presenter, so none is created.
        return null;
    }

    public final void loadLandingFragment() {
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccessToken())) {
            loadFragment(R.id.flt, CourseType1Fragment.newInstance(), false, true);
        } else {
            // An existing BookCaseFragment child is reused so its state survives repeated visits;
            // a new one is made only when none is found.
            if (findChildFragment(BookCaseFragment.class) != null) {
                loadFragment(R.id.flt, findChildFragment(BookCaseFragment.class), false, true);
            } else {
                loadFragment(R.id.flt, BookCaseFragment.Companion.newInstance(), false, true);
            }
        }
    }
}
