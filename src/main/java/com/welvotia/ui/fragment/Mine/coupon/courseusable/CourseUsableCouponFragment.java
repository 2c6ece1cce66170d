/*
 * Shows the courses and memberships that a given coupon can be used on, as a refreshable list, and
 * opens the matching page when a row is tapped. The coupon number comes in through the fragment
 * arguments and is read on lazy init. The presenter fetches the list for that number on first show
 * and on each pull-to-refresh, then hands back the raw response text. The fragment parses that
 * text into the shared `coupons` list, which the adapter shows directly, so each change to it is
 * followed by an adapter refresh. Empty or unparseable responses show a coupon-specific empty
 * view.
 */
package com.welvotia.ui.fragment.Mine.coupon.courseusable;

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
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.coupon.adapter.courseusable.CourseUsableCouponAdapter;
import com.welvotia.coupon.bean.CourseUseableCouponBean;
import com.welvotia.databinding.FragmentCouponCourseUsableBinding;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The `coupons` list is owned by this fragment and passed by reference to the adapter, so parsing
 * mutates what the adapter shows.
 */
public class CourseUsableCouponFragment extends MVPDataBindBaseFragment<FragmentCouponCourseUsableBinding, MainPresenter> {
    public static String ARG_COUPON_NO = "couNo";
    public String couponNo = "";
    public CourseUsableCouponAdapter adapter;
    public List<CourseUseableCouponBean> coupons = new ArrayList<>();

    public CourseUsableCouponFragment() {
    }

    /**
     * Use this factory rather than the bare constructor, because `onLazyInitView` reads the coupon
     * number from the arguments and needs them to be set.
     */
    public static CourseUsableCouponFragment newInstance(String couNo) {
        Bundle args = new Bundle();
        args.putString(ARG_COUPON_NO, couNo);
        CourseUsableCouponFragment fragment = new CourseUsableCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId3() {
        return R.layout.fragment_coupon_course_usable;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public View getStatusBarView() {
        return null;
    }

    /**
     * The recycler view and adapter are built before the first load because the load callback
     * calls `notifyDataSetChanged` and `showEmptyView7` on the adapter.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setupRefreshLayout(dataBinding.refreshLayout, false);
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar.toolbar, _mActivity.getResources().getString(R.string.coupon_can_use), R.mipmap.back);
        couponNo = getArguments().getString(ARG_COUPON_NO);

        initRecyclerView();

        loadCoupons();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
    }

    /**
     * A pull-to-refresh reruns the same request with the same coupon number, and the parse step
     * then replaces the rows.
     */
    @Override
    public void onRefresh(@NonNull @NotNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        loadCoupons();
    }

    public final void initRecyclerView() {
        adapter = new CourseUsableCouponAdapter(coupons);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        dataBinding.recyclerView.setAdapter(adapter);
        // The lambda parameter shadows the `adapter` field but refers to the same adapter that was
        // clicked.
        adapter.setOnItemClickListener(((adapter, view, i) -> onCouponItemClick(adapter, view, i)));
    }

    public final void loadCoupons() {
        presenter.loadCouponCourses(couponNo, dataBinding.refreshLayout, response -> onCouponsLoaded(response));
    }

    /**
     * Row types map to destinations: type 1 opens the course detail page with the row's number as
     * the course number, and type 2 opens the confirm page in its membership mode. Any other type
     * does nothing on tap.
     */
    private void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        int itemType = coupons.get(position).getItemType();
        CourseUseableCouponBean  bean = coupons.get(position);
        if (itemType == 1) {
            DetailFragment.showDetailInRootWithSource((MainActivity) _mActivity, coupons.get(position).getCouNo(), "优惠券-可用列表");
        } else if (itemType == 2) {
            // The membership fields are packed into a JSON string for the confirm page. For
            // example, amount 99.0 and 30 days become `"price":99.0` and `"days":30` under the
            // membership keys.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("memberNo", bean.getCouNo());
                jsonObject.put("memberName", bean.getTitle());
                jsonObject.put("price", bean.getAmount());
                jsonObject.put("subtitle", bean.getBrief());
                jsonObject.put("days", bean.getValidDays());
                jsonObject.put("coverImg", bean.getImageUrl());

                startFragment(ConfirmFragment.newInstanceVip(bean.getCouNo(), "2",jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback given to the presenter. It returns null in place of a `Unit` value.
     */
    public Unit onCouponsLoaded(String response) {
        parseCoupons(response);
        return null;
    }

    /**
     * Each entry's `aType` becomes the row's item type, which decides both how the adapter draws
     * it and what a tap does.
     */
    private Unit parseCoupons(String response) {
        JSONObject root = JsonUtils.parseObject(response);
        // An unparseable response only shows the empty view. Unlike the empty-list case below, it
        // leaves any earlier rows in place.
        if (root == null) {
            showEmptyView7();
            return null;
        }

        // A missing or empty list clears the rows from the last load and shows the empty view.
        JSONArray jsonData = root.optJSONArray("list");
        if (jsonData == null || jsonData.length() == 0) {
            coupons.clear();
            showEmptyView7();
            adapter.notifyDataSetChanged();
            return null;
        }
        // The list is cleared before new rows are added, so a refresh replaces the
        // rows instead of adding to them.
        coupons.clear();
        for (int i = 0 ; i < jsonData.length() ; i++) {
            // An entry that is not a JSON object throws here and is skipped, while the remaining
            // entries still load.
            try {
                JSONObject jdCoupon = jsonData.getJSONObject(i);
                CourseUseableCouponBean coupon = new CourseUseableCouponBean(jdCoupon.optInt("aType"));
                JSONObject jdItem = jdCoupon.optJSONObject("data");
                coupon.setCouNo(jdItem.optString("courseNo"));
                coupon.setCouName(jdItem.optString("titleBgColor"));
                coupon.setTitle(jdItem.optString("name"));
                coupon.setBrief(jdItem.optString("brief"));
                coupon.setImageUrl(jdItem.optString("coverUrl"));
                // The sale price (`price`) is stored as the amount and the crossed-out `linePrice`
                // as the price.
                coupon.setAmount(jdItem.optDouble("price"));
                coupon.setPrice(jdItem.optDouble("linePrice"));
                coupon.setBoughtCount(jdItem.optInt("studyCount"));
                coupon.setUpdatedLessons(jdItem.optInt("totalLesson"));
                coupon.setValidDays(jdItem.optInt("days"));
                coupons.add(coupon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adapter.notifyDataSetChanged();

        return null;
    }

    /**
     * Returns early when called before `initRecyclerView` has created the adapter.
     */
    public final void showEmptyView7() {
        if (adapter == null) return;
        View emptyView = View.inflate(getContext(), R.layout.item_empty1, null);
        ImageView ivImage = emptyView.findViewById(R.id.ivEmptyIcon);
        ivImage.setImageResource(R.mipmap.icon_coupon_empty_bg);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        // Converts dp to pixels for the current screen density. For example, at density 3.0, 186
        // dp becomes 558 px and 124 dp becomes 372 px.
        params.width = ConvertUtils.dp2px(186);
        params.height = ConvertUtils.dp2px(124);
        ivImage.setLayoutParams(params);
        ((TextView)(emptyView.findViewById(R.id.tvEmptyTitle))).setText(R.string.coupon_course_no_use);
        adapter.setEmptyView(emptyView);
    }

}
