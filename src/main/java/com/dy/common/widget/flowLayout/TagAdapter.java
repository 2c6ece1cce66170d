package com.dy.common.widget.flowLayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Gives a {@link TagFlowLayout} one view per item, and hears which tags get (un)selected. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> preSelected = new HashSet<>();
    private TagFlowLayout host;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The view shown for the item at position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected. */
    public void unSelected(int position, View view) {
    }

    /** Tags selected when the adapter is shown (or at once, if it is shown already). */
    public void setSelectedList(int... positions) {
        preSelected.clear();
        for (int position : positions) {
            preSelected.add(position);
        }
        notifyDataChanged();
    }

    public Set<Integer> getPreCheckedList() {
        return preSelected;
    }

    /** Rebuilds the tag views of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (host != null) {
            host.onDataChanged();
        }
    }

    void attach(TagFlowLayout layout) {
        host = layout;
    }
}
