/*
 * Shows a paged, filterable list of promotion records held as JSON objects, and lets each row's
 * link be copied and its two third-party fields be edited. onLazyInitView reads the status
 * argument, wires the header filter popup, builds the adapter over the shared records list and
 * asks the presenter for page 1. Replies arrive in onDataLoaded, which updates totalCount, clears
 * records only when isRefresh is set, appends the page and refreshes the adapter on the UI thread.
 * onRefresh and onLoadMore set isRefresh before each request, so that flag must be written before
 * the presenter is called.
 */
package com.welvotia.ui.fragment.Mine.promote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.view.popup.TipPOP2;
import com.dy.common.view.popup.TipPOP3;
import com.welvotia.R;
import com.welvotia.adapter.promote.PromoteRecordListAdapter;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 推广记录列表
 */
public class PromoteRecordFragment extends MVPBaseFragment<MainPresenter> {

  public Unbinder unbinder;
  /**
   * Rows backing the adapter. The same list is appended by onDataLoaded, cleared by a refresh or a
   * new filter, and patched in place by the edit popups, so it must stay the list handed to the
   * adapter rather than be replaced.
   */
  public ArrayList<JSONObject> records;
  public PromoteRecordListAdapter adapter;

  /**
   * Total record count taken from the reply's "count" field. It starts at 1, is overwritten only
   * when a reply has a data object, and feeds the next-page and finish-load calls.
   */
  public int totalCount = 1;
  /** Whether the page now loading came from a refresh (true) or from load more (false). */
  public boolean isRefresh = true;
  /**
   * Filter value sent with every list request; read from the arguments on lazy init and replaced
   * whenever the filter popup is confirmed.
   */
  public String status = "";
  public RecyclerView rv1;
  public SmartRefreshLayout refreshLayout;
  public LinearLayout llyHead;
  public ImageView ivArrow;
  public TextView tvStatus;

  /**
   * Stores the status under "status" for onLazyInitView to read. String.valueOf turns a null
   * status into the text "null", so PromoteStatuFragment passes "" for the unfiltered list.
   */
  public static PromoteRecordFragment newInstance(String status) {
    Bundle args = new Bundle();
    args.putString("status", String.valueOf(status));
    PromoteRecordFragment fragment = new PromoteRecordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Creates records and the adapter and attaches them to rv1, so it must run after view binding
   * and before any reply reaches onDataLoaded, which writes to both.
   */
  public final void setupRecyclerView() {

    records = new ArrayList<>();

    adapter = new PromoteRecordListAdapter(R.layout.item_promote_record_list, records, this);
    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        // Copies the row's "promoteLinks" string; a row without that key throws JSONException,
        // which is only logged, so nothing is copied and no toast shows.
        if (view.getId() == R.id.tvCopy) {
          try {
            CopyUtils
                .copyToClipboard(getContext(), records.get(position).getString("promoteLinks"));
            ToastUtils.show(getContext().getString(R.string.string_copy));
          } catch (JSONException e) {
            e.printStackTrace();
          }

        }
        else if (view.getId() == R.id.tvEdit1) {
          // Edits the row's "thirdpartyText"; the popup starts out holding the current value.
          TipPOP2 pop = null;
          try {
            pop = new TipPOP2(getContext());
            pop.setInputText(records.get(position).getString("thirdpartyText"));
            pop.setListener(new OnPopBtnListener<String>() {
              @Override
              public void onConfirm(String data) {
                try {
                  // The update is keyed by the row's "orderNo", with the edited text in the third
                  // argument and an empty string in the second, the slot the other edit branch
                  // fills.
                  String orderNo = records.get(position).getString("orderNo");
                  presenter.updatePromoteRecord(orderNo, "", data, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                      JSONObject object = JsonUtils.getDataObject(s);
                      // The local row and its view change only when the reply has a data object,
                      // so a failed update leaves the old text shown.
                      if (object != null) {
                        records.get(position).put("thirdpartyText", data);
                        PromoteRecordFragment.this.adapter.notifyItemChanged(position);
                      }
                    }
                  });
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void cancel() {

              }
            });
            pop.t();
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
        else {
          // Any other child view edits "thirdpartyNo" instead, putting the new value in the second
          // argument and "" in the third.
          try {
            TipPOP2 pop = new TipPOP2(getContext());
            pop.setInputHint("请输入推广渠道订单号");
            pop.setInputText(records.get(position).getString("thirdpartyNo"));
            pop.setListener(new OnPopBtnListener<String>() {
              @Override
              public void onConfirm(String data) {
                try {
                  String orderNo = records.get(position).getString("orderNo");
                  presenter.updatePromoteRecord(orderNo, data, "", new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                      JSONObject object = JsonUtils.getDataObject(s);
                      if (object != null) {
                        records.get(position).put("thirdpartyNo", data);
                        PromoteRecordFragment.this.adapter.notifyItemChanged(position);
                      }
                    }
                  });
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void cancel() {

              }
            });
            pop.t();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });

    rv1.setLayoutManager(new LinearLayoutManager(getContext()));
    // The guard stops a second call on the same RecyclerView from stacking another divider
    // decoration.
    if (rv1.getItemDecorationCount() == 0) {
      rv1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
          .b(R.color.color_00FFFFFF)
          .d(R.dimen.dp_20)
          .c());
    }
    rv1.setAdapter(adapter);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_promote_list2, container, false);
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

    status =  getArguments().getString("status");
    initRefreshLayout(refreshLayout, false);

    // A throttled click on the header opens the status filter popup, which is built on the first
    // click and kept in the listener's own field for later clicks.
    RxViewUtils.bindThrottledClick(new View.OnClickListener() {
      public TipPOP3 popup;

      @Override
      public void onClick(View view) {
        if (popup == null) {
          popup = new TipPOP3(_mActivity);
          // Turns the arrow half a turn around its centre over 350 ms; setFillAfter keeps it
          // turned until the dismiss listener's clearAnimation returns it to rest.
          RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f,
              Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          rotateAnimation.setFillAfter(true);
          rotateAnimation.setDuration(350);
          rotateAnimation.setInterpolator(new AccelerateInterpolator());
          ivArrow.setAnimation(rotateAnimation);
          popup.setOnPopBtnListener(new OnPopBtnListener<String>() {
            @Override
            public void onConfirm(String data) {
              // Picking a filter clears the list itself before requesting page 1, so the reply
              // lands in an empty list even if an earlier load-more left isRefresh false.
              status = data;
              records.clear();
              adapter.notifyDataSetChanged();
              presenter.getPromoteRecordList("1", String.valueOf(Config.PAGE_SIZE), data, refreshLayout);
              // "0" shows 未领取, "1" shows 已领取, and any other value shows 全部状态.
              if (TextUtils.equals(data, "0")) {
                tvStatus.setText("未领取");
              }
              else if (TextUtils.equals(data, "1")) {
                tvStatus.setText("已领取");
              }
              else {
                tvStatus.setText("全部状态");
              }
            }

            @Override
            public void cancel() {

            }
          });

          popup.b(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
              ivArrow.clearAnimation();
            }
          });

          // 弹窗显示前开始箭头旋转动画
          popup.a((popupView, anchorView, hasShowAnimation) -> {

            ivArrow.startAnimation(rotateAnimation);
            return true;
          });
        }

        if (!popup.g()) {
          popup.d(llyHead);
        }
      }
    }, llyHead);

