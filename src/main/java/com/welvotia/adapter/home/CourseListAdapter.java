/*
 * Binds a home-page course card from a JSONObject and nests two lists in it: visible lessons in a
 * vertical list and teachers in a horizontal one. convert fills text and price, shows either the
 * price block or the start button by login and purchase state, and tints the title from
 * titleBgColor. It then calls bindLabelTags, bindLessons and bindTeachers in that order, and a
 * JSONException or bad color in any step is caught in convert and skips the steps after it. Lesson
 * taps use the fragment field to reach the presenter and the hosting activity.
 */
package com.welvotia.adapter.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.FunctionModel;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GlideEngine;
import com.dy.common.util.UserSPUtils;
import com.dy.common.widget.flowLayout.FlowLayout;
import com.dy.common.widget.flowLayout.TagAdapter;
import com.dy.common.widget.flowLayout.TagFlowLayout;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.home.DetailPlayFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor; the lesson click handler reads it for the
     * presenter and the activity, so a lesson tap needs it set.
     */
    public MVPBaseFragment fragment;

    public CourseListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
        // Taps on the card body and on the start button reach the child-click listener of whatever
        // owns this adapter.
        addChildClickViewIds(R.id.llyContent, R.id.llyStartDetail);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            helper.setText(R.id.tvTitle, item.getString("name")).setText(R.id.tvDes, item.getString("courseConclusion"))

                    .setText(R.id.tvPrice, String.format("%.2f", item.getDouble("price")))
                    .setText(R.id.tvShopNumber, item.getString("studyCount") + "人已购")//订阅

                    .setText(R.id.tvName, item.getString("masterTeacherName") + ": " + item.getString("teacherConclusion"))//老师的
                    .setText(R.id.tvNumber, "共" + item.getString("totalLesson") + "节");

            String courseCoverUrl = item.getString("coverUrl");

            //按钮
            if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken()) && TextUtils.equals(item.getString("buyFlag"), "1")) {
                // Reached only with a non-empty access token and buyFlag "1": the price block is
                // hidden and the start button shown, and any other case does the reverse.
                helper.setGone(R.id.tvPriceSymbol, true).setGone(R.id.tvPrice, true).setGone(R.id.tvShopNumber, true);
                helper.setGone(R.id.llyPrices, true).setGone(R.id.llyStartDetail, false);

            } else {

                helper.setGone(R.id.tvPrice, false).setGone(R.id.tvShopNumber, false);
                helper.setGone(R.id.llyPrices, false).setGone(R.id.llyStartDetail, true);
                // new BigDecimal(double) keeps the exact value and compareTo ignores scale, so 0.0
                // counts as free and gets 免费 without the symbol, while 0.01 keeps the symbol.
                if (new BigDecimal(item.getDouble("price")).compareTo(BigDecimal.ZERO) == 0) {
                    helper.setText(R.id.tvPrice, "免费").setGone(R.id.tvPriceSymbol, true);
                } else {
                    helper.setGone(R.id.tvPriceSymbol, false);
                }
            }

            GlideEngine.loadImage(getContext(), courseCoverUrl, item.getString("coverCosKey"), helper.getView(R.id.ivImage));


            String color = item.getString("titleBgColor");
            GradientDrawable titleTopDrawable = (GradientDrawable) helper.getView(R.id.llyContent).getBackground().mutate();
            titleTopDrawable.setColor(Color.parseColor(color));


            bindLabelTags(helper, item, color);

            bindLessons(helper, item, color);

            bindTeachers(helper, item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps only couresLessons entries whose hideFlag is "0", so a position in the nested list
     * indexes lessonsList directly. Each bind builds a new PlayListAdapter with its own click
     * listener and hands it the card color through themeColor.
     */
    public final void bindLessons(@NotNull BaseViewHolder helper, JSONObject item, String color) throws JSONException {

        JSONArray lessons = item.getJSONArray("couresLessons");


        ArrayList<JSONObject> lessonsList = new ArrayList<>();
        for (int i = 0; i < lessons.length(); i++) {
            if (TextUtils.equals(lessons.getJSONObject(i).getString("hideFlag"), "0")) {
                JSONObject temp = lessons.getJSONObject(i);
                lessonsList.add(temp);
            }
        }
        // rv1 comes from the recycled card, so its adapter and layout manager are replaced on
        // every bind while its decorations persist.
        RecyclerView mRv = helper.getView(R.id.rv1);

        PlayListAdapter playListAdapter = new PlayListAdapter(R.layout.item_main_list_type_3, lessonsList);
        playListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    // A purchased lesson (buyFlag "1") is first recorded through
                    // insertTempLessonsNo with its courseNo and lessonsNo and no callback; every
                    // tapped lesson then opens a DetailPlayFragment for the same pair. Any
                    // exception here is caught and printed inside the handler.
                    if (TextUtils.equals(lessonsList.get(position).getString("buyFlag"), "1")) {
                        ((MainPresenter) fragment.getPresenter()).insertTempLessonsNo(lessonsList.get(position).getString("courseNo"), lessonsList.get(position).getString("lessonsNo"), (Consumer) null);
                    }
                    DetailPlayFragment detailPlayFragment = DetailPlayFragment.newInstance(lessonsList.get(position).getString("courseNo"), lessonsList.get(position).getString("lessonsNo"));
                    ((MainActivity) fragment.getActivity()).f().start(detailPlayFragment, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        playListAdapter.themeColor = color;
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setNestedScrollingEnabled(false);
        // the item view is recycled, so add the divider only once
        if (mRv.getItemDecorationCount() == 0) {
            mRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .b(R.color.color_ffffff).d(R.dimen.dp_8).c());
        }

        mRv.setAdapter(playListAdapter);


    }

    /**
     * Same tag binding as the purchased-course list but with item_search_tag: one TextView per
     * labelText, text and a 1-pixel stroke in the card color, and a fill with 17 hex alpha, so
     * #3366FF becomes #173366FF.
     */
    public final void bindLabelTags(@NotNull BaseViewHolder helper, JSONObject item, String color) throws JSONException {
        JSONArray lables = item.getJSONArray("labels");

        ArrayList<String> labelsList = new ArrayList<>();
        for (int i = 0; i < lables.length(); i++) {
            JSONObject lable = lables.getJSONObject(i);
            String labelText = lable.getString("labelText");
            labelsList.add(labelText);
        }


        TagFlowLayout tagLayout = helper.getView(R.id.tag);
        tagLayout.setAdapter(new TagAdapter<String>(labelsList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView item = (TextView) LayoutInflater.from(CourseListAdapter.this.getContext()).inflate(R.layout.item_search_tag, tagLayout, false);
                item.setTextColor(Color.parseColor(color));
                GradientDrawable labelDrawable = (GradientDrawable) item.getBackground().mutate();
                labelDrawable.setStroke(1, Color.parseColor(color));
                labelDrawable.setColor(Color.parseColor(color.replace("#", "#17")));
                item.setBackground(labelDrawable);
                item.setText(s);
                return item;
            }
        });

        tagLayout.setOnTagClickListener((view, position, parent) ->
                true
        );

    }

    public CourseListAdapter(int layoutResId, @Nullable ArrayList<JSONObject> datas, MVPBaseFragment fragment) {
        this(layoutResId, datas);
        this.fragment = fragment;
    }

    /**
     * Turns each teachers entry into a FunctionModel holding fullName and picture, with teacherNo
     * as its id plus pictureCosKey. A missing field throws before rv2 is touched, so the nested
     * list keeps its previous content.
     */
    public final void bindTeachers(@NotNull BaseViewHolder helper, JSONObject item) throws JSONException {
        JSONArray coursesTeachers = item.getJSONArray("teachers");

        ArrayList<FunctionModel> teachersList = new ArrayList<>();
        for (int i = 0; i < coursesTeachers.length(); i++) {
            JSONObject lesson = coursesTeachers.getJSONObject(i);
            String fullName = lesson.getString("fullName");
            String picture = lesson.getString("picture");
            String pictureCosKey = lesson.getString("pictureCosKey");
            String teacherNo = lesson.getString("teacherNo");
            FunctionModel functionModel = new FunctionModel(fullName, picture);
            functionModel.setId(teacherNo);
            functionModel.setPictureCosKey(pictureCosKey);
            teachersList.add(functionModel);
        }

        RecyclerView rvTeachers = helper.itemView.findViewById(R.id.rv2);
        rvTeachers.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays teachers side by side; a fresh layout manager and
        // IndexAdapter are set on every bind.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTeachers.setLayoutManager(mLayoutManager);

        // A recycled card keeps its decorations, so the dp_16 divider is added only on first use;
        // adding it on each bind would stack the gaps.
        if (rvTeachers.getItemDecorationCount() == 0){
            rvTeachers.addItemDecoration(
                    new VerticalDividerItemDecoration.Builder(rvTeachers.getContext())
                            .b(R.color.color_FFFFFF)
                            .d(R.dimen.dp_16)
                            .c());
        }
        BaseQuickAdapter functionModelAdapter = new IndexAdapter(R.layout.item_main_list_type_4, teachersList);
        functionModelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
        // Rows fade in with the base adapter's AlphaIn animation.
        functionModelAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        rvTeachers.setAdapter(functionModelAdapter);

    }
}
