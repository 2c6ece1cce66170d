/*
 * Bottom-anchored popup listing grades in groups, where the user picks one grade and confirms it.
 * loadGrades replaces the groups from a JSON array and may preselect a grade. Taps in the adapter
 * call selectGrade, which keeps one grade flagged and records its group type and key. The confirm
 * button hands that pair to OnItemClickListener only after a type has been chosen. The list, the
 * adapter and both selection fields are shared by these steps.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.R;
import com.dy.common.adapter.PopupGradeListGroupAdapter;
import com.dy.common.bean.GradeBean;
import com.dy.common.bean.GradeGroupBean;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.RxViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import razerdp.basepopup.BasePopupWindow;

public class GradeListPOP extends BasePopupWindow {
    /**
     * The adapter holds this same instance, so the list is changed in place with clear and addAll
     * and never reassigned.
     */
    public final List<GradeGroupBean> groups;
    public Button confirmButton;
    public PopupGradeListGroupAdapter adapter = null;
    /**
     * -1 means nothing chosen; onConfirmClicked tests only this field, not selectedKey.
     */
    public int selectedGradeType = -1;
    public int selectedKey = -1;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int gradeType, int key);
    }

    public GradeListPOP(Context context) {
        super(context);
        r0(false);
        q0(false);
        S(true);
        y0(Gravity.BOTTOM);

        groups = new ArrayList<>();

        // This view calls e(true) directly and never reaches the listener.
        i(R.id.Z0).setOnClickListener(this::dismissPopup);

        RecyclerView rvGrades = (RecyclerView) i(R.id.n0);
        rvGrades.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopupGradeListGroupAdapter(groups, this::selectGrade);
        rvGrades.setAdapter(adapter);

        confirmButton = (Button) i(R.id.f);
        RxViewUtils.bindThrottledClick(v -> onConfirmClicked(v), confirmButton);
    }

    /**
     * Clears the selector flag on every grade of every group first, so the tapped grade ends up
     * the only one flagged. For example, tapping index 2 in group 1 sets selectedGradeType to
     * group 1's type and selectedKey to that grade's key. Both indexes must be valid positions.
     */
    private void selectGrade(int groupIndex, int gradeIndex) {
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getGradeInfo().size(); j++) {
                groups.get(i).getGradeInfo().get(j).setSelector(false);
            }
        }

        confirmButton.setEnabled(true);
        selectedGradeType = groups.get(groupIndex).getGradeType();
        selectedKey = groups.get(groupIndex).getGradeInfo().get(gradeIndex).getKey();
        groups.get(groupIndex).getGradeInfo().get(gradeIndex).setSelector(true);
        // A full refresh is needed because flags may have changed in any group, not just the
        // tapped row.
        adapter.notifyDataSetChanged();
    }

    private void dismissPopup(View v) {
        e(true);
    }

    /**
     * The listener call and e(true) happen only together; with no listener or no chosen type, a
     * tap leaves everything as it was.
     */
    private void onConfirmClicked(View v) {
        if (v == confirmButton) {
            if (itemClickListener != null && selectedGradeType != -1) {
                itemClickListener.onItemClick(selectedGradeType, selectedKey);
                e(true);
            }
        }
    }

    /**
     * Parses the array into GradeGroupBean objects with GsonUtils and replaces the groups. When
     * neither gradeType nor gradeKey is -1, both become the current selection, and the grade
     * matching that type and key is flagged and enables the confirm button.
     */
    public void loadGrades(JSONArray array, int gradeType, int gradeKey) {
        groups.clear();
        groups.addAll(GsonUtils.fromJsonList(array.toString(), GradeGroupBean.class));

        if (gradeType != -1 && gradeKey != -1) {
            V(true);
            selectedGradeType = gradeType;
            selectedKey = gradeKey;
            for (GradeGroupBean gradeGroupBean : groups) {
                for (GradeBean gradeBean : gradeGroupBean.getGradeInfo()) {
                    if (gradeGroupBean.getGradeType() == gradeType && gradeBean.getKey() == gradeKey) {
                        gradeBean.setSelector(true);
                        confirmButton.setEnabled(true);
                        // break leaves only the inner loop; the outer loop keeps scanning the
                        // later groups, which can match again only if two groups share the same
                        // type and key.
                        break;
                    }
                }
            }
        } else {
            V(false);
        }

        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View x() {
        return c(R.layout.A);
    }

    /**
     * Moves the content up by its own full height over 450 ms at constant speed;
     * AnimationSet(false) keeps the inner interpolator instead of sharing one.
     */
    @Override
    public Animation y() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(450);
        translateAnimation.setInterpolator(new LinearInterpolator());

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateAnimation);
        return set;
    }

    /**
     * Mirror of y(): starts one own height above its place and moves down over 600 ms, easing in
     * and out.
     */
    @Override
    public Animation C() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);

        translateAnimation.setDuration(600);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateAnimation);
        return set;
    }
}
