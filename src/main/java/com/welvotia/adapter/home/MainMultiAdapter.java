/*
 * Binds the home page's sections, one list item per MainMultiItemModel, and chooses the layout by
 * item type: 1 is a banner, 2 a four-column grid of function buttons, 3 a nested
 * CourseMultiAdapter, and 4 and 5 course lists. Types 2 to 5 each build a fresh inner adapter on
 * every bind and attach it to the row's RecyclerView, adding its divider only once. Clicks go
 * through the fragment: banner taps reach onBannerClick, course taps open DetailFragment, function
 * taps open SortFragment, and start taps in the all-courses list first ask the presenter for the
 * last lesson. Exceptions in convert are caught and printed.
 */
package com.welvotia.adapter.home;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.component.scope.FragmentScope;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.BannerItem;
import com.dy.common.model.FunctionModel;
import com.dy.common.model.main.MainMultiItemModel;
import com.dy.common.util.BannerLoaderImpl;
import com.dy.common.util.JsonUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.model.home.CourseMultiItemModel;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.DetailPlayFragment;
import com.welvotia.ui.fragment.home.MainType1Fragment;
import com.welvotia.ui.fragment.home.SortFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.geek.banner.Banner;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Scoped to the fragment. MainMultiAdapter_Factory builds it from the injected fragment and the
 * section list.
 */
@FragmentScope
public class MainMultiAdapter extends BaseMultiItemQuickAdapter<MainMultiItemModel, BaseViewHolder> {

    /**
     * Host fragment. The constructor casts the injected MVPBaseFragment to MainType1Fragment, so
     * injecting any other fragment type throws ClassCastException at construction.
     */
    public MainType1Fragment fragment;

    @Inject
    public MainMultiAdapter(MVPBaseFragment fragment, List<MainMultiItemModel> list) {
        super(list);
        this.fragment= (MainType1Fragment) fragment;

        addItemType(1, R.layout.main_page_type_banner);
        addItemType(2, R.layout.item_function_list);
        addItemType(3, R.layout.base_rv3);
        // Types 4 and 5 share one layout. They differ only in the inner adapter, item layout,
        // title and divider size that convert picks.
        addItemType(4, R.layout.base_rv2);
        addItemType(5, R.layout.base_rv2);
    }

    /**
     * 设置 banner 图片
     * @param helper viewHolder
     * @param item data
     */
    public final void setupBanner(BaseViewHolder helper, MainMultiItemModel item) {
        try {

            // With no banner models, the row is left as the layout inflated it, with no click
            // listener and no slides.
            if (item.getBannerModels() == null) return;
            final Banner banner = helper.getView(R.id.banner);
            banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                @Override
                public void a(int i) {
                    fragment.onBannerClick(i);
                }
            });

