/*
 * Lists the sub-materials of one catalogue entry in a paged, pull-to-refresh list and opens the
 * detail fragment for entries that have reading material. The arguments give the catalogue number
 * and title; onLazyInitView builds the list and adapter and starts the first refresh. onRefresh
 * and onLoadMore set requestPage and call loadPage, which asks the presenter for that page. The
 * reply arrives in showMainArrayMessage, which commits requestPage to page and updates the list on
 * the UI thread, replacing it for page 1 and appending otherwise.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.bean.CourseMaterialSubInfoBean;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.adapter.course.CourseSubMaterialListAdapter;
import com.welvotia.ui.fragment.root.RootFragment;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ReadingLessonMaterialsFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in onLazyInitView and shared with the adapter, so each change to it is followed by
     * notifyDataSetChanged.
     */
    public ArrayList<CourseMaterialSubInfoBean> materialList;
    public CourseSubMaterialListAdapter materialAdapter;

    public Unbinder unbinder;
    /**
     * page is the last page whose reply was handled and requestPage the one most recently asked
     * for; both start at 1.
     */
    public int page = 1;
    public int requestPage = 1;

    public String catalogueNo;
    public String catalogueName;

    public static ReadingLessonMaterialsFragment newInstance(String catalogueNo, String name) {
        Bundle args = new Bundle();
        args.putString("catalogue_No", catalogueNo);
        args.putString("catalogue_name", name);
        ReadingLessonMaterialsFragment fragment = new ReadingLessonMaterialsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Loads the next page, kept in page once the reply arrives. onRefresh asks for page 1.
        requestPage = page + 1;
        // After pages 1 and 2 have been handled, page is 2 and this asks for page 3.
        loadPage(String.valueOf(requestPage), this.refreshLayout);
    }

    @Override
    public void showMainArrayMessage(String message) {
        super.showMainArrayMessage(message);
        // Committed before the reply is checked, so an empty reply still moves page on: an empty
        // answer to page 3 leaves page at 3, and the next load-more asks for 4.
        page = requestPage;
        JSONArray jsonArray = JsonUtils.parseArray(message);
        if (jsonArray != null && jsonArray.length() > 0) {
            Type type = new TypeToken<List<CourseMaterialSubInfoBean>>() {
            }.getType();
            // The non-empty array is turned into beans with Gson before switching to the UI
            // thread.
            final List<CourseMaterialSubInfoBean> list = GsonUtils.getGson().fromJson(jsonArray.toString(), type);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first page replaces the whole list; later pages are added to it.
                    if (page == 1) {
                        materialList.clear();
                    }
                    materialList.addAll(list);
                    materialAdapter.notifyDataSetChanged();
                    refreshLayout.i(true);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Existing rows stay; the adapter is refreshed only when there are none, so
                    // the empty view set in initEmptyView can appear.
                    refreshLayout.i(false);
                    if (materialList == null || materialList.isEmpty()) {
                        materialAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public final void loadPage(String page, SmartRefreshLayout refreshLayout) {
        // Sends catalogueNo and the page number as a string; the refresh layout passed on is the
        // bound field.
        presenter.loadSubsections(catalogueNo, page, this.refreshLayout);
    }

    public final void initEmptyView() {
        final View emptyView = View.inflate(getContext(), R.layout.item_empty1, null);
        final TextView textView = emptyView.findViewById(R.id.tvEmptyTitle);
        textView.setText("暂无内容～");
        // The adapter shows this view while the list has no rows.
        materialAdapter.setEmptyView(emptyView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View containView = inflater.inflate(R.layout.fragment_reading_lesson_materials, container, false);
        // Binding has to come before setupRefreshLayout, which uses the bound refreshLayout field.
        unbinder = ButterKnife.bind(this, containView);
        // Registered here and unregistered in onDestroyView, so the two stay paired over the
        // view's lifetime.
        RxBus.getBus().register(this);
        setupRefreshLayout(refreshLayout, false);
        // The view is wrapped for swipe-back, which onLazyInitView then turns off.
        return attachToSwipeBack(containView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Unlike the detail fragment, the arguments are read here rather than in onCreateView, so
        // catalogueNo is set before the first request below.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("catalogue_No")) {
                catalogueNo = args.getString("catalogue_No", "");
            }
            if (args.containsKey("catalogue_name")) {
                catalogueName = args.getString("catalogue_name", "");
            }
        }
        ToolBarUtils.setupFragmentToolbar(this, toolbar, catalogueName, R.mipmap.back);
        setSwipeBackEnabled(false);
        setReloadListener(new BaseBackFragment.OnReLoadDataListener() {
            @Override
            public void request() {
                // A reload starts again from page 1.
                onRefresh(refreshLayout);
            }
        });
        // The list and adapter must exist before onRefresh, because the reply handler writes to
        // them.
        materialList = new ArrayList<>();
        materialAdapter = new CourseSubMaterialListAdapter(R.layout.item_course_sub_material_list, materialList);
        materialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final CourseMaterialSubInfoBean bean = materialList.get(position);
                // Only entries whose hasRead returns true open the detail view, passing their url,
                // name and lesson number; the others show a toast.
                if (bean.hasRead()) {
                    activity.findFragment(RootFragment.class)
                            .startFragment(ReadingLessonMaterialDetailInfoFragment.newInstance(bean.url, bean.name, bean.lessonsNo));
                } else {
                    ToastUtils.showShortToast("该节课暂无伴读资料");
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .l(R.color.color_00FFFFFF)
                .p(R.dimen.dp_14)
                .build());
        rv.setAdapter(materialAdapter);
        initEmptyView();
        // First load of page 1 once the list is ready.
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting to 1 makes the reply handler replace the list instead of appending.
        requestPage = 1;
        loadPage(String.valueOf(requestPage), this.refreshLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied each time the fragment becomes visible.
        setStatusBarStyle(false);
    }
}