    setupRecyclerView();
    presenter.getPromoteRecordList("1", String.valueOf(Config.PAGE_SIZE), status, refreshLayout);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    super.onRefresh(refreshLayout);
    isRefresh = true;

    presenter.getPromoteRecordList("1", String.valueOf(Config.PAGE_SIZE), status, this.refreshLayout);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    super.onLoadMore(refreshLayout);
    isRefresh = false;

    // The page number comes from JsonUtils.getNextPage, given the number of rows held and
    // totalCount, so both must be current before loading more.
    presenter.getPromoteRecordList(String.valueOf(JsonUtils.getNextPage(records.size(), totalCount)),
        String.valueOf(Config.PAGE_SIZE), status, this.refreshLayout);
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
  }

  @Override
  public void onDataLoaded(String data) {
    super.onDataLoaded(data);
    try {
      // The reply is read twice: the array supplies the page's rows and the object supplies the
      // total "count". A missing array leaves records and the adapter untouched.
      JSONArray array = JsonUtils.getDataArray(data);
      JSONObject object = JsonUtils.getDataObject(data);
      if (object != null) {
        totalCount = object.getInt("count");
      }
      if (array != null) {
        // Only a refresh replaces the list; a load-more reply is appended after the rows already
        // held.
        if (isRefresh)
          records.clear();
        ArrayList<JSONObject> tempList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
          tempList.add(array.optJSONObject(i));
        }

        records.addAll(tempList);
        // Adapter notification and JsonUtils.finishLoad run through runOnUiThread on the hosting
        // activity, with the row count, totalCount, the refresh layout, the adapter and the empty
        // view.
        _mActivity.runOnUiThread(() -> {
          adapter.notifyDataSetChanged();
          JsonUtils.finishLoad(records.size(), totalCount,
              refreshLayout, adapter, getEmptyView());
        });
      }
    } catch (Exception e) {
      // Any failure while parsing, such as a missing or non-integer "count", is logged and passed
      // to PgyerSDKManager.a.
      e.printStackTrace();
      PgyerSDKManager.a(e);
    }
  }

  @Override
  public MainPresenter createPresenter() {
    return new MainPresenter(this);
  }
}
