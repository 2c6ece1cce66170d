/*
 * Holds final references to four views of the fragment_readvip_list layout: two lists and an icon
 * and title that both carry the empty prefix. A subclass passes them once through the protected
 * constructor, in the alphabetical order of the field names. Callers get an instance from inflate,
 * which builds the tree from R.layout.fragment_readvip_list, or from bind, which attaches to an
 * existing tree.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/fragment_readvip_list that have an id, one final field each (no variables).
 */
public abstract class FragmentReadvipListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivEmptyIcon;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A second RecyclerView, separate from recyclerView. Both have the same type, so mixing them
     * up compiles without error.
     */
    @NonNull
    public final RecyclerView rvReadVipList;

    @NonNull
    public final TextView tvEmptyTitle;

    /**
     * The parameter order matches the subclass's slots 1 to 4 and must stay aligned with them.
     */
    protected FragmentReadvipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivEmptyIcon,
            RecyclerView recyclerView,
            RecyclerView rvReadVipList,
            TextView tvEmptyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmptyIcon = ivEmptyIcon;
        this.recyclerView = recyclerView;
        this.rvReadVipList = rvReadVipList;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @NonNull
    public static FragmentReadvipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_readvip_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentReadvipListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_readvip_list, null, false);
    }

    @Nullable
    public static FragmentReadvipListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
