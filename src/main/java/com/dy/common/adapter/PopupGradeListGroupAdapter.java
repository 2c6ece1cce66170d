/*
 * Binds GradeGroupBean groups with layout h. Each group shows its type value in I0 and a nested
 * three-column grid of its grades, built with PopupGradeListAdapter. A tap on a grade reaches the
 * listener given in the constructor as a pair of group and child positions.
 */
package com.dy.common.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.R;
import com.dy.common.bean.GradeGroupBean;

import java.util.List;

public class PopupGradeListGroupAdapter extends BaseQuickAdapter<GradeGroupBean, BaseViewHolder> {
    public OnItemClickListener onItemClickListener;

    public PopupGradeListGroupAdapter(@Nullable List<GradeGroupBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.h, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, GradeGroupBean item) {
        helper.setText(R.id.I0, item.getTypeValue());
        RecyclerView recyclerView = helper.getView(R.id.n0);
        // A new layout manager and child adapter are created on every bind, so a recycled group
        // row never keeps the grid of the group it showed before.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        final PopupGradeListAdapter childAdapter = new PopupGradeListAdapter(item.getGradeInfo());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            // helper is captured so that onChildItemClick can read the group's position when the
            // tap happens.
            onChildItemClick(helper, adapter, view, position);
        });
    }

    private void onChildItemClick(BaseViewHolder baseViewHolder, BaseQuickAdapter adapter, View view, int position) {
        if (onItemClickListener != null) {
            // Example: tapping the second grade of the third group reports (2, 1);
            // getLayoutPosition gives the group row's current position.
            onItemClickListener.onChildClick(baseViewHolder.getLayoutPosition(), position);
        }
    }

    public interface OnItemClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }
}
