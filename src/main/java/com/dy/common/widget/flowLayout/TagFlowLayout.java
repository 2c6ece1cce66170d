/*
 * Turns a TagAdapter's items into child views and keeps the set of selected positions in step with
 * each child's selected state. setAdapter links the adapter back to this layout, so the adapter's
 * notifyDataChanged and setSelectedList rebuild the children through onDataChanged. Taps go
 * through onTagTapped, which enforces the min and max counts. Each single tag change goes through
 * setTagSelected, which also calls the adapter's onSelected or unSelected.
 */
package com.dy.common.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout of tags from a {@link TagAdapter}: a tap selects or unselects a tag, within the
 * maximum and minimum numbers of selected tags, and tells the {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    /** Most tags selected at once; -1 for no limit. With 1, a tap moves the selection. */
    private int maxSelectCount = -1;
    /** Fewest tags selected: a tap does not unselect below it. */
    private int minSelectCount;
    /**
     * Insertion order is kept, so the first element is the oldest selection, and setMaxSelectCount
     * drops from that end.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    /** Preset tags last applied from the adapter; null until the first refresh. */
    private Set<Integer> preChecked;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The adapter must not be null. The selection and the preset memory are cleared so that the
     * new adapter's preset list is applied fresh.
     */
    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        preChecked = null;
        onDataChanged();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        // Lowering the limit unselects the oldest tags until it holds: a limit of 2 with 5, 1, 3
        // selected in that order leaves 1 and 3. onSelectListener is not called here.
        while (maxSelectCount >= 0 && selected.size() > maxSelectCount) {
            Integer first = selected.iterator().next();
            setTagSelected(first, false);
        }
    }

    public void setMinSelectCount(int count) {
        minSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * Returns a copy, so changes to it do not affect the layout.
     */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    void onDataChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Presets win only when they differ from those applied at the last refresh; otherwise the
        // current selection is carried over, so a plain data refresh keeps what the user tapped.
        // The first refresh always applies the presets, because preChecked is null then.
        Set<Integer> requested = new LinkedHashSet<>(adapter.getPreCheckedList());
        Set<Integer> keep = requested.equals(preChecked) ? new LinkedHashSet<>(selected) : requested;
        preChecked = requested;
        // The old views are removed above, so positions in keep are selected again on the new
        // views.
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = createView(this, adapter, i);
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            addView(tag);
        }
        for (Integer position : keep) {
            // Positions past the new item count are dropped, and the max count caps how many are
            // restored, taken in order.
            if (position >= 0 && position < getChildCount()
                    && (maxSelectCount < 0 || selected.size() < maxSelectCount)) {
                setTagSelected(position, true);
            }
        }
    }

    private static <T> View createView(FlowLayout parent, TagAdapter<T> adapter, int position) {
        return adapter.getView(parent, position, adapter.getItem(position));
    }

    private void onTagTapped(View view, int position) {
        if (selected.contains(position)) {
            // Unselecting is refused at the minimum: with min 1 and one tag selected, tapping that
            // tag changes nothing but still reaches the click listener.
            if (selected.size() > minSelectCount) {
                setTagSelected(position, false);
                notifySelection();
            }
        } else if (maxSelectCount == 1) {
            for (Integer other : new LinkedHashSet<>(selected)) {
                setTagSelected(other, false);
            }
            setTagSelected(position, true);
            notifySelection();
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            setTagSelected(position, true);
            notifySelection();
        }
        // The click listener hears every tap, whether or not the selection changed, and its return
        // value is not used.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    private void setTagSelected(int position, boolean select) {
        View view = getChildAt(position);
        // getChildAt returns null for a position outside the children, so such calls do nothing.
        if (view == null) {
            return;
        }
        view.setSelected(select);
        if (select) {
            selected.add(position);
            adapter.onSelected(position, view);
        } else {
            selected.remove(position);
            adapter.unSelected(position, view);
        }
    }

    private void notifySelection() {
        if (onSelectListener != null) {
            onSelectListener.onSelected(getSelectedList());
        }
    }
}
