/*
 * Shows the user's receive records as a paged RecyclerView list with pull-to-refresh and
 * load-more. onRefresh requests page 1 and onLoadMore requests the next page; each one first sets
 * isRefresh, which tells the handling code whether to replace the list or append to it. JSON given
 * to orderDouyinRecordsPageCallBack goes through AsyncAspect to processRecords. processRecords
 * parses the page into a local list and posts the change to items and the adapter to the UI
 * thread. Tapping a row opens OpenVIPFragment when the row has a non-empty memberNo, and
 * DetailFragment for its courseNo otherwise.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.aspect.AsyncAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.home.OrderDouyinMultiAdapter;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONObject;

public class DouyinOrderRecordsFragment extends MVPBaseFragment<MainPresenter>  {

    /**
     * The binding in onCreateView sets these four views, and unbinder.unbind() in onDestroyView
     * sets them back to null.
     */
    public View vEmpty;
    public Toolbar toolbar;
    public RecyclerView rv;
    public SmartRefreshLayout refreshLayout;

    public Unbinder unbinder;

    /**
     * items is the list object the adapter itself holds. It is cleared and filled only inside the
     * Runnable posted by processRecords, so the adapter sees the change after
     * notifyDataSetChanged.
     */
    public ArrayList<DouyinOrderMultiItemModel> items;
    public OrderDouyinMultiAdapter adapter;
    /** The record count of the last page answer ("count"). */
    public int total;
    /** Whether the page now loading came from onRefresh (true) or onLoadMore (false). */
    public boolean isRefresh = true;

    /**
     * The arguments Bundle is empty; nothing here reads arguments back.
     */
    public static DouyinOrderRecordsFragment newInstance() {
        Bundle bundle = new Bundle();
        DouyinOrderRecordsFragment fragment = new DouyinOrderRecordsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_douyin_main, container,false);
        unbinder = ButterKnife.bind(this, view);
        // refreshLayout can only be set up after bind, because bind is what assigns the field.
        initRefreshLayout(refreshLayout, false);
        return wrapContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null again.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.initToolbar(this ,toolbar ,"领取记录",R.mipmap.back);

        // A retry reuses onRefresh, so it reloads page 1 and replaces the whole list.
        setOnRetryListener(() -> {
            onRefresh(refreshLayout);
        });

        items = new ArrayList<>();
        // The adapter is built around the same items instance, so later changes to items need only
        // a notify call.
        adapter = new OrderDouyinMultiAdapter(items,true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    // getString throws JSONException when memberNo or courseNo is missing. The
                    // catch below only prints it, so the tap then does nothing. For example, a row
                    // with memberNo "" opens DetailFragment for its courseNo.
                    JSONObject jsonObject = items.get(position).getJsonObject();
                    if (!TextUtils.isEmpty(jsonObject.getString("memberNo"))){
                        hostActivity.findFragment(RootFragment.class)
                                .start(OpenVIPFragment.newInstance("抖音订单列表"));
                    } else {
                        hostActivity.findFragment(RootFragment.class)
                                .start(DetailFragment.newInstance(jsonObject.getString("courseNo"),"抖音店铺列表"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.color_00FFFFFF)
                .sizeResId(R.dimen.dp_14).build());
        rv.setAdapter(adapter);

        // Must run after the adapter exists, because showEmptyView calls adapter.setEmptyView.
        showEmptyView("暂无领取记录～");

        // Loads the first page as soon as the view is set up.
        onRefresh(refreshLayout);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Set before the request so that the answer, when processed, clears the old rows.
        isRefresh = true;
        // Passes the bound field this.refreshLayout, not the parameter.
        presenter.loadReceiveRecords("1", String.valueOf(Config.pageSize),this.refreshLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setImmersive(false);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        MainActivity mainActivity = ((MainActivity) hostActivity);
        mainActivity.setTabBarVisible(false);
        FloatAudioPlayerViewManager.hideView();
    }


    /**
     * Set once by the static block below and used for each join point built in
     * orderDouyinRecordsPageCallBack.
     */
    public static JoinPoint.StaticPart callBackStaticPart = null;

    /**
     * Filled on the first callback and reused on later ones, so the reflective lookup runs only
     * while it is still null.
     */
    public static Annotation asyncAnnotation;

    // Builds the static join point used when weaving the @Async callback
    public static void initJoinPoints() {
        Factory factory = new Factory("DouyinOrderRecordsFragment.java", DouyinOrderRecordsFragment.class);
        // Describes the execution of orderDouyinRecordsPageCallBack(String jsonStr) returning
        // void.
        callBackStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "orderDouyinRecordsPageCallBack", "com.welvotia.ui.fragment.Mine.order.DouyinOrderRecordsFragment", "java.lang.String", "jsonStr", "", "void"), 142);
    }

    /**
     * Lets the static processRecords run the superclass version of the callback, which a static
     * method cannot call through super.
     */
    private void superOrderDouyinRecordsPageCallBack(String str) {
        super.orderDouyinRecordsPageCallBack(str);
    }

    static {
        initJoinPoints();
    }

    // Hands the actual work (processRecords) to AsyncAspect for background execution
    @Override
    @Async
    public void orderDouyinRecordsPageCallBack(String jsonStr) {
        try {
            JoinPoint joinPoint = Factory.makeJP(callBackStaticPart, this, this, jsonStr);
            // The state array order (fragment, jsonStr, joinPoint) must match the indexes
            // DouyinOrderRecordsFragment$AjcClosure1.run reads.
            ProceedingJoinPoint proceedingJoinPoint = new DouyinOrderRecordsFragment$AjcClosure1(new Object[]{this, jsonStr, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = asyncAnnotation;
            if (annotation == null) {
                annotation = DouyinOrderRecordsFragment.class.getDeclaredMethod("orderDouyinRecordsPageCallBack", String.class).getAnnotation(Async.class);
                asyncAnnotation = annotation;
            }
            // The aspect receives the closure. Proceeding it runs processRecords, on whatever
            // thread the aspect chooses.
            AsyncAspect.aspectOf().doAsyncMethod(proceedingJoinPoint, (Async) annotation);
        } catch (Throwable thrown) {
            // Rethrows any Throwable as it is, checked ones included, without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The superclass callback runs first. Parsing then fills pageItems, which is local, so the
     * shared items list is not touched off the UI thread.
     */
    public static final void processRecords(DouyinOrderRecordsFragment see, String jsonStr, JoinPoint joinPoint) {
        see.superOrderDouyinRecordsPageCallBack(jsonStr);
        {
            try {
                JSONArray counselListJson = JsonUtils.getList(jsonStr);
                JSONObject jsonObject = JsonUtils.getPageInfo(jsonStr);
                if (jsonObject != null) {
                    // total is updated even when the answer has no list. A missing "count" throws,
                    // and the catch below drops the whole page.
                    see.total = jsonObject.getInt("count");
                }
                if (counselListJson != null) {

                    // Captures isRefresh now, so the clear-or-append decision for this page stays
                    // fixed even if another refresh or load-more changes the flag before the
                    // Runnable runs.
                    final boolean clearFirst = see.isRefresh;
                    final ArrayList<DouyinOrderMultiItemModel> pageItems = new ArrayList<>();

                    for (int i = 0; i < counselListJson.length(); i++) {
                        JSONObject od = counselListJson.optJSONObject(i);
                        DouyinOrderMultiItemModel multiItemModel;
                        // A non-empty courseImg selects row type home1 and an empty one selects
                        // home2. A missing key throws before anything is posted, so no row of this
                        // page is shown.
                        if (!TextUtils.isEmpty(od.getString("courseImg"))){
                            multiItemModel = new DouyinOrderMultiItemModel(DouyinOrderMultiItemModel.home1);
                        } else {
                            multiItemModel = new DouyinOrderMultiItemModel(DouyinOrderMultiItemModel.home2);
                        }
                        multiItemModel.setJsonObject(od);
                        pageItems.add(multiItemModel);
                    }
                    see.hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 如果是第一页的话，清除此前的数据
                            if (clearFirst) {
                                see.items.clear();
                            }
                            see.items.addAll(pageItems);
                            see.adapter.notifyDataSetChanged();
                            JsonUtils.finishLoad(see.items.size(), see.total, see.refreshLayout);
                        }
                    });
                }

            }catch (Exception e) {
                e.printStackTrace();
                // Also sent to the Pgyer crash service.
                PgyerSDKManager.reportException(e);
            }
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    /**
     * Inflates item_empty1 with the given title and makes it the adapter's empty view. The adapter
     * must already exist.
     */
    public final void showEmptyView(String text){
        View emptyView = View.inflate(getContext(), R.layout.item_empty1, null);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tvEmptyTitle);

        tvEmptyTitle.setText(text);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        isRefresh = false;
        // The page number comes from how many rows are loaded and the last reported total.
        presenter.loadReceiveRecords(String.valueOf( JsonUtils.nextPage(items.size(), total)), String.valueOf(Config.pageSize),this.refreshLayout);

    }

    /**
     * The unchecked cast to T lets any Throwable leave without a throws clause. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
