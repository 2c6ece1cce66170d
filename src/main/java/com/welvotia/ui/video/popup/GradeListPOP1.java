/*
 * Popup that lists grades in a three-column grid and reports the tapped one. setData copies the
 * caller's JSON objects into gradeList and builds one GradeBean per object for the adapter, in the
 * same order, so a tapped adapter position also indexes gradeList. The click handler records that
 * position and passes it, with the list, to the registered OnItemClickListener.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dy.common.adapter.PopupGradeListAdapter;
import com.dy.common.bean.GradeBean;
import com.welvotia.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 年级列表
 */
public class GradeListPOP1 extends BasePopupWindow {
    /**
     * The adapter shows gradeList as GradeBeans (setData fills both).
     */
    public final PopupGradeListAdapter adapter;
    /**
     * Raw grade objects in the order last given to setData; index i matches adapter item i, which
     * is why the listener receives this list along with the click position.
     */
    public final List<JSONObject> gradeList;
    /**
     * Adapter position of the last tapped item; it stays -1 until the first tap and setData does
     * not reset it.
     */
    public int selectedPosition = -1;
    /**
     * May stay null, in which case taps are only recorded in selectedPosition.
     */
    public OnItemClickListener itemClickListener;

    public GradeListPOP1(Context context) {
        super(context);
        s(ScreenUtils.getScreenWidth());
        b(true);
        r(Gravity.BOTTOM);

        gradeList = new ArrayList<>();

        RecyclerView recyclerView = (RecyclerView) b(R.id.rv);
        // Three items per row, so nine grades fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Starts empty; items arrive only through setData.
        adapter = new PopupGradeListAdapter(new ArrayList<>());
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .b(R.color.color_00FFFFFF)
                .d(R.dimen.dp_14)
                .c());

        recyclerView.setAdapter(adapter);
        // The cast selects the adapter library's listener type, because this class's nested
        // interface has the same simple name; the lambda's adapter parameter shadows the field.
        adapter.setOnItemClickListener((com.chad.library.adapter.base.listener.OnItemClickListener) (adapter, view, position) -> {
            // Set before the null check, so a tap is remembered even with no listener, while
            // a(true) below runs only when a listener exists.
            selectedPosition = position;
            if (itemClickListener != null){
                itemClickListener.onItemClick(gradeList, selectedPosition);
                a(true);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows these grades ("key", "value"); the one with "isSelected" true is highlighted. */
    public void setData(ArrayList<JSONObject> grades) {
        // Clearing first makes each call replace rather than append; a null argument throws at
        // addAll after the list is already cleared.
        gradeList.clear();
        gradeList.addAll(grades);
        List<GradeBean> beans = new ArrayList<>();
        for (JSONObject grade : grades) {
            // Missing fields fall back to the opt defaults, such as 0 for key and false for
            // isSelected.
            beans.add(new GradeBean(grade.optInt("key"), grade.optString("value"), grade.optBoolean("isSelected")));
        }
        adapter.setList(beans);
    }

    @Override
    public View l() {
        return a(R.layout.pop_grade_list1);
    }

    @Override
    public Animation m() {
        // Y moves from the view's own position to minus one of its own heights, so it slides up by
        // exactly its height over 300 ms, slowing near the end.
        TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        show.setDuration(300);
        show.setInterpolator(new DecelerateInterpolator(1f));
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(show);
        return set;
    }

    @Override
    public Animation C() {
        // Opposite motion: starts one own height higher and slides down to its resting place over
        // 300 ms, speeding up as it goes.
        TranslateAnimation dismiss = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        dismiss.setDuration(300);
        dismiss.setInterpolator(new AccelerateInterpolator());
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(dismiss);
        return set;
    }

    /**
     * Receives the whole gradeList plus the tapped index, so the handler picks the grade from the
     * list itself.
     */
    public interface OnItemClickListener {
        void onItemClick(List<JSONObject> gradeList, int selectedPosition);
    }

}
