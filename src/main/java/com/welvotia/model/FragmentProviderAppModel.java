/*
 * Dagger module for the fragment scope. It supplies an empty JSONObject list, four list adapters
 * built on that list, and an empty OrderMultiItemModel list. Every provider is @FragmentScope, so
 * one fragment component passes the same list instance to each adapter it builds, and rows added
 * to that list are shared by all of them.
 */
package com.welvotia.model;

import com.dy.common.component.scope.FragmentScope;
import com.welvotia.R;
import com.dy.common.fragment.MVPBaseFragment;
import com.welvotia.adapter.course.BookCaseListAdapter;
import com.welvotia.adapter.course.ListenBookListAdapter;
import com.welvotia.adapter.home.OpenVIPListAdapter1;
import com.welvotia.adapter.course.VideoListAdapter;

import dagger.Provides;

import java.util.ArrayList;

import org.json.JSONObject;

@FragmentScope
@dagger.Module
public class FragmentProviderAppModel {

    /**
     * 课程列表
     */
    @FragmentScope
    @Provides
    public ArrayList<JSONObject> providesList() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    public VideoListAdapter providesVideoListAdapter(ArrayList<JSONObject> list) {
        // Each adapter in this module uses the layout item_listen_book_list, so changing one
        // adapter's layout only means editing its own call.
        return new VideoListAdapter(R.layout.item_listen_book_list, list);
    }

    @FragmentScope
    @Provides
    public ListenBookListAdapter providesListenBookListAdapter(ArrayList<JSONObject> list) {
        return new ListenBookListAdapter(R.layout.item_listen_book_list, list);
    }

    @FragmentScope
    @Provides
    public ArrayList<OrderMultiItemModel> providesOrderMultiItemModels() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    public BookCaseListAdapter providesBookCaseListAdapter(ArrayList<JSONObject> list) {
        return new BookCaseListAdapter(R.layout.item_listen_book_list, list);
    }

    @FragmentScope
    @Provides
    public OpenVIPListAdapter1 providesOpenVIPListAdapter1(ArrayList<JSONObject> list, MVPBaseFragment fragment) {
        return new OpenVIPListAdapter1(R.layout.item_listen_book_list, list, fragment);
    }
}
