/*
 * Opens a category page. The id given to newInstance travels in the arguments and, when the page
 * is first shown, goes to a ReadVipListFragment loaded into flSortList. The back button closes the
 * page.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvotia.R;
import com.welvotia.ui.fragment.home.home.ReadVipListFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Category page opened from a function entry of the old home list (MainMultiAdapter): a back bar
 * over the course list of the category whose id the entry carries.
 */
public class SortFragment extends SupportFragment {

    private static final String ARG_ID = "id";

    public static SortFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        SortFragment fragment = new SortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, container, false);
        // pop() takes this page off the Fragmentation stack, returning to the screen that opened
        // it.
        view.findViewById(R.id.flSortBack).setOnClickListener(v -> pop());
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Missing arguments or a missing id both give an empty string, so the list is always built
        // with a non-null id.
        String id = getArguments() == null ? "" : getArguments().getString(ARG_ID, "");
        // If a list child is already present, for example restored with the fragment's state, it
        // is kept rather than stacked under a second one.
        if (findChildFragment(ReadVipListFragment.class) == null) {
            loadRootFragment(R.id.flSortList, ReadVipListFragment.Companion.newInstance(id));
        }
    }
}
