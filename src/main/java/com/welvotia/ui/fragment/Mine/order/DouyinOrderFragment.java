/*
 * Shows the user's shop orders as a paged, refreshable list, with a claim flow for each row.
 * onLazyInitView builds the toolbar, adapter and empty view and starts the first refresh.
 * onRefresh and onLoadMore ask MainPresenter for a page, and the answer reaches
 * orderDouyinPageCallBack. That callback hands it through the AspectJ Async aspect to
 * loadOrderPage, which parses the page and posts the merge into orderItems to the UI thread. The
 * static getters and setters let the $3 listener chain read and change ownAccount, userName,
 * switchPop and loginPresenter, and showStatePop sends the claim for the chosen row.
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

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.AreaCodeModel;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.TransformerUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.home.OrderDouyinMultiAdapter;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.view.pop.OrderDouYinStatePOP;
import com.welvotia.ui.view.pop.OrderDouYinSwitchPOP;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：抖音店铺订单
 *
 */
public class DouyinOrderFragment extends MVPBaseFragment<MainPresenter> {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * These views are set by DouyinOrderFragment_ViewBinding; only vEmpty is required there, and
     * the other three may stay null if the layout lacks them.
     */
    public View vEmpty;
    public Toolbar toolbar;
    public RecyclerView rv;
    public SmartRefreshLayout refreshLayout;

    /**
     * Backs the adapter directly. After a refresh that returns orders, index 0 holds the home3
     * header item, and the list is emptied when only that header would remain.
     */
    public ArrayList<DouyinOrderMultiItemModel> orderItems;
    public OrderDouyinMultiAdapter adapter;
    /** The order count of the last page answer ("count"); load more stops when the list holds that many. */
    public int totalCount;
    /** Whether the page now loading came from onRefresh (true) or onLoadMore (false). */
    public boolean isRefresh = true;
    /**
     * True when the claim goes to the logged-in account; false makes showStatePop use userName as
     * the phone and show the other-account success text.
     */
    public boolean ownAccount = true;
    /**
     * Latest switch-account popup, replaced by $3$1 on each other-account choice and shown again
     * by areaCode_notify_key.
     */
    public OrderDouYinSwitchPOP switchPop;
    /**
     * User name taken from the switch popup's result; it serves as the phone for the claim when
     * ownAccount is false.
     */
    public String userName;
    /**
     * Created on demand by $3$1 and detached in onDestroyView only if it was created.
     */
    public LoginPresenter loginPresenter;

    public static DouyinOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        DouyinOrderFragment fragment = new DouyinOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static accessors that let the listener classes in this package reach the fragment's fields;
     * each setter returns the value it stored.
     */
    public static ArrayList getOrderItems(DouyinOrderFragment fragment) {
        return fragment.orderItems;
    }

    public static boolean isOwnAccount(DouyinOrderFragment fragment) {
        return fragment.ownAccount;
    }

    public static LoginPresenter getLoginPresenter(DouyinOrderFragment fragment) {
        return fragment.loginPresenter;
    }

    public static OrderDouYinSwitchPOP getSwitchPop(DouyinOrderFragment fragment) {
        return fragment.switchPop;
    }

    public static Presenter getFragmentPresenter(DouyinOrderFragment fragment) {
        return fragment.presenter;
    }

    public static boolean setOwnAccount(DouyinOrderFragment fragment, boolean ownAccount) {
        fragment.ownAccount = ownAccount;
        return ownAccount;
    }

    public static LoginPresenter setLoginPresenter(DouyinOrderFragment fragment, LoginPresenter loginPresenter) {
        fragment.loginPresenter = loginPresenter;
        return loginPresenter;
    }

    public static OrderDouYinSwitchPOP setSwitchPop(DouyinOrderFragment fragment, OrderDouYinSwitchPOP switchPop) {
        fragment.switchPop = switchPop;
        return switchPop;
    }

    public static String setUserName(DouyinOrderFragment fragment, String userName) {
        fragment.userName = userName;
        return userName;
    }

    /**
     * popToRoot is true when called from the state popup and false when called from a plain row
     * tap.
     */
    public static void openItem(DouyinOrderFragment fragment, DouyinOrderMultiItemModel model, boolean popToRoot) {
        fragment.openItem(model, popToRoot);
    }