            // Glide loads only the first banner image, and only to size the banner; the slides
            // themselves are set further down. An empty banner list throws on get(0) here, so the
            // catch prints it and no slides are set.
            Glide.with(getContext()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.course_cover_one)
                    .error(R.drawable.course_cover_one)
                    .load(item.getBannerModels().get(0).getImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            //获取原图的宽，高
                            int mIntrinsicWidth = resource.getWidth();
                            int mIntrinsicHeight = resource.getHeight();

                            // This callback runs later, once the bitmap is ready, so the
                            // surrounding try does not cover it. The cast requires the banner's
                            // parent to be a RelativeLayout.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                            //原图比屏幕窄时，宽度填满屏幕
                            if (mIntrinsicWidth < ScreenUtils.getScreenWidth()) {
                                layoutParams.width = ScreenUtils.getScreenWidth();
                            }
                            //定义一个最大高度，原图高度超过这个值则使用这个值
                            int maxHeight = MainMultiAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen.dp_500);
                            layoutParams.topMargin = MainMultiAdapter.this.fragment.getResources().getDimensionPixelSize(R.dimen.dp_12);
                            //高度按显示宽度与原图宽度的比例缩放，保证图片不变形
                            layoutParams.height = (int) ((ScreenUtils.getScreenWidth() - MainMultiAdapter.this.getContext().getResources().getDimension(R.dimen.dp_32)) / mIntrinsicWidth * mIntrinsicHeight);
                            // Caps the height at dp_500. At 1500 px, a height of 524 is kept, but
                            // a 750×1500 image scales to 1968 and is cut to 1500.
                            if (layoutParams.height > maxHeight) {
                                //使用最大高度
                                layoutParams.height = maxHeight;
                            }
                            //设置控件宽高
                            banner.setLayoutParams(layoutParams);
                        }
                    });
            // Builds one BannerItem per banner model, in the same order, with the image URL put
            // into both path fields.
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < item.getBannerModels().size(); i++) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.setPath(item.getBannerModels().get(i).getImageUrl());
                bannerItem.setPathCosKey(item.getBannerModels().get(i).getImageUrl());
                list.add(bannerItem);
            }
            banner.a(new BannerLoaderImpl()).a(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MainMultiItemModel item) {
        try {
            // size serves only as the loop index for type 2.
            int size = 0;
            switch (item.getItemType()) {
                case 1:
                    setupBanner(helper, item);
                    break;
                case 2:
                    List<FunctionModel> models = new ArrayList<>();
                    // Each function JSON needs "name", "iconUrl", "id" and "iconCosKey". getString
                    // throws JSONException on any missing key, which jumps to the catch, so none
                    // of the grid gets bound.
                    for (; size < item.getDataJsons().size(); size++) {
                        JSONObject jsonObject = item.getDataJsons().get(size);
                        FunctionModel model = new FunctionModel(jsonObject.getString("name"), jsonObject.getString("iconUrl"));
                        // Every model gets 4 columns, and setupFunctionList reads the column count
                        // from the first model only.
                        model.setShowCountColumn(4);
                        model.setId(jsonObject.getString("id"));
                        model.setPictureCosKey(jsonObject.getString("iconCosKey"));
                        models.add(model);
                    }
                    setupFunctionList(helper, models);
                    break;
                case 3:
                    List<CourseMultiItemModel> list = new ArrayList<>();
                    // Hidden first so that an empty section collapses. It is shown again only when
                    // there is data.
                    helper.setGone(R.id.llyContent, true);
                    if (item.getDataJsons().size() != 0) {
                        helper.setGone(R.id.llyContent, false);
                        // Shallow copy: a new list object holding the same JSONObject references,
                        // handed to the nested adapter.
                        ArrayList<JSONObject> lists=(ArrayList<JSONObject>)item.getDataJsons().clone();
                        // All of the section's courses go into a single type-1 model. The nested
                        // CourseMultiAdapter therefore shows one row whose inner grid lists every
                        // course.
                        CourseMultiItemModel model=new CourseMultiItemModel(1);
                        model.setJsonObjectList(lists);
                        list.add(model);
                        // list always holds one model at this point, so this always sets VISIBLE.
                        helper.getView(R.id.llyContent).setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                        RecyclerView newAndHotView = helper.getView(R.id.rv);

                        helper.setText(R.id.tvTitle, item.getTitle());

                        BaseQuickAdapter newAndHotAdapter = new CourseMultiAdapter(list, fragment);
                        newAndHotAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                                try {
                                    List<CourseMultiItemModel> list = (List<CourseMultiItemModel>) adapters.getData();
                                    // Reads "courseNo" from the tapped model's JSON object and
                                    // opens its detail page. Any failure is printed and the tap
                                    // does nothing.
                                    DetailFragment.showDetailInRoot((MainActivity) fragment.getActivity(),list.get(position).getJsonObject().getString("courseNo"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        newAndHotView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Guard against stacking a new divider on every rebind of a recycled
                        // holder.
                        if (newAndHotView.getItemDecorationCount() == 0) {
                            newAndHotView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).b(R.color.color_00FFFFFF).d(R.dimen.dp_0).c());
                        }
                        newAndHotView.setAdapter(newAndHotAdapter);
                    }
                    break;
                case 4:
                    ArrayList<JSONObject> jsonObjects = (ArrayList<JSONObject>) item.getDataJsons();
                    // An empty list collapses the section, but the adapter below is still built
                    // and set.
                    helper.getView(R.id.llyContent).setVisibility(jsonObjects.size() == 0 ? View.GONE : View.VISIBLE);
                    RecyclerView newClassView = helper.getView(R.id.rv);

                    helper.setText(R.id.tvTitle, item.getTitle());

                    // Uses the item_main_list_type_8 rows with dp_15 dividers, opening the detail
                    // page on tap just as case 3 does.
                    CourseList1Adapter mainListAdapter = new CourseList1Adapter(R.layout.item_main_list_type_8, jsonObjects, fragment);
                    mainListAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                            try {
                                List<JSONObject> list = (List<JSONObject>) adapters.getData();
                                DetailFragment.showDetailInRoot((MainActivity) fragment.getActivity(),list.get(position).getString("courseNo"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    newClassView.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (newClassView.getItemDecorationCount() == 0) {
                        newClassView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).b(R.color.color_00FFFFFF).d(R.dimen.dp_15).c());
                    }
                    newClassView.setAdapter(mainListAdapter);
                    break;
                case 5:
                    // The listeners below capture allCourses, so taps index into the list bound
                    // here rather than into the adapter's current data.
                    ArrayList<JSONObject> allCourses = item.getDataJsons();
                    helper.getView(R.id.llyContent).setVisibility(allCourses.size() == 0 ? View.GONE : View.VISIBLE);
                    RecyclerView allCourseView = helper.getView(R.id.rv);

                    // This section always uses this fixed title string and ignores
                    // item.getTitle().
                    helper.setText(R.id.tvTitle, "\u5168\u90e8\u8bfe\u7a0b");

                    CourseListAdapter allCourseAdapter = new CourseListAdapter(R.layout.item_main_list_type_2, allCourses, fragment);
                    allCourseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapters, @NonNull View view, int position) {
                            try {
                                // Child clicks are told apart by view id: llyContent opens the
                                // course detail, and llyStartDetail resumes learning.
                                if (view.getId() == R.id.llyContent) {
                                    ((MainActivity) fragment.getActivity()).findFragment(RootFragment.class).start(DetailFragment.newInstanceWithDefaultSource(allCourses.get(position).getString("courseNo")), 1);
                                } else if (view.getId() == R.id.llyStartDetail) {
                                    // Asks the presenter for this course's last watched lesson.
                                    // The callback then picks the destination page.
                                    fragment.getPresenter().loadHistoryLesson(allCourses.get(position).getString("courseNo"), new Consumer<String>() {
                                        @Override
                                        public void accept(String result) throws Exception {
                                            JSONObject historyLesson = JsonUtils.toJsonObject(result);
                                            // A result that does not parse to a JSON object leads
                                            // nowhere; the tap then has no effect.
                                            if (historyLesson != null) {
                                                // The lesson number is stored under
                                                // "historyLessonsNo" before the branch, even when it
                                                // is empty.
                                                SPUtils.getInstance().put("historyLessonsNo", historyLesson.getString("historyLessonsNo"));
                                                //没有学习记录时进入详情，否则继续播放上次的课时
                                                if (TextUtils.isEmpty(historyLesson.getString("historyLessonsNo"))) {
                                                    ((MainActivity) fragment.getActivity()).findFragment(RootFragment.class).start(DetailFragment.newInstanceWithDefaultSource(allCourses.get(position).getString("courseNo")), 1);
                                                } else {
                                                    ((MainActivity) fragment.getActivity()).findFragment(RootFragment.class).start(DetailPlayFragment.newInstance(allCourses.get(position).getString("courseNo"), historyLesson.getString("historyLessonsNo")), 1);
                                                }
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    allCourseView.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (allCourseView.getItemDecorationCount() == 0) {
                        // The all-courses list uses larger dp_28 gaps between rows.
                        allCourseView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).b(R.color.color_00FFFFFF).d(R.dimen.dp_28).c());
                    }
                    allCourseView.setAdapter(allCourseAdapter);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            PgyerSDKManager.a(e);
        }
    }

    /**
     * 设置功能按钮列表
     * @param helper viewHolder
     * @param item data
     */
    public final void setupFunctionList(BaseViewHolder helper, List<FunctionModel> item) {
        // A null or empty list hides the section, and no adapter is set.
        if (item == null || item.size() == 0) {
            helper.setGone(R.id.llyContent,true);
        } else {
            helper.setGone(R.id.llyContent,false);
            RecyclerView functionList = helper.getView(R.id.rvType);
            // Nested scrolling is turned off so that the grid does not scroll by itself inside the
            // outer list.
            functionList.setNestedScrollingEnabled(false);
            // The column count comes from the first model, which convert sets to 4. For example, 6
            // functions give one row of 4 and one row of 2.
            functionList.setLayoutManager(new GridLayoutManager(fragment.getContext(), item.get(0).getShowCountColumn()));
            if (functionList.getItemDecorationCount() == 0) {
                functionList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(functionList.getContext()).b(R.color.color_FFFFFF).d(R.dimen.dp_10).c());
            }
            final IndexAdapter functionListAdapter = new IndexAdapter(R.layout.main_page_type_function_item, item, false);
            functionListAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            functionList.setAdapter(functionListAdapter);
            // The lambda captures the list passed in, so onFunctionClick indexes that list.
            functionListAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> onFunctionClick(item,position));
        }
    }

    /**
     * 功能列表 item 点击事件
     * @param item data
     * @param position 当前点击列的位置
     */
    public final void onFunctionClick(List<FunctionModel> item,int position) {
        // position must be a valid index into item. The chosen function's id opens SortFragment
        // from RootFragment.
        FunctionModel model = item.get(position);
        ((MainActivity) fragment.getActivity()).findFragment(RootFragment.class).start(SortFragment.newInstance(model.getId()));
    }
}
