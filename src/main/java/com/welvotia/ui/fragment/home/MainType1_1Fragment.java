package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.main.MainMultiItemModel;
import com.welvotia.adapter.home.MainMultiAdapter;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Tab page of the old home (MainType1Fragment) for a course-list module (item types 3 and 4): the
 * module drawn by MainMultiAdapter in a list of its own.
 */
public class MainType1_1Fragment extends SupportFragment {

    private static final String ARG_ITEM = "item";

    /** The one module this page shows; the adapter draws this list. */
    public final ArrayList<MainMultiItemModel> items = new ArrayList<>();
    public MainMultiAdapter adapter;

    public static MainType1_1Fragment newInstance(MainMultiItemModel item) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, item);
        MainType1_1Fragment fragment = new MainType1_1Fragment();
        fragment.setArguments(args);
        fragment.items.add(item);
        return fragment;
    }

    /** Shows the module's newer content (a refresh of the home list). */
    public void update(MainMultiItemModel item) {
        items.clear();
        items.add(item);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (items.isEmpty() && getArguments() != null) {
            MainMultiItemModel item = getArguments().getParcelable(ARG_ITEM);
            if (item != null) {
                items.add(item);
            }
        }
        RecyclerView rv = new RecyclerView(inflater.getContext());
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter's clicks go through the home page that holds this tab.
        adapter = new MainMultiAdapter((MVPBaseFragment) getParentFragment(), items);
        rv.setAdapter(adapter);
        return rv;
    }
}