    public static void showStatePop(DouyinOrderFragment fragment, int position, OrderDouYinStatePOP statePop) {
        fragment.showStatePop(position, statePop);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Runs through RxBus after an area code is picked. The switch popup was dismissed before the
     * list opened, so this shows it again; registration starts in onCreateView and ends in
     * onDestroyView.
     */
    @Subscribe(tags = @Tag("/areaCode_notify_key"))
    public void areaCode_notify_key(AreaCodeModel data) {
        if(!switchPop.isShowing()) {
            switchPop.showPopupWindow();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_douyin_main, container, false);

        unbinder = ButterKnife.bind(this, view);
        RxBus.getBus().register(this);
        setRefreshLayout(refreshLayout, false);
        return attachContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the register in onCreateView; the login presenter is detached
        // only if some row took the other-account path.
        RxBus.getBus().unregister(this);
        if(loginPresenter != null) {
            loginPresenter.detachView();
        }
        // unbind nulls the bound views, and a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.initToolbar(this, toolbar, "抖音店铺订单", R.mipmap.back);
        // A reload retries from the first page.
        setOnReLoadDataListener(() -> onRefresh(refreshLayout));

        toolbar.inflateMenu(R.menu.record_order);
        // The menu handler consumes every click, returning true even for ids other than
        // action_record.
        toolbar.setOnMenuItemClickListener(item -> {
            if(item.getItemId() == R.id.action_record) {
                startFragment(DouyinOrderRecordsFragment.newInstance());
            }
            return true;
        });
        // orderItems and adapter are created here, so paging callbacks and the row listeners
        // depend on onLazyInitView having run.
        orderItems = new ArrayList<>();
        adapter = new OrderDouyinMultiAdapter(orderItems);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A plain row tap opens the item without popping to root; position counts the
                // header item too.
                openItem(orderItems.get(position), false);
            }
        });
        adapter.setOnItemChildClickListener(new DouyinOrderFragment$3(this));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).b(R.color.color_00FFFFFF).d(R.dimen.dp_14).c());
        rv.setAdapter(adapter);
        // The stored remark holds literal backslash-n pairs, and replace turns each into a real
        // line break: text stored as "a\nb" shows as two lines.
        String orderRemark = SPUtils.getInstance().getString("trillOrderRemark");
        showEmptyView(orderRemark.replace("\\n", "\n"));
        // The empty view is set before the first load, so an empty answer shows the remark.
        onRefresh(refreshLayout);
    }

    public final void openItem(final DouyinOrderMultiItemModel model, boolean popToRoot) {
        try {
            JSONObject itemObject = model.getJsonObject();
            // Rows with a non-empty memberNo lead to membership: a row tap opens OpenVIPFragment
            // on the root, while popToRoot selects root tab 0 and pops back to RootFragment. Rows
            // without memberNo open DetailFragment for courseNo. A missing key makes getString
            // throw JSONException, which is printed, and nothing opens.
            if (!TextUtils.isEmpty(itemObject.getString("memberNo"))) {
                if(!popToRoot) {
                    _mActivity.findFragment(RootFragment.class).startFragment(OpenVIPFragment.newInstance("抖音订单列表"));
                } else {
                    _mActivity.findFragment(RootFragment.class).setCurrentTab(0);
                    popToFragment(RootFragment.class, false);
                }
            } else {
                _mActivity.findFragment(RootFragment.class).startFragment(DetailFragment.newInstance(itemObject.getString("courseNo"), "抖音店铺列表"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showEmptyView(String content) {
        // Inflates a fresh empty layout on each call and hands it to the adapter, which shows it
        // while orderItems is empty.
        View view = View.inflate(getContext(), R.layout.item_empty1, null);
        ((TextView) view.findViewById(R.id.tvEmptyTitle)).setText(content);
        adapter.setEmptyView(view);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Entering this screen hides the tab bar and the floating audio player; the cast requires
        // the host activity to be MainActivity.
        setVisibleState(false);
        MainActivity activity = (MainActivity) this._mActivity;
        activity.setTabBarVisible(false);
        FloatAudioPlayerViewManager.hideView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // isRefresh is set before the request so that loadOrderPage replaces the list; the page
        // requested here is always "1".
        isRefresh = true;
        presenter.getDouYinOrderList("1", String.valueOf(Config.PAGE_SIZE), this.refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // false makes loadOrderPage append. In the next-page count, a header plus 20 orders gives
        // size 21, so 20 is passed along with totalCount; an empty list gives max(-1, 0) = 0.
        isRefresh = false;
        // The next page number comes from the number of orders listed (the header row left out) and
        // the totalCount of the last response.
        presenter.getDouYinOrderList(String.valueOf(JsonUtils.getNextPage(Math.max(orderItems.size() - 1, 0), totalCount)), String.valueOf(Config.PAGE_SIZE), this.refreshLayout);
    }

    /**
     * Static join-point data for orderDouyinPageCallBack, built once by preClinit when the class
     * loads.
     */
    public static JoinPoint.StaticPart orderPageStaticPart = null;
    /**
     * The method's Async annotation, looked up by reflection on the first call and then cached.
     */
    public static Annotation asyncAnnotation;

    /**
     * AOP的核心实现
     */
    static {
        preClinit();
    }

    public static void preClinit() {
        // The Factory records the file name and class, and makeSJP describes a method-execution
        // join point for orderDouyinPageCallBack that takes one String and returns void.
        Factory factory = new Factory("DouyinOrderFragment.java", DouyinOrderFragment.class);
        orderPageStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "orderDouyinPageCallBack", "com.welvotia.ui.fragment.Mine.order.DouyinOrderFragment",
                        "java.lang.String", "jsonStr", "", "void"), 364);
    }


    /**
     * Entry point for a page answer. It packs this, the json and the join point into
     * DouyinOrderFragment$AjcClosure1 and lets AsyncAspect run it under the Async annotation; the
     * closure ends in loadOrderPage.
     */
    @Override
    @Async
    public void orderDouyinPageCallBack(String json) {
        try {
            JoinPoint p = Factory.makeJP(orderPageStaticPart, this, this, json);
            ProceedingJoinPoint proceedingJoinPoint = new DouyinOrderFragment$AjcClosure1(new Object[]{this, json, p}).linkClosureAndJoinPoint(69648);
            Annotation annotation = asyncAnnotation;
            if ((DouyinOrderFragment.asyncAnnotation) == null) {
                annotation = DouyinOrderFragment.class.getDeclaredMethod("orderDouyinPageCallBack", String.class).getAnnotation(Async.class);
                asyncAnnotation = annotation;
            }
            AsyncAspect.aspectOf().doAsyncMethod(proceedingJoinPoint, (Async) annotation);
        } catch (Throwable t) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow.
            throw rethrow(t);
        }
    }

    /**
     * Calls the base callback first, then reads count from the data object and the rows from the
     * data array. If the array is missing, totalCount may still update, but the list and the
     * loading state are left alone.
     */
    public static final void loadOrderPage(DouyinOrderFragment fragment, String json, JoinPoint p) {
        fragment.superOrderDouyinPageCallBack(json);
        try {
            JSONArray jsonArray = JsonUtils.getDataArray(json);
            JSONObject object = JsonUtils.getDataObject(json);
            if (object != null) {
                // count replaces totalCount on every page, so onLoadMore and finishLoading use the
                // newest total.
                fragment.totalCount = (object.getInt("count"));
            }
            if (jsonArray != null) {
                // isRefresh is copied now, so the posted merge uses this page's mode even if
                // another refresh or load starts before it runs.
                final boolean refresh = fragment.isRefresh;
                final ArrayList<DouyinOrderMultiItemModel> pageItems = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.optJSONObject(i);
                    DouyinOrderMultiItemModel item;
                    // Rows with a non-empty courseImg use type home1 and all others use home2; a
                    // missing courseImg makes getString throw, and the catch drops the whole page.
                    if (!TextUtils.isEmpty(itemObject.getString("courseImg"))) {
                        item = new DouyinOrderMultiItemModel(DouyinOrderMultiItemModel.home1);
                    } else {
                        item = new DouyinOrderMultiItemModel(DouyinOrderMultiItemModel.home2);
                    }
                    item.setJsonObject(itemObject);
                    pageItems.add(item);
                }
                // List, adapter and refresh-layout updates are posted to the UI thread because this
                // method may run elsewhere.
                fragment.activity.runOnUiThread(() -> {
                    // A refresh clears the list and puts the home3 header first; a load more
                    // appends after it.
                    if (refresh) {
                        fragment.orderItems.clear();
                        fragment.orderItems.add(new DouyinOrderMultiItemModel(DouyinOrderMultiItemModel.home3));
                    }
                    fragment.orderItems.addAll(pageItems);
                    // 当前的数据集合只有１条时　则是空布局
                    if (fragment.orderItems.size() == 1) {
                        // For example, a refresh with zero orders leaves only the header, so the
                        // list is emptied and the adapter shows the remark as its empty view.
                        fragment.orderItems.clear();
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // finishLoading gets the order count without the header, compared with
                    // totalCount: a header plus 15 orders gives 15, and an emptied list gives 0.
                    JsonUtils.finishLoading(fragment.orderItems.isEmpty() ? 0 : fragment.orderItems.size() - 1, fragment.totalCount, fragment.refreshLayout);
                });
            }
        } catch (Exception ex) {
            // Failures before the post leave the list and the loading state unchanged.
            ex.printStackTrace();
            PgyerSDKManager.a(ex);
        }
    }

    /**
     * Sends the claim for the row at position, using the logged-in user name as the phone, or the
     * stored userName for another account. On success the answer posts updateUserInfo_key, sets
     * the popup's success text by ownAccount and refreshes the list; on failure it shows the
     * server message. ownAccount is read again when the answer arrives, so a choice made in
     * between changes the text shown.
     */
    public final void showStatePop(final int position, OrderDouYinStatePOP statePop) {
        try {
            JSONObject itemObject = orderItems.get(position).getJsonObject();
            String mobilePhone = String.valueOf(UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult().getUserName());

            if(!ownAccount) mobilePhone = userName;

            presenter.receiveCourse(itemObject.getString("orderNo"), mobilePhone, "", "", "", "", 1, new Consumer<String>() {
                @Override
                public void accept(final String json) {
                    ToastUtils.cancelToast();
                    // The toast is cancelled first, then the answer is handled after a 300 ms
                    // timer composed with ioToMainTransformer, before the popup is touched.
                    Observable.timer(300, TimeUnit.MILLISECONDS).compose(TransformerUtils.ioToMainTransformer()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            JSONObject obj = new JSONObject(json);
                            if (TextUtils.equals(obj.getString(Config.CODE_KEY), String.valueOf(Config.SUCCESS_CODE))) {
                                RxBus.getBus().post("updateUserInfo_key", true);
                                if(ownAccount) {
                                    statePop.setTextConfirm("立即学习");
                                    statePop.setDescribe("");
                                } else {
                                    statePop.setTextConfirm("我知道了");
                                    statePop.setDescribe("切换账号使用吧！");
                                }
                                statePop.setTextState("领取成功");
                                statePop.setImageState(R.drawable.payment_successful);
                                statePop.setVisibilityButton(0);
                                // A successful claim reloads page 1 so the list shows the row's
                                // new state.
                                onRefresh(refreshLayout);
                            } else {
                                statePop.setTextState("领取失败");
                                statePop.setImageState(R.drawable.payment_failed);
                                statePop.setDescribe(obj.getString(Config.MSG_KEY));
                                statePop.setVisibilityButton(0);
                                statePop.setTextConfirm("我知道了");
                            }
                            // Guard against showing the popup twice.
                            if(!statePop.isShowing()) statePop.showPopupWindow();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            // Only a JSONException from reading orderNo or the response is caught here; a position
            // outside orderItems is not caught.
            e.printStackTrace();
        }
    }

    @Override
    public void sendAuthCodeCallback(String response) {
        super.sendAuthCodeCallback(response);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the Throwable is thrown as it is; the RuntimeException return
        // type only lets callers write throw rethrow(t), and no value is ever returned.
        throw (T) thrown;
    }

    private void superOrderDouyinPageCallBack(String json) {
        // Lets the static loadOrderPage reach the base class's orderDouyinPageCallBack, which the
        // override here would otherwise hide.
        super.orderDouyinPageCallBack(json);
    }
}
