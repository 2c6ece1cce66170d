/*
 * Shows the most recent saved search records as clickable tags and lets the user delete them all.
 * Records come from the search record DAO, newest first and at most eight, and are drawn into the
 * tag flow layout. Tapping a tag posts its text on the RxBus under "search_tip_keyword". The list
 * is rebuilt on lazy init, after the delete confirmation, and whenever a
 * "SearchListFragment_destroy_view" event arrives. Bus registration is tied to the view's
 * lifetime, so events are handled only while the bound view fields exist.
 */
package com.welvotia.ui.fragment.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.db.SearchRecordModelDao;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.search.SearchRecordModel;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.view.popup.TipPOP;
import com.dy.common.widget.flowLayout.FlowLayout;
import com.dy.common.widget.flowLayout.TagAdapter;
import com.dy.common.widget.flowLayout.TagFlowLayout;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class SearchTipListFragment extends BaseBackFragment {


    /**
     * View fields filled by ButterKnife in onCreateView; they are null again after unbind.
     */
    public ImageView ivDelete;
    public TagFlowLayout tag;
    public TagFlowLayout tag1;
    public LinearLayout llySearchRecord;
    /**
     * Kept from bind so onDestroyView can clear the view fields.
     */
    public Unbinder unbinder;

    @Override
    public Presenter createPresenter() {
        // Needs no presenter.
        return null;
    }

    // Give the tag adapters access to the host activity
    public static MvpBaseActivity hostActivityOf(SearchTipListFragment fragment) {
        return fragment.activity;
    }

    /**
     * Same as hostActivityOf; the separate tag adapter class uses it to reach the activity for
     * inflation.
     */
    public static MvpBaseActivity mvpActivityOf(SearchTipListFragment fragment) {
        return fragment.activity;
    }

    public static SearchTipListFragment newInstance() {
        Bundle args = new Bundle();
        SearchTipListFragment fragment = new SearchTipListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载搜索记录
     */
    public void loadSearchRecords() {
        // Orders records by creation date descending and keeps 8, then maps each one to its record
        // string. blockingGet collects the list synchronously on the calling thread, and both
        // callers run on the main thread.
        List<String> list = Flowable.fromIterable(MyApplication.getDaoSession().getSearchRecordModelDao().queryBuilder().orderDesc(SearchRecordModelDao.Properties.DataCreate).limit(8).build().list())
                .flatMap((Function<SearchRecordModel, Publisher<String>>) searchRecordModel -> Flowable.just(searchRecordModel.getRecordStr())).toList().blockingGet();
        // With no records the whole section is hidden, but an adapter is still set below with the
        // empty list.
        if (list.size() == 0) {
            llySearchRecord.setVisibility(View.GONE);
        } else {
            llySearchRecord.setVisibility(View.VISIBLE);
        }
        // Each call installs a new adapter, replacing the previous one and its list.
        tag.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = (TextView) LayoutInflater.from(SearchTipListFragment.hostActivityOf(SearchTipListFragment.this)).inflate(R.layout.item_search_tag2, SearchTipListFragment.this.tag, false);
                textView.setText(o);
                return textView;
            }
        });
        // The listener captures this call's list, so position indexes the same list the adapter is
        // showing.
        tag.setOnTagClickListener((view, position, parent) -> {
            RxBus.getBus().post("search_tip_keyword", list.get(position));
            return true;
        });
    }

    /**
     * Runs on the main thread and ignores the Boolean; any post under this tag triggers a reload.
     */
    @Subscribe(
            tags = {
                    @Tag("SearchListFragment_destroy_view")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void isDestroyView(Boolean isDestroyView) {
        loadSearchRecords();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_searchtip, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered after binding so that an event which reloads records finds the tag views
        // already set.
        RxBus.getBus().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind so that no later event can reach the nulled view fields.
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens here rather than in onCreateView.
        loadSearchRecords();
        // Click on ivDelete, throttled by RxViewUtils, opens a confirmation popup before anything
        // is deleted.
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipPOP tipPOP = new TipPOP(getActivity());
                tipPOP.setListener(new OnPopBtnListener() {
                    @Override
                    public void onConfirm(Object o) {
                        //删除所有搜索记录
                        MyApplication.getDaoSession().getSearchRecordModelDao().deleteAll();
                        // Reloading after deleteAll yields an empty list, which hides the record
                        // section.
                        loadSearchRecords();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                tipPOP.setTitleText(getString(R.string.string_title_tip));
                tipPOP.setMessageText("是否要删除历史搜索记录？");
                tipPOP.setDefaultTexts();
                tipPOP.t();
            }
        }, ivDelete);

    }
}
