package com.welvotia.ui.fragment.home;

import android.os.Bundle;

import com.dy.common.model.main.MainMultiItemModel;

/**
 * Tab page of the old home (MainType1Fragment) for a function-list module (item type 2): drawn like the course-list
 * page, by MainMultiAdapter in a list of its own.
 */
public class MainType1_2Fragment extends MainType1_1Fragment {

    public static MainType1_2Fragment newInstance(MainMultiItemModel item) {
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        MainType1_2Fragment fragment = new MainType1_2Fragment();
        fragment.setArguments(args);
        fragment.items.add(item);
        return fragment;
    }
}
