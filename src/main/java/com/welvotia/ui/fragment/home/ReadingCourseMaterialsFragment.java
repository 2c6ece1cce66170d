/*
 * Shows the course materials for one course number as a list, and opens a material's lesson page
 * when it is tapped. newInstance stores the course number in the arguments. onLazyInitView reads
 * it back, builds the list and adapter, and starts the first load through onRefresh. The presenter
 * then delivers a JSON array to showMainMessageH, which replaces the list contents on the UI
 * thread. Taps open an item only if checkPayed reports the course as paid. Scrolling hides or
 * restores the floating audio player and notifies scrollListener. onDestroyView undoes the view
 * binding and RxBus registration that onCreateView sets up.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.bean.CourseMaterialInfoBean;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.course.CourseMaterialListAdapter;
import com.welvotia.ui.fragment.home.listener.ICheckPayed;
import com.welvotia.ui.fragment.root.RootFragment;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * <p>
 * ReadingCourseMaterialsFragment类
 * 功能描述:课程资料列表
 */
public class ReadingCourseMaterialsFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public String courseNo;
    public ArrayList<CourseMaterialInfoBean> courseMaterials;

    public CourseMaterialListAdapter adapter;
    public DetailFragment.OnScrollIngListener scrollListener;
    public ICheckPayed checkPayed;
    public Unbinder unbinder;

    @Override
    public void showMainMessageH(String courseMaterialsJson) {
        super.showMainMessageH(courseMaterialsJson);
        JSONArray dataList = JsonUtils.parseArray(courseMaterialsJson);
        // A null parse result or an empty array takes the else branch, which empties the list so
        // the adapter's empty view appears.
        if (dataList != null && dataList.length() > 0) {
            // The anonymous TypeToken subclass keeps the generic List element type that Gson
            // needs, because a plain List.class would lose it to erasure.
            Type type = new TypeToken<List<CourseMaterialInfoBean>>() {
            }.getType();
            final List<CourseMaterialInfoBean> materials =  GsonUtils.getGson().fromJson(dataList.toString(), type);
            // The adapter is changed only inside runOnUiThread, since this callback's calling
            // thread is not fixed here and RecyclerView must be updated on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is cleared and refilled in place rather than reassigned, because
                    // the adapter holds this same ArrayList instance from its constructor.
                    courseMaterials.clear();
                    courseMaterials.addAll(materials);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    courseMaterials.clear();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The course number travels in the arguments Bundle under "courseNo", which onLazyInitView
     * reads back. A null value is stored as it is.
     */
    public static ReadingCourseMaterialsFragment newInstance(String courseNo) {
        ReadingCourseMaterialsFragment f = new ReadingCourseMaterialsFragment();
        Bundle args = new Bundle();
        args.putString("courseNo", courseNo);
        f.setArguments(args);
        return f;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public void setCheckPayed(ICheckPayed checkPayed) {
        this.checkPayed = checkPayed;
    }

    /**
     * The adapter shows this view only while courseMaterials is empty.
     */
    public final void showEmptyView9() {
        View emptyView = View.inflate(getContext(), R.layout.item_empty1, null);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tvEmptyTitle);
        tvEmptyTitle.setText("暂无内容～");
        adapter.setEmptyView(emptyView);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_material_list, container, false);
        // The binding must come first, because refreshLayout and rv are null until ButterKnife
        // fills them.
        unbinder = ButterKnife.bind(this, view);
        RxBus.getBus().register(this);
        setupRefreshLayout(refreshLayout,false);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        // unbind throws if it is called twice, so this method must not run again without a new
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle bundle = getArguments();
        // If the key is absent, courseNo stays null and is still passed to the presenter.
        if (null != bundle && bundle.containsKey("courseNo")) {
            courseNo = bundle.getString("courseNo");
        }
        setSwipeBackEnabled(false);
        // A reload reissues the same request as a pull-to-refresh.
        setReloadListener(new BaseBackFragment.OnReLoadDataListener() {
            @Override
            public void request() {
                onRefresh(refreshLayout);
            }
        });
        courseMaterials = new ArrayList<>();
        adapter = new CourseMaterialListAdapter(R.layout.item_course_material_list, courseMaterials);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tap is ignored when no ICheckPayed has been set or it reports unpaid. The
                // position indexes courseMaterials directly, because that list backs the adapter.
                if (checkPayed != null && checkPayed.isPayed()) {
                    CourseMaterialInfoBean bean = courseMaterials.get(position);
                    activity.findFragment(RootFragment.class).startFragment(
                            ReadingLessonMaterialsFragment.newInstance(bean.catalogueNo, bean.title));
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        showEmptyView9();
        onRefresh(refreshLayout);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy hides the player and a negative one restores it. A zero dy, as in
                // layout passes, changes nothing and does not notify the listener.
                if (dy > 0) {
                    FloatAudioPlayerViewManager.hideView();
                } else if (dy < 0) {
                    FloatAudioPlayerViewManager.refreshView(getContext());
                }
                if (dy != 0) {
                    if (scrollListener != null) {
                        scrollListener.onScrolling();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The request uses the bound refreshLayout field rather than the parameter, and courseNo
        // must already be set by onLazyInitView.
        presenter.loadPairedReading(courseNo, this.refreshLayout);
    }

    public void setScrollListener(DetailFragment.OnScrollIngListener listener) {
        this.scrollListener = listener;
    }

}
