/*
 * Draws a family tree from child views and lines. setData turns each person into an
 * avatar-and-name cell whose layout margins hold its offset from the family origin. onLayout
 * places those offsets around the view's centre, and dispatchDraw joins each person to the
 * father's cell before the cells are drawn. The cells map, keyed by peopleNo, links these steps,
 * and setData rebuilds it on every call.
 */
package com.welvotia.ui.fragment.home.relation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvotia.R;
import com.welvotia.model.RelationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Family tree of the relation graph (FragmentRelationBinding.familyGraph). Each person is an
 * avatar with the name below it, placed at its (peoplePositionX, peoplePositionY) in dp,
 * relative to the family's origin; a line joins each person to the father (fatherNo). Tapping a
 * person hands its peopleNo to the callback given to {@link #setData}.
 */
public class RelationFamilyGraphView extends FrameLayout {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RelationModel.PersonBean> persons = new ArrayList<>();
    /**
     * Holds each person's cell by peopleNo, used to find father and child when drawing lines. A
     * repeated peopleNo keeps only the last cell.
     */
    private final Map<String, View> cells = new HashMap<>();
    /**
     * Width of every cell, 56dp in px. onLayout also uses it to centre cells vertically.
     */
    private final int cellSize;

    public RelationFamilyGraphView(Context context) {
        this(context, null);
    }

    public RelationFamilyGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#B2855E"));
        linePaint.setStrokeWidth(dp(1));
        cellSize = (int) dp(56);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Shows the given persons; originX/originY is the family's own position, which becomes the
     * centre of this view. A null callback makes the avatars inert.
     */
    public void setData(Context context, List<RelationModel.PersonBean> list, int originX, int originY,
                        @Nullable Function1<? super String, Unit> onPersonClick) {
        // Old cells, map entries and persons are cleared first, so calling setData again replaces
        // the tree instead of adding to it.
        removeAllViews();
        cells.clear();
        persons.clear();
        if (list != null) persons.addAll(list);
        for (RelationModel.PersonBean person : persons) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView avatar = new ImageView(context);
            int size = (int) dp(40);
            cell.addView(avatar, new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(person.getPeopleHead())
                    .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.relation_default_avatar))
                    .into(avatar);
            TextView name = new TextView(context);
            name.setText(person.getPeopleName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            name.setTextColor(Color.parseColor("#4B2300"));
            name.setSingleLine(true);
            cell.addView(name, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            LayoutParams lp = new LayoutParams(cellSize, LayoutParams.WRAP_CONTENT);
            // Offsets in dp become px margins: peoplePositionX 130 with originX 100 gives dp(30),
            // which is 60px at density 2, so the cell sits 60px right of the centre slot in
            // onLayout.
            lp.leftMargin = (int) dp(person.getPeoplePositionX() - originX);
            lp.topMargin = (int) dp(person.getPeoplePositionY() - originY);
            cell.setTranslationX(0);
            if (onPersonClick != null) {
                final String peopleNo = person.getPeopleNo();
                cell.setOnClickListener(v -> onPersonClick.invoke(peopleNo));
            }
            addView(cell, lp);
            cells.put(person.getPeopleNo(), cell);
        }
        // The new children need a layout pass, and the lines need a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // margins are offsets from the centre of this view
        int cx = (right - left) / 2 - cellSize / 2;
        int cy = (bottom - top) / 2 - cellSize / 2;
        // super.onLayout is not called, so FrameLayout's gravity and margin handling don't apply;
        // margins act only as offsets. Example: a 400×600px view with cellSize 112px gives cx 144
        // and cy 244, and a cell with leftMargin 60 is laid out at left 204, top 244.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int l = cx + lp.leftMargin;
            int t = cy + lp.topMargin;
            // The measured size comes from FrameLayout's measure pass: the width is exactly
            // cellSize, and the height wraps the avatar and name.
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (RelationModel.PersonBean person : persons) {
            View child = cells.get(person.getPeopleNo());
            View father = cells.get(person.getFatherNo());
            // A person whose father has no cell, such as the tree's root or a father not in the
            // list, gets no line.
            if (child == null || father == null) continue;
            canvas.drawLine(father.getLeft() + father.getWidth() / 2f, father.getTop() + father.getHeight() / 2f,
                    child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f, linePaint);
        }
        // Drawing the lines before the children keeps them behind the avatars and names.
        super.dispatchDraw(canvas);
    }
}
