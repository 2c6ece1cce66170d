/*
 * Exposes the SmartRefreshLayout and RecyclerView of fragment_book_case_detail, and creates the
 * binding either by inflating the layout or by binding an existing view. The protected constructor
 * leaves creation to subclasses, which are reached through these factories.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.welvotia.R;

/** View references of layout/fragment_book_case_detail.xml (no variables). */
public abstract class FragmentBookCaseDetailBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentBookCaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentBookCaseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_book_case_detail, root, attachToRoot);
    }

    @NonNull
    public static FragmentBookCaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls DataBindingUtil directly with no parent and no attaching, the same as the
        // three-argument form with those values.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_book_case_detail, null, false);
    }

    public static FragmentBookCaseDetailBinding bind(@NonNull View view) {
        // Passes the layout id and the default DataBindingComponent explicitly, so the binding is
        // created for fragment_book_case_detail; the cast relies on the result being this type.
        return (FragmentBookCaseDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_book_case_detail);
    }
}
