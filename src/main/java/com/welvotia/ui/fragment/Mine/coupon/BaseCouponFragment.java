/*
 * Shared base for the coupon list screens. A subclass calls loadCoupons after the base
 * onLazyInitView has built the adapter. The request goes through MainPresenter, and its string
 * reply is parsed into the coupons list, which is refilled in place and redrawn, or an empty view
 * is shown. The last query parameters are kept in fields so that a refresh repeats the same
 * request. Taps on usable coupons open a course detail, a membership confirm page, or the list of
 * courses the coupon applies to. Rows of item type 3 go to the onFooterClicked hook instead.
 */
package com.welvotia.ui.fragment.Mine.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.fragment.MVPDataBindBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.JsonUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.coupon.adapter.coupon.CouponAdapter;
import com.welvotia.coupon.bean.CouponBean;
import com.welvotia.coupon.bean.CourseListBean;
import com.welvotia.databinding.FragmentCouponBinding;
import com.welvotia.ui.fragment.Mine.coupon.courseusable.CourseUsableCouponFragment;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券列表基类
 */
public abstract class BaseCouponFragment extends MVPDataBindBaseFragment<FragmentCouponBinding,
        MainPresenter> {

    public CouponAdapter adapter;
    /**
     * Filled only by parseCoupons. The adapter is built from this list in setupAdapter, so the
     * list is cleared and refilled rather than replaced.
     */
    public List<CouponBean> coupons = new ArrayList<>();
    public String couponType;
    public String courseId;
    /**
     * Holds the canUse value of the latest loadCoupons call (-1 or 3 in the subclasses) so that
     * onRefresh can pass it again.
     */
    public int page2;
    public String couponTypeFilter;
    public boolean append;
    /**
     * Read from the fragment arguments. During parsing, each coupon's couNo is compared with it to
     * give the boolean passed to CouponBean.
     */
    public String couponId;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public final void setupAdapter() {
        adapter = new CouponAdapter(coupons);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        dataBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onCouponItemClick);
    }

    public void loadCoupons(int canUse, String couponType, String courseId, String couponTypeFilter, boolean append) {
        page2 = canUse;
        this.couponType = couponType;
        this.courseId = courseId;
        this.couponTypeFilter = couponTypeFilter;
        this.append = append;
        // The type name is turned into its code first, so "valid" becomes "2". The lambda captures
        // canUse, so the reply is parsed with the value of this call.
        presenter.loadCoupons(CouponTypeEnum.toTypeCode(couponType), courseId, couponTypeFilter, dataBinding.refreshLayout, append, str -> onCouponsLoaded(canUse, str));
    }

    public Unit onCouponsLoaded(int canUse, String str) {
        parseCoupons(canUse, str);
        return null;
    }

    public void onFooterClicked(int pos) {
    }

    private Unit parseCoupons(int page, String str) {
        JSONArray array = JsonUtils.parseArray(str);
        // When JsonUtils.parseArray gives null, the empty view is shown and the method returns
        // before clearing, so earlier coupons stay in the list.
        if (null == array) {
            //代表没了
            showEmptyView6();
            return null;
        }
        coupons.clear();
        //代表什么都没有
        if (array.length() == 0) {
            showEmptyView6();
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject tmp = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, and a coupon without a courseList
            // object gets a null course bean.
            if (tmp != null) {
                JSONObject courseList = tmp.optJSONObject("courseList");
                CourseListBean item1 = null;
                if (courseList != null) {
                    item1 = new CourseListBean(
                            courseList.optInt("aType"),
                            courseList.optString("courseNo"),
                            courseList.optString("name"),
                            courseList.optString("brief"),
                            courseList.optString("coverUrl"),
                            courseList.optDouble("price"),
                            courseList.optString("days")

                    );
                }
                // With page -1 the first argument comes from the coupon's isCanUse, so an isCanUse
                // of 1 gives 1. Any other page, such as the 3 from SelectCouponFragment, is used
                // for every row.
                coupons.add(new CouponBean(
                        page == -1 ? tmp.optInt("isCanUse") : page,
                        tmp.optString("couNo"),
                        tmp.optString("couName"),
                        tmp.optString("couStartTime"),
                        tmp.optString("couEndTime"),
                        tmp.optString("couPrice"),
                        tmp.optString("couConditions"),
                        tmp.optString("couNo").equals(couponId),
                        tmp.optInt("isCanUse"),
                        tmp.optString("isUserDes"),
                        tmp.optInt("courseCount"),
                        item1
                ));
            }
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        return null;
    }

    /**
     * 优惠券条目点击
     *
     * @param adapter  适配器
     * @param view     点击的UI 组件
     * @param position 点击了item
     */
    private void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows of item type 3 go to onFooterClicked, which does nothing here and is overridden by
        // SelectCouponFragment.
        if (coupons.get(position).getItemType() == 3) {
            onFooterClicked(position);
        } else {
            //获取item对象
            CouponBean couponBean = coupons.get(position);
            // Taps on coupons whose isCanUse is not 1 are ignored.
            if (couponBean.isCanUse() == 1) {
                // A coupon tied to exactly one course opens that course directly. Any other count,
                // including 0, opens CourseUsableCouponFragment inside the RootFragment, passing
                // the coupon number.
                switch (couponBean.getCourseCount()) {
                    case 1:
                        CourseListBean bean = couponBean.getCourseList();
                        if (bean != null) {
                            //跳转课程
                            if (bean.getAType() == 1) {
                                // Casts the host activity, so this path requires the fragment to
                                // sit in a MainActivity.
                                DetailFragment.showDetailInRootWithSource((MainActivity) _mActivity, bean.getCourseNo(), "优惠券列表");
                            }
                            //跳转会员
                            else if (bean.getAType() == 2) {
                                try {
                                    // Builds the membership data as a JSON string for
                                    // ConfirmFragment. A JSONException from put is only printed,
                                    // and the tap then opens nothing.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("memberNo", bean.getCourseNo());
                                    jsonObject.put("memberName", bean.getName());
                                    jsonObject.put("price", bean.getPrice());
                                    jsonObject.put("subtitle", bean.getBrief());
                                    jsonObject.put("days", bean.getDays());
                                    jsonObject.put("coverImg", bean.getCoverUrl());
                                    startFragment(ConfirmFragment.newInstanceVip(bean.getCourseNo(), "2", jsonObject.toString()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    default:
                        RootFragment rootFragment = _mActivity.findFragment(RootFragment.class);
                        rootFragment.startFragment(CourseUsableCouponFragment.newInstance(couponBean.getCouNo()));
                        break;
                }
            }
        }
    }


    /**
     * Does nothing until setupAdapter has run. The icon is resized to 186 by 124 dp converted to
     * pixels, which requires item_empty1 to give it LinearLayout.LayoutParams.
     */
    public final void showEmptyView6() {
        if (adapter == null) return;
        View emptyView = View.inflate(getContext(), R.layout.item_empty1, null);
        ImageView ivEmptyIcon = emptyView.findViewById(R.id.ivEmptyIcon);
        ivEmptyIcon.setImageResource(R.mipmap.icon_coupon_empty_bg);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivEmptyIcon.getLayoutParams();
        layoutParams.width = ConvertUtils.dp2px(186);
        layoutParams.height = ConvertUtils.dp2px(124);
        ivEmptyIcon.setLayoutParams(layoutParams);
        TextView textView = emptyView.findViewById(R.id.tvEmptyTitle);
        textView.setText(R.string.coupon_have_no_use);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setupRefreshLayout(dataBinding.refreshLayout, false);
        couponId = getArguments().getString("couponId");
        dataBinding.refreshLayout.i(false);
        // The adapter is created last in the base setup, so subclasses that call loadCoupons after
        // super.onLazyInitView find it in place.
        setupAdapter();
    }

    @Override
    public int getLayoutId3() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Repeats the last loadCoupons call with the stored parameters.
        loadCoupons(page2, couponType, courseId, couponTypeFilter, append);
    }

    @Nullable
    @Override
    public View getStatusBarView() {
        return null;
    }
}
