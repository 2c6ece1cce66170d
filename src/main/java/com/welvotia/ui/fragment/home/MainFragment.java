/*
 * Hosts the home screen: a tab strip over a view pager, plus a grade label in the title bar that a
 * logged-in user can tap to change. onLazyInitView builds the pager and calls updateGradeInfo_key.
 * That method reloads the stored user through the presenter, then either fills the label from
 * cached config or, when no grade is set, forces the grade popup. The same method runs whenever
 * the "updateGradeInfo_key" tag is posted on RxBus. showGradeList fetches the grade dictionary and
 * opens one of two popups; a click keeps the chosen key and value in fields and calls updateGrade,
 * and onResponse, on a success code, copies them into the label and the stored user.
 */
package com.welvotia.ui.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.GradeListPOP;
import com.welvotia.R;
import com.welvotia.adapter.ViewpagerFragmentAdapter;
import com.welvotia.ui.video.popup.GradeListPOP1;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lzy.okgo.OkGo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 主页
 *
 */
public class MainFragment extends MVPBaseFragment<MainPresenter> {
    @BindView(R.id.llyHead)
    public LinearLayout llyHead;
    @BindView(R.id.rly)
    public RelativeLayout rly;
    @BindView(R.id.ctl)
    public CollapsingToolbarLayout ctl;
    @BindView(R.id.tab)
    public SlidingTabLayout tab;
    @BindView(R.id.appBar)
    public AppBarLayout appBar;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.cdl)
    public CoordinatorLayout cdl;
    @BindView(R.id.tvGrade)
    public TextView tvGrade;
    @BindView(R.id.rlyTitle)
    public RelativeLayout rlyTitle;
    @BindView(R.id.ivGrade)
    public ImageView ivGrade;
    @BindView(R.id.vEmpty1)
    public Toolbar vEmpty1;
    /**
     * Used for the required choice when the stored grade key is "0". It is created on first need
     * and then reused.
     */
    public GradeListPOP gradeListPopup;//年级选择弹框
    /**
     * Drops down under rlyTitle when the grade label is tapped. It is created once, and its
     * listeners are replaced on every showGradeList call with type false.
     */
    public GradeListPOP1 gradeDropdown;//年级选择弹框
    public Unbinder unbinder;
    /**
     * A 0° to 180° turn of ivGrade, built together with gradeDropdown and started each time the
     * dropdown is about to show. The dismiss listener turns the arrow back with a separate
     * animation.
     */
    public RotateAnimation gradeArrowAnimation;
    /**
     * Key and text of the grade last clicked in either popup, held until onResponse writes them
     * into the stored user. They are null until the first click.
     */
    public String selectedGradeKey;
    public String selectedGradeValue;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_main_page, container, false);
        unbinder = ButterKnife.bind(this, parentView);
        RxBus.getBus().register(this);
        return parentView;
    }

    /**
     * Handles taps on the grade label. When the stored user has a non-empty access token, it opens
     * the dropdown (type false) with the current grade marked; otherwise the tap does nothing.
     */
    public final void loadUserInfo() {
        UserInfo info = UserSPUtils.getInstance().getUserInfo(getContext());
        if (info != null && !TextUtils.isEmpty(info.getAccessToken())) {
            showGradeList(info.getUserTokenResult(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in onCreateView, so posted events stop reaching
        // a fragment whose views are gone.
        RxBus.getBus().unregister(this);
        unbinder.unbind();
        ((AppCompatActivity) getActivity()).setSupportActionBar(null);
        getActivity().onCreatePanelMenu(0, null);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The pager, the first grade load and the click binding are set up here instead of in
        // onCreateView.
        super.onLazyInitView(savedInstanceState);
        initViewPager();
        String tag = UrlConfigString.getBaseUrl() + "/app/user/info/getUserInfo";
        // Cancels OkGo requests tagged with the user-info URL before updateGradeInfo_key starts a
        // new load.
        OkGo.getInstance().cancelTag(tag);
        updateGradeInfo_key(true);
        //点击年级时显示年级下拉列表
        RxViewUtils.bindThrottledClick(view -> loadUserInfo(), new View[]{tvGrade});
    }

    /**
     * The steps are: show the arrow; with no access token, blank the label and hide the arrow;
     * otherwise reload the user, then either force the grade popup or show the grade name.
     */
    @Subscribe(tags = {
            @Tag("updateGradeInfo_key")
    })
    public void updateGradeInfo_key(Boolean b) {
        // Exceptions raised here, such as one from a missing stored user, are caught and printed,
        // and the views stay as they were last set.
        try {
            ivGrade.setVisibility(View.VISIBLE);
            UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
            if (TextUtils.isEmpty(userInfo.getAccessToken())) {
                tvGrade.setText("");
                //没登录，隐藏小箭头，停止动画
                ivGrade.setVisibility(View.GONE);
                ivGrade.clearAnimation();
                return;
            }
            mPresenter.loadUserInfo(new Consumer<String>() {
                @Override
                public void accept(String response) {
                    try {
                        // Only a non-null data object replaces the stored UserTokenResult. A parse
                        // failure is printed, and the code below continues with whatever user is
                        // stored.
                        JSONObject result = JsonUtils.optData(response);
                        if (result != null) {
                            UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
                            userInfo.setUserTokenResult(GsonUtils.fromJson(result.toString(), UserInfo.UserTokenResult.class));
                            UserSPUtils.getInstance().saveUserInfo(getContext(), userInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Re-reads the stored user so the checks below see the version just saved.
                    UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
                    if (TextUtils.isEmpty(userInfo.getAccessToken())) {
                        tvGrade.setText("");
                        //没登录，隐藏小箭头，停止动画
                        ivGrade.setVisibility(View.GONE);
                        ivGrade.clearAnimation();
                        return;
                    }
                    // With grade key "0", the required popup opens, and the name lookup and label
                    // update are skipped.
                    if (TextUtils.equals(userInfo.getUserTokenResult().getGradeKey(), "0")) {
                        //未设置年级，弹出年级选择框
                        showGradeList(userInfo.getUserTokenResult(), true);
                        return;
                    }
                    // The name is looked up in the gradeType array of the config JSON cached under
                    // Config.KEY_CONFIG, not in this callback's response. For grade key "2" the
                    // label shows the value of the entry whose key is "2". With no cached config
                    // or no matching entry it shows 自由学习者.
                    mPresenter.fetchDictionary(new Consumer<String>() {
                        @Override
                        public void accept(String response) throws Exception {
                            String str = SPUtils.getInstance().getString(Config.KEY_CONFIG);
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject result = JsonUtils.findObject(new JSONObject(str).getJSONArray("gradeType"), "key", userInfo.getUserTokenResult().getGradeKey());
                                if (result != null) {
                                    tvGrade.setText(result.getString("value"));
                                } else {
                                    tvGrade.setText("自由学习者");
                                }
                            } else {
                                tvGrade.setText("自由学习者");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    /**
     * The loop adds exactly one page, titled 标题0 and holding a MainType1Fragment. The offscreen
     * limit therefore computes to 0, which ViewPager raises to its minimum of 1.
     */
    public final void initViewPager() {
        ArrayList<Pair<String, Fragment>> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            Pair<String, Fragment> data = new Pair<>("标题" + i, MainType1Fragment.newInstance());
            list.add(data);
        }
        ViewpagerFragmentAdapter adapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(list.size() - 1);
        tab.setViewPager(viewPager);
    }

    @Override
    public void onResponse(String string) {
        // Only a JSON body whose Config.KEY_CODE equals Config.CODE_SUCCESS changes anything. The
        // label and the stored UserTokenResult then take selectedGradeKey and selectedGradeValue
        // from the last popup click. A parse failure is only printed.
        super.onResponse(string);
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.getInt(Config.KEY_CODE) == Config.CODE_SUCCESS) {
                UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
                tvGrade.setText(String.valueOf(selectedGradeValue));
                userInfo.getUserTokenResult().setGradeKey(selectedGradeKey);
                userInfo.getUserTokenResult().setGradeValue(selectedGradeValue);
                tvGrade.setText(selectedGradeValue);
                UserSPUtils.getInstance().saveUserInfo(getContext(), userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With type true the required GradeListPOP opens; with false, GradeListPOP1 drops down below
     * rlyTitle. Both receive every gradeType entry, and the entry whose key equals the user's
     * current grade key is flagged isSelected; for example, grade key "3" flags the entry with key
     * "3". After either branch, hasShow_GradeListPOP is saved as true.
     */
    public final void showGradeList(UserInfo.UserTokenResult userTokenResult, boolean type) {
        mPresenter.fetchDictionary(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                JSONObject jsonObject = JsonUtils.getData(response);
                JSONArray gradeType = jsonObject.getJSONArray("gradeType");
                ArrayList<JSONObject> gradeList = new ArrayList<>();
                if (jsonObject != null) {
                    for (int i = 0; i < gradeType.length(); i++) {
                        JSONObject gradeObj = gradeType.getJSONObject(i);
                        if (TextUtils.equals(gradeObj.getString("key"), userTokenResult.getGradeKey())) {
                            //已选
                            gradeObj.put("isSelected", true);
                        }
                        gradeList.add(gradeObj);
                    }
                    if (type) {//未选择年级时弹出年级选择框
                        // The click listener is attached only when the popup is created, because
                        // it writes to fields rather than using data from each call.
                        if (gradeListPopup == null) {
                            gradeListPopup = new GradeListPOP(getContext());
                            gradeListPopup.setOnItemClickListener(new GradeListPOP.OnItemClickListener() {
                                @Override
                                public void onItemClick(List<JSONObject> list, int position) {
                                    try {
                                        // Key and value are stored before the update request so
                                        // that onResponse can apply them.
                                        selectedGradeKey = list.get(position).getString("key");
                                        selectedGradeValue = list.get(position).getString("value");
                                        mPresenter.updateGrade(list.get(position).getString("key"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        gradeListPopup.setData(gradeList);
                        // Setting new data on a popup that is already showing updates it without
                        // opening it a second time.
                        if (!gradeListPopup.isShowing()) {
                            gradeListPopup.showPopupWindow();
                        }
                    } else {// 点击年级时在标题栏下方显示下拉列表
                        // The arrow animation is built with the dropdown so both exist from the
                        // first show. setAnimation attaches it to ivGrade without starting it.
                        if (gradeDropdown == null) {
                            gradeDropdown = new GradeListPOP1(getContext());
                            gradeArrowAnimation = new RotateAnimation(0f, 180f,
                                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                            gradeArrowAnimation.setFillAfter(true);
                            gradeArrowAnimation.setDuration(350);
                            gradeArrowAnimation.setInterpolator(new AccelerateInterpolator());
                            ivGrade.setAnimation(gradeArrowAnimation);
                        }
                        // This listener and the two below are set on every call and replace the
                        // previous ones.
                        gradeDropdown.setOnItemClickListener(new GradeListPOP1.OnItemClickListener() {
                            @Override
                            public void onItemClick(List<JSONObject> list, int position) {
                                try {
                                    mPresenter.updateGrade(list.get(position).getString("key"));
                                    selectedGradeKey = list.get(position).getString("key");
                                    selectedGradeValue = list.get(position).getString("value");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Returning true lets the popup go on showing after the arrow starts to
                        // turn.
                        gradeDropdown.setOnBeforeShowCallback((popupRootView, anchorView, hasShowAnimation) -> {
                            ivGrade.startAnimation(gradeArrowAnimation);
                            return true;
                        });
                        gradeDropdown.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                ivGrade.setVisibility(View.VISIBLE);
                                // A new 180° to 0° turn over 150 ms. The local variable shadows
                                // the field, so the opening animation stays unchanged for the next
                                // show.
                                RotateAnimation gradeArrowAnimation = new RotateAnimation(180f, 0f,
                                        Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                                gradeArrowAnimation.setFillAfter(true);
                                gradeArrowAnimation.setDuration(150);
                                gradeArrowAnimation.setInterpolator(new AccelerateInterpolator());
                                ivGrade.startAnimation(gradeArrowAnimation);
                            }
                        });
                        // Makes the arrow visible again in case a logged-out refresh hid it.
                        ivGrade.setVisibility(View.VISIBLE);
                        gradeDropdown.setData(gradeList);
                        if (!gradeDropdown.isShowing()) {
                            gradeDropdown.showPopupWindow(rlyTitle);
                        }
                    }
                    // The flag is written after either popup is set up, including when it was
                    // already showing.
                    SPUtils.getInstance().put("hasShow_GradeListPOP", true);
                }
            }
        });
    }
}
