/*
 * Shows grouped search results for a keyword passed in through newInstance, and lets the user
 * search again from the field at the top. Lazy init reads the keyword, builds the adapter and asks
 * SearchPresenter for results. Each result string reaches queryCallback, which hands it through
 * AsyncAspect to handleSearchResult. That method records the keyword in the local search history
 * and turns the JSON groups into header and row items. Then, on the UI thread, it refills
 * searchItems and pushes the list to the adapter. The field text, searchStr and searchItems are
 * shared by the listeners, the refresh path and the result handler.
 */
package com.welvotia.ui.fragment.home.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.aspect.AsyncAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.db.SearchRecordModelDao;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.search.SearchRecordModel;
import com.dy.common.presenter.SearchPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.adapter.home.SearchMultiAdapter;
import com.welvotia.model.home.SearchMultiItemModel;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.DetailPlayFragment;
import com.welvotia.ui.fragment.home.TeacherHomeFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果页面
 */

public class SearchListFragment extends MVPBaseFragment<SearchPresenter> {

    // Join point and cached @Async annotation used to route queryCallback through AsyncAspect
    public static JoinPoint.StaticPart queryCallbackJoinPoint;
    /**
     * Filled on the first queryCallback call by a reflection lookup, then reused for every later
     * call.
     */
    public static Annotation asyncAnnotation;
    public View vEmpty;
    public ImageView ivBack;
    public EditText et;
    public TextView tvKeyWord;
    public LinearLayout llyKeyWord;
    public RelativeLayout rlyET;
    public LinearLayout llySearch;
    public TextView tvCancel;
    public LinearLayout llySearchHead;
    public RecyclerView rv;
    public SmartRefreshLayout refreshLayout;
    public CoordinatorLayout cdl;
    public Unbinder unbinder;
    /**
     * One list instance for the fragment's life: the adapter is built on it, handleSearchResult
     * refills it in place, and the click handlers index it by adapter position.
     */
    public ArrayList<SearchMultiItemModel> searchItems = new ArrayList<>();
    public SearchMultiAdapter searchAdapter;
    /**
     * Last keyword: set from the arguments, on each edit of the field (untrimmed) and on an IME
     * submit (trimmed); it is shown in the empty hint and stored as the history record.
     */
    public String searchStr;

