/*
 * Screen-width popup listing PopModel rows in a RecyclerView for single choice. Tapping a row
 * records its position and flags only that model as selected. The view with id z0 then passes the
 * whole list and that position to OnItemClickListener, and the view with id x0 only calls e(true).
 * Both buttons end with e(true). setItems replaces the rows and clears the stored position.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.R;
import com.dy.common.base.adapter.PopupList2Adapter;
import com.dy.common.model.PopModel;
import com.dy.common.util.AnimaTionUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromTopPopup2 extends BasePopupWindow {
    public final PopupList2Adapter adapter;
    public OnItemClickListener itemClickListener;
    /**
     * The adapter was built with this same list, so it is only changed in place.
     */
    public final List<PopModel> items;
    /**
     * -1 means no choice; only a row tap sets it, and only setItems resets it.
     */
    public int selectedPosition = -1;

    public SlideFromTopPopup2(Context context) {
        super(context);
        r0(false);
        q0(true);
        V(true);
        b0(false);
        z0(ScreenUtils.getScreenWidth());

        items = new ArrayList<>();

        RecyclerView rv = (RecyclerView) i(R.id.n0);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopupList2Adapter(R.layout.i, items);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> onItemSelected(baseQuickAdapter, view1, position));

        i(R.id.x0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlideFromTopPopup2.this.e(true);
            }
        });

        i(R.id.z0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener or a chosen row, the callback is skipped, but e(true) below
                // still runs.
                if (itemClickListener != null && selectedPosition != -1) {
                    itemClickListener.onItemClick(items, selectedPosition);
                }

                SlideFromTopPopup2.this.e(true);
            }
        });

    }

    /**
     * Stores the position, clears every flag, then flags the tapped model. For example, tapping
     * row 3 after row 1 leaves row 3 as the only selected model.
     */
    private void onItemSelected(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        selectedPosition = position;
        clearSelection();
        items.get(position).setSelected(true);
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getShowAnimation();
    }

    /**
     * Copies the given models into the kept list. Their own selected flags stay as passed, and
     * only the stored position is reset to -1.
     */
    public void setItems(ArrayList<PopModel> items) {
        this.items.clear();
        this.items.addAll(items);
        selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Public, so callers can clear the flags too; it neither resets selectedPosition nor refreshes
     * the adapter.
     */
    public void clearSelection() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
        }
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.getDismissAnimation();
    }

    @Override
    public View x() {
        View root = c(R.layout.F);
        return root;
    }

    public interface OnItemClickListener {
        void onItemClick(List<PopModel> items, int selectedPosition);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
