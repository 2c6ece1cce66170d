/*
 * Shows a teacher profile: the HTML "description" of the loaded teacher JSON is rendered in a
 * WebView inside a scroll view whose header fades in as the user scrolls. The teacher number goes
 * from newInstance through the fragment arguments to onLazyInitView, which asks the MainPresenter
 * for the teacher info at first display and again on every reload request. The JSON string handed
 * to onDataLoaded is passed on to loadDescription. Views are bound in onCreateView and released in
 * onDestroyView, and the listeners set in onLazyInitView need that binding already in place.
 */
package com.welvotia.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.view.MyWebview;
import com.dy.common.widget.MyScrollView;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;

import org.json.JSONObject;

public class TeacherHomeFragment extends MVPBaseFragment<MainPresenter> {
    public MyWebview wv;
    public View vEmpty;
    public ImageView flyBack;
    public ImageView ivBack1;
    public RelativeLayout rly;
    public RelativeLayout cdl;
    public MyScrollView scrollView;
    public TextView tvTitle;

    public Unbinder unbinder;

    /**
     * The teacher number is kept only in the arguments, so the fragment must be built here;
     * onLazyInitView reads "teacherNo" from getArguments() and would fail on a fragment with no
     * arguments.
     */
    public static TeacherHomeFragment newInstance(String teacherNo) {
        Bundle args = new Bundle();
        args.putString("teacherNo", teacherNo);
        TeacherHomeFragment fragment = new TeacherHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDataLoaded(String data) {
        super.onDataLoaded(data);

        try {
            // A null parse result skips loading; a missing "description" key makes getString
            // throw, which the catch below only logs, so the WebView keeps whatever it showed
            // before.
            JSONObject jsonObject = JsonUtils.parseObject(data);
            if (jsonObject != null) {
                loadDescription(jsonObject.getString("description"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDescription(String html) {
        if (wv != null) {
            // Does nothing while the WebView is unbound, which is before onCreateView or after
            // unbind. The HTML is wrapped by BaseBackFragment.formatHtml and loaded with a null
            // base URL, so relative links in it have no base to resolve against.
            wv.loadDataWithBaseURL(null, BaseBackFragment.formatHtml(html), "text/html", "charset=UTF-8", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Binding runs on the inflated layout so the fields are set, but the fragment returns the
        // view produced by attachToSwipeBack rather than that layout itself.
        return super.attachToSwipeBack(view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls every bound field, which is why
        // loadDescription checks wv for null.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                wv.showSavePop();
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs after the save popup is shown.
                return false;
            }
        });
        setOnReLoadDataListener(new BaseBackFragment.OnReLoadDataListener() {
            @Override
            public void request() {
                presenter.loadTeacherInfo(TeacherHomeFragment.this.getArguments().getString("teacherNo"));
            }
        });
        presenter.loadTeacherInfo(TeacherHomeFragment.this.getArguments().getString("teacherNo"));

        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == flyBack) {
                    goBack();
                }
            }
        }, flyBack);

        scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                try {
                    // At or above the top the header is fully transparent, the title is hidden and
                    // the status bar mode gets true; every scrolled position passes false instead.
                    if (y <= 0) { //设置标题的背景颜色
                        rly.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                        flyBack.setImageResource(R.mipmap.back);
                        tvTitle.setAlpha(0f);
                        setStatusBarMode(true);
                    } else if (y > 0 && y <= TeacherHomeFragment.this.getContext().getResources().getDimensionPixelSize(R.dimen.dp_250)) {
                        flyBack.setImageResource(R.mipmap.back);
                        // scale rises toward 1 across this band. For example, if dp_250 resolves
                        // to 750 px, y = 375 gives scale 0.5, title alpha 0.5 and a background
                        // alpha of (int) 127.5 = 127.
                        float scale = (float) y / TeacherHomeFragment.this.getContext().getResources().getDimensionPixelSize(R.dimen.dp_250);
                        tvTitle.setTextColor(Color.argb((int) (255 * scale), 34, 34, 34));
                        tvTitle.setAlpha(scale);
                        float alpha = 255 * scale;
                        rly.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        setStatusBarMode(false);
                    } else {
                        // Past dp_250 pixels the header stays opaque white and the title fully
                        // shown, however far the content scrolls.
                        rly.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                        setStatusBarMode(false);
                        tvTitle.setTextColor(Color.argb((int) 255, 34, 34, 34));
                        tvTitle.setAlpha(1f);
                        flyBack.setImageResource(R.mipmap.back);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible, so the floating audio player view is
        // refreshed on every return to this screen.
        FloatAudioPlayerViewManager.refreshView(getContext());
    }

    @Override
    public MainPresenter createPresenter() {
        // Supplies the presenter that onLazyInitView uses to request the teacher info.
        return new MainPresenter(this);
    }
}
