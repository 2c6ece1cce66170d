/*
 * One fragment class serves two lists, chosen by the "position" argument. "0" loads pages through
 * getPromoteList and any other value through getPromoteRecords. A page of JSON objects given to
 * onListLoaded replaces or appends to promoteItems, depending on isRefresh, and the adapter is
 * then redrawn on the UI thread. Tapping a row's llyContent fetches that item's shared link,
 * lowers its allottedQuantity locally, and shows a popup that can copy the link to the clipboard.
 */
package com.welvotia.ui.fragment.Mine.promote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.CopyUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.R;
import com.welvotia.adapter.promote.PromoteListAdapter;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoteFragment extends MVPBaseFragment<MainPresenter> {

    public RecyclerView rv1;
    public SmartRefreshLayout refreshLayout;

    public Unbinder unbinder;
    /**
     * Stays 1 until the first page answer supplies "count".
     */
    public int totalCount = 1;
    /** Whether the page now loading came from a refresh (true) or from load more (false). */
    public boolean isRefresh = true;

    /**
     * The same list instance is handed to the adapter, so changes show after a notify call.
     */
    public ArrayList<JSONObject> promoteItems;
    public PromoteListAdapter adapter;

    /**
     * position is stored as a string, and every later check compares it with "0".
     */
    public static PromoteFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("position",String.valueOf(position));
        PromoteFragment fragment = new PromoteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onListLoaded(String jsonStr) {
        super.onListLoaded(jsonStr);
        // promoteItems is cleared and filled here on the calling thread. Only the notify and
        // finish steps are posted with runOnUiThread.
        try {
            JSONArray promoteList = JsonUtils.getList(jsonStr);
            JSONObject jsonObject = JsonUtils.getPageInfo(jsonStr);
            if (jsonObject != null) {
                // A missing "count" throws, and the catch below skips the rest of this page.
                totalCount = jsonObject.getInt("count");
            }
            if (promoteList != null) {

                // 如果是第一页的话，清除此前的数据
                if (PromoteFragment.this.isRefresh) {
                    promoteItems.clear();
                }

                ArrayList<JSONObject> promoteJsons = new ArrayList<>();
                for (int i = 0; i < promoteList.length(); i++) {
                    JSONObject od = promoteList.optJSONObject(i);
                    promoteJsons.add(od);
                }

                promoteItems.addAll(promoteJsons);
                hostActivity.runOnUiThread(() -> {
                    PromoteFragment.this.adapter.notifyDataSetChanged();
                    JsonUtils.finishLoadWithEmpty(promoteItems.size(), totalCount, PromoteFragment.this.refreshLayout,PromoteFragment.this.adapter,getEmptyView());
                });
            }

        }catch (Exception e) {
            e.printStackTrace();
            PgyerSDKManager.reportException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promote_list, container,false);
        // refreshLayout is only set up later, in onLazyInitView, after this bind has assigned it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        setOnRetryListener(() -> {
            // A retry reloads page 1 through onRefresh, replacing the list.
            onRefresh(refreshLayout);
        });
        initRefreshLayout(refreshLayout, false);

        promoteItems = new ArrayList<>();
        adapter = new PromoteListAdapter(R.layout.item_promote_list,promoteItems,PromoteFragment.this);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only llyContent taps are handled; other child ids fall through and do nothing.
                switch (view.getId()) {
                    case R.id.llyContent:
                        try {
                            final JSONObject clickedItem = promoteItems.get(position);
                            // The request uses the item's "id". The consumer gets the answer
                            // string, and when getData returns null no popup is shown.
                            presenter.getSharedLinks(clickedItem.getString("id"), new Consumer<String>() {
                                @Override
                                public void accept(String jsonStr) throws Exception {
                                    JSONObject jsonObject = JsonUtils.getData(jsonStr);
                                    if (jsonObject != null){
                                        TipPOP tipPOP = new TipPOP(hostActivity);
                                        tipPOP.setTitleText("复制链接");
                                        tipPOP.setCancelText("取消");
                                        tipPOP.setConfirmText("复制并发送给客户");
                                        tipPOP.setMessageText(jsonObject.getString("sharedLinks"));
                                        tipPOP.setListener(new OnPopBtnListener() {
                                            @Override
                                            public void onConfirm(Object pos) {
                                                try {
                                                    // Copies the same sharedLinks value shown as the
                                                    // popup message, then shows a toast.
                                                    CopyUtils.copyToClipboard(PromoteFragment.this.getContext(), jsonObject.getString("sharedLinks"));
                                                    ToastUtils.showToast(getContext().getString(R.string.string_copy));
                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });

                                        // The local allottedQuantity drops by one as soon as the
                                        // link arrives, before the user confirms, and only that
                                        // row is redrawn. The row is found again by the item
                                        // captured at click time.
                                        clickedItem.put("allottedQuantity",clickedItem.getInt("allottedQuantity") - 1);

                                        // JSONObject does not override equals, so indexOf matches
                                        // this exact instance. It returns -1 if a refresh has
                                        // since replaced the list, and then no row is redrawn.
                                        int currentPosition = promoteItems.indexOf(clickedItem);
                                        if (currentPosition >= 0) {
                                            PromoteFragment.this.adapter.notifyItemChanged(currentPosition);
                                        }

                                        tipPOP.showPopupWindow();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Catches failures while starting the request, such as a missing "id".
                            // Exceptions thrown later inside accept are not caught here.
                            e.printStackTrace();
                        }
                        break;
                }

            }
        });
        rv1.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds the divider only once, so running this setup again on the same rv1 does not stack
        // spacing.
        if (rv1.getItemDecorationCount() == 0) {
            rv1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.color_00FFFFFF)
                    .sizeResId(R.dimen.dp_20).build());
        }
        rv1.setAdapter(adapter);

        if (TextUtils.equals(getArguments().getString("position"),"0")){
            // isRefresh keeps its default of true here, so this first answer clears the empty
            // list.
            presenter.getPromoteList("1", String.valueOf(Config.pageSize), refreshLayout);
        } else {
            presenter.getPromoteRecords("1", String.valueOf(Config.pageSize),"", refreshLayout);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Marks the answer as page 1 so that onListLoaded clears the old rows.
        isRefresh = true;
        if (TextUtils.equals(getArguments().getString("position"),"0")){
            presenter.getPromoteList("1", String.valueOf(Config.pageSize), this.refreshLayout);
        } else {
            presenter.getPromoteRecords("1", String.valueOf(Config.pageSize),"", this.refreshLayout);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Marks the answer to be appended. The page number comes from the loaded count and the
        // last "count".
        isRefresh = false;
        if (TextUtils.equals(getArguments().getString("position"),"0")){
            presenter.getPromoteList(String.valueOf( JsonUtils.nextPage(promoteItems.size(), totalCount)), String.valueOf(Config.pageSize), this.refreshLayout);
        } else {
            presenter.getPromoteRecords(String.valueOf( JsonUtils.nextPage(promoteItems.size(), totalCount)), String.valueOf(Config.pageSize),"", this.refreshLayout);
        }
    }
}