    @NonNull
    public static SearchListFragment newInstance(String searchStr) {
        // The keyword goes into the arguments under "searchStr", which onLazyInitView reads back;
        // a fragment made any other way has no keyword to read.
        Bundle args = new Bundle();
        args.putString("searchStr", searchStr);
        SearchListFragment fragment = new SearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        // Binds the view fields through SearchListFragment_ViewBinding; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        RxBus.getBus().register(this);
        return wrapContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The destroy event is posted while this fragment is still registered, and before the bus
        // registration and the view bindings are released.
        RxBus.getBus().post("SearchListFragment_destroy_view", true);
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        final SearchListFragment searchListFragment = this;
        // Reload reuses the pull-to-refresh path, so it searches again with the current field
        // text.
        setOnReLoadDataListener(new BaseBackFragment.OnReLoadDataListener() {
            @Override
            public void request() {
                searchListFragment.onRefresh(searchListFragment.refreshLayout);
            }
        });
        showContent();
        // Expects a non-null keyword; a null value would fail at length() below.
        String stringExtra = getArguments().getString("searchStr");
        this.searchStr = stringExtra;
        initRefreshLayout(this.refreshLayout, false);
        initRecyclerView();
        this.et.setText(stringExtra);
        // Puts the caret after the last character.
        this.et.setSelection(stringExtra.length());
        this.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME actions 4 and 6 (send and done) or an Enter key-down submit, but only when
                // the trimmed text is non-empty, so a field of only spaces does nothing.
                if ((actionId == 4 || actionId == 6 || (keyEvent != null && 66 == keyEvent.getKeyCode() && keyEvent.getAction() == 0)) && !TextUtils.isEmpty(SearchListFragment.this.et.getText().toString().trim())) {
                    searchStr = et.getText().toString().trim();
                    ((SearchPresenter) presenter).searchByKeyword(SearchListFragment.this.et.getText().toString().trim(), SearchListFragment.this.refreshLayout);
                }
                // Returning false lets the framework go on with its default handling of the
                // action.
                return false;
            }
        });
        RxViewUtils.bindThrottledClick(view -> {
            if (view == this.tvCancel) {
                // When the search root is found, goBack is called on it and then on this fragment;
                // without it, only this fragment goes back.
                SearchRootFragment rootFragment = (SearchRootFragment) this.activity.findFragment(SearchRootFragment.class);
                if (rootFragment != null) {
                    rootFragment.goBack();
                    this.goBack();
                } else {
                    goBack();
                }
            }
        }, this.tvCancel);
        this.et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tracks every edit untrimmed, so searchStr can hold text that was never
                // submitted; the empty hint shows whatever searchStr holds when results arrive.
                searchStr = charSequence.toString();
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // The first search uses the argument as passed, untrimmed, unlike the refresh and submit
        // paths.
        presenter.searchByKeyword(stringExtra, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout2) {
        super.onLoadMore(refreshLayout2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Searches again with the trimmed field text, not with searchStr.
        presenter.searchByKeyword(et.getText().toString().trim(), this.refreshLayout);
    }

    @Override
    @Async
    public void queryCallback(String result) {
        try {
            JoinPoint joinPoint = Factory.makeJP(queryCallbackJoinPoint, this, this, result);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // Order matters: SearchListFragment$AjcClosure1 reads index 0 as the fragment, 1 as
            // the result and 2 as the join point.
            Object[] state = {this, result, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SearchListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = asyncAnnotation;
            if (annotation == null) {
                // Looked up by reflection on this method's own signature; the static cache spares
                // the lookup on later calls.
                annotation = SearchListFragment.class.getDeclaredMethod("queryCallback", String.class).getAnnotation(Async.class);
                asyncAnnotation = annotation;
            }
            aspect.doAsyncMethod(proceedingJoinPoint, (Async) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is passed on unchanged through rethrow rather
            // than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of queryCallback, run by the async aspect: stores the search record and rebuilds the result list.
     */
    public static final void handleSearchResult(SearchListFragment fragment, String result, JoinPoint joinPoint) {
        // The base class handling runs first, through a private helper, because a static method
        // cannot call super directly.
        fragment.superQueryCallback(result);
        try {
            fragment.showContent();
            JSONArray jsonArray = JsonUtils.parseArray(result);
            // Rows are built into a local list. The shown list is replaced on the UI thread, and
            // emptied when the result does not parse to an array.
            final ArrayList<SearchMultiItemModel> items = new ArrayList<>();
            if (jsonArray != null) {
                try {
                    SearchRecordModel recordModel = new SearchRecordModel();
                    // The lookup uses the trimmed field text, and a new record stores the trimmed
                    // searchStr. An existing record only gets its date
                    // refreshed, so a repeated search adds no second row.
                    SearchRecordModel unique = MyApplication.getDaoSession().getSearchRecordModelDao().queryBuilder().where(SearchRecordModelDao.Properties.RecordStr.eq(fragment.et.getText().toString().trim())).build().unique();
                    if (unique == null) {
                        if (!TextUtils.isEmpty(fragment.searchStr.trim())) {
                            recordModel.setRecordStr(fragment.searchStr.trim());
                            recordModel.setDataCreate(new Date());
                            MyApplication.getDaoSession().getSearchRecordModelDao().insertOrReplace(recordModel);
                        }
                    } else {
                        unique.setDataCreate(new Date());
                        MyApplication.getDaoSession().getSearchRecordModelDao().insertOrReplace(unique);
                    }
                } catch (Exception e) {
                    // History errors are only logged; the parsing below still runs.
                    e.printStackTrace();
                }
                // Each element must be an object with a type field; a non-object or a missing
                // field throws JSONException, which the outer catch logs, so the UI update is
                // skipped and the earlier list stays on screen.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jSONObject = jsonArray.getJSONObject(i);
                    String optString = jSONObject.getString(Config.KEY_TYPE);
                    // Start value meaning no match; it stays for any type other than "1", "2" or
                    // "3", so such an element adds no items.
                    char typeIndex = 65535;
                    // Single-character strings hash to their character code, so "1", "2" and "3"
                    // give 49, 50 and 51, and the equals check confirms the match. For type "2"
                    // the hash is 50, equals passes and typeIndex becomes 1, the course group.
                    switch (optString.hashCode()) {
                        case 49:
                            if (optString.equals("1")) {
                                typeIndex = 0;
                                break;
                            }
                            break;
                        case 50:
                            if (optString.equals("2")) {
                                typeIndex = 1;
                                break;
                            }
                            break;
                        case 51:
                            if (optString.equals("3")) {
                                typeIndex = 2;
                                break;
                            }
                            break;
                    }
                    // Each non-empty group adds one header item of type 1 with a title, then one
                    // row per entry; a null or empty group adds nothing, not even the header. Row
                    // types are 2 for teachers, 3 for courses and 4 for lessons, which the click
                    // handler relies on.
                    if (typeIndex == 0) {
                        ArrayList<JSONObject> parseSearchData = JsonUtils.parseList(jSONObject);
                        if (parseSearchData != null && parseSearchData.size() > 0) {
                            SearchMultiItemModel searchMultiItemModel = new SearchMultiItemModel(1);
                            searchMultiItemModel.setTitleStr("名师");
                            items.add(searchMultiItemModel);
                            for (int i2 = 0; i2 < parseSearchData.size(); i2++) {
                                SearchMultiItemModel searchMultiItemModel2 = new SearchMultiItemModel(2);
                                JSONObject object = parseSearchData.get(i2);
                                // The group type is copied into each row's JSON under "itemType".
                                object.put("itemType", optString);
                                searchMultiItemModel2.setJsonObject(object);
                                items.add(searchMultiItemModel2);
                            }
                        }
                    } else if (typeIndex == 1) {
                        ArrayList<JSONObject> parseSearchData2 = JsonUtils.parseList(jSONObject);
                        if (parseSearchData2 != null && parseSearchData2.size() > 0) {
                            SearchMultiItemModel searchMultiItemModel3 = new SearchMultiItemModel(1);
                            searchMultiItemModel3.setTitleStr("课程");
                            items.add(searchMultiItemModel3);
                            for (int i3 = 0; i3 < parseSearchData2.size(); i3++) {
                                SearchMultiItemModel searchMultiItemModel4 = new SearchMultiItemModel(3);
                                JSONObject object2 = parseSearchData2.get(i3);
                                object2.put("itemType", optString);
                                searchMultiItemModel4.setJsonObject(object2);
                                items.add(searchMultiItemModel4);
                            }
                        }
                    } else if (typeIndex == 2) {
                        ArrayList<JSONObject> parseSearchData3 = JsonUtils.parseList(jSONObject);
                        if (parseSearchData3 != null && parseSearchData3.size() > 0) {
                            SearchMultiItemModel searchMultiItemModel5 = new SearchMultiItemModel(1);
                            searchMultiItemModel5.setTitleStr("课节");
                            items.add(searchMultiItemModel5);
                            for (int i4 = 0; i4 < parseSearchData3.size(); i4++) {
                                SearchMultiItemModel searchMultiItemModel6 = new SearchMultiItemModel(4);
                                JSONObject object3 = parseSearchData3.get(i4);
                                object3.put("itemType", optString);
                                // Lesson rows also get a 1-based position within their group, so
                                // the third lesson gets positionItem 3.
                                object3.put("positionItem", i4 + 1);
                                searchMultiItemModel6.setJsonObject(object3);
                                items.add(searchMultiItemModel6);
                            }
                        }
                    }
                }
            }
            // UI changes are posted to the UI thread, whichever thread this body runs on. The
            // shared list is cleared and refilled in place, then ShowSearchResultTask sets the
            // empty hint for the current searchStr and passes the list to the adapter.
            fragment.activity.runOnUiThread(() -> {
                fragment.searchItems.clear();
                fragment.searchItems.addAll(items);
                new ShowSearchResultTask(fragment).run();
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void showEmptyView(String str) {
        // Builds a fresh empty view on each call, with the keyword embedded in the message; the
        // adapter shows it while its list is empty.
        View inflate = View.inflate(getContext(), R.layout.item_empty1, null);
        TextView tvEmptyTitle = inflate.findViewById(R.id.tvEmptyTitle);
        tvEmptyTitle.setText("没有找到与【" + str + "】相关的信息，\n换个关键字试试吧~");
        this.searchAdapter.setEmptyView(inflate);
    }

    /**
     * Must run before the first search result is handled, since the result task uses
     * searchAdapter; onLazyInitView calls it before starting the search.
     */
    public final void initRecyclerView() {
        this.searchAdapter = new SearchMultiAdapter(this.searchItems);
        this.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        this.searchAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        this.rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).b(R.color.color_F7F7F7).d(R.dimen.dp_12).b().c());
        this.searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                try {
                    // Position i indexes searchItems directly, which relies on the adapter showing
                    // that same list; items without a JSON object do nothing.
                    SearchMultiItemModel searchMultiItemModel = searchItems.get(i);
                    JSONObject jsonObject = searchMultiItemModel.getJsonObject();
                    if (jsonObject != null) {
                        RootFragment rootFragment = activity.findFragment(RootFragment.class);
                        // Navigation goes through RootFragment; without it the click is ignored.
                        if (rootFragment == null) {
                            return;
                        }
                        // Row type picks the page: 2 opens the teacher home by teacherNo, 3 the
                        // course detail by courseNo, and 4 the play page by courseNo and
                        // lessonsNo. A missing key throws JSONException, which is logged.
                        if (searchMultiItemModel.getItemType() == 2) {
                            rootFragment.startFragment(TeacherHomeFragment.newInstance(jsonObject.getString("teacherNo")));
                        } else if (searchMultiItemModel.getItemType() == 3) {
                            rootFragment.startFragment(DetailFragment.newInstanceWithDefaultSource(jsonObject.getString("courseNo")));
                        } else if (searchMultiItemModel.getItemType() == 4) {
                            rootFragment.startFragment(DetailPlayFragment.newInstance(jsonObject.getString("courseNo"), jsonObject.getString("lessonsNo")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.searchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                try {
                    // Only the llyStartDetail child reacts: a non-empty historyLessonsNo opens the
                    // play page at that lesson, otherwise the course detail opens.
                    if (view.getId() == R.id.llyStartDetail) {
                        JSONObject jsonObject = searchItems.get(i).getJsonObject();
                        if (jsonObject != null) {
                            RootFragment rootFragment = activity.findFragment(RootFragment.class);
                            if (rootFragment == null) {
                                return;
                            }
                            if (jsonObject.has("historyLessonsNo") && !TextUtils.isEmpty(jsonObject.getString("historyLessonsNo"))) {
                                ((MainActivity) rootFragment.getActivity()).findFragment(RootFragment.class).start(DetailPlayFragment.newInstance(jsonObject.getString("courseNo"), jsonObject.getString("historyLessonsNo")), 1);
                                return;
                            }
                            ((MainActivity) rootFragment.getActivity()).findFragment(RootFragment.class).start(DetailFragment.newInstanceWithDefaultSource(jsonObject.getString("courseNo")), 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.rv.setAdapter(this.searchAdapter);
    }

    @Override
    public SearchPresenter createPresenter() {
        // Gives the base class a SearchPresenter tied to this fragment.
        return new SearchPresenter(this);
    }

    static {
        // Runs when the class loads, so queryCallbackJoinPoint is set before any queryCallback
        // call reads it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SearchListFragment.java", SearchListFragment.class);
        // Describes queryCallback, with its one String parameter and void return, as a
        // method-execution join point for the AspectJ runtime.
        queryCallbackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "queryCallback", "com.welvotia.ui.fragment.home.search.SearchListFragment", "java.lang.String", "s", "", "void"), 172);
    }

    /**
     * Throws the given throwable as it is, because the unchecked cast to T lets checked exceptions
     * through without a throws clause. It never returns; the RuntimeException return type only
     * lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static handleSearchResult reach the base class queryCallback.
     */
    private void superQueryCallback(String result) {
        super.queryCallback(result);
    }
}
