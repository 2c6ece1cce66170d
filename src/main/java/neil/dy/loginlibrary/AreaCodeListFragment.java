/*
 * Shows a list of international dialing codes and lets the user pick one. onCreateView binds the
 * views, seeds a default choice in shared preferences when none is stored, and builds an adapter
 * over the shared areaCodes list. Each time the fragment becomes visible the presenter supplies
 * JSON, which is parsed into a separate list, marking the entry whose name matches the stored
 * country, then swapped into areaCodes on the UI thread and scrolled to. Tapping an entry stores
 * its name and number, posts it on the RxBus under /areaCode_notify_key and pops the fragment.
 */
package neil.dy.loginlibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.adapter.AreaCodeAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.AreaCodeModel;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.dy.loginlibrary.R;
import com.dy.loginlibrary.R2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaCodeListFragment extends MVPBaseFragment<MainPresenter> {

    public View rootView;
    public Unbinder unbinder;
    @BindView(R2.id.v_empty)
    public View vEmpty;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    public ArrayList<AreaCodeModel> areaCodes = new ArrayList<>();
    public AreaCodeAdapter adapter;
    /**
     * -1 means no loaded entry matched the stored country name; scrollToSelected then scrolls to
     * the top.
     */
    public int selectedPosition = -1;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public static AreaCodeListFragment newInstance() {
        Bundle args = new Bundle();
        AreaCodeListFragment fragment = new AreaCodeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_area_code_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Seeds a default whenever areaNumber is missing or empty, so on first launch the default
        // country name and 86 are stored before any list loads and matching has a name to compare.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("areaNumber"))) {
            SPUtils.getInstance().put("areaCountryName", "中国");
            SPUtils.getInstance().put("areaNumber", "86");
        }
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "选择国际电话区号", R.mipmap.ic_back);
        setupRecyclerView();
        return rootView;
    }

    public void setupRecyclerView() {
        // The adapter gets areaCodes itself, which is empty until the first load completes.
        adapter = new AreaCodeAdapter(R.layout.item_area_code, areaCodes);
        recyclerView.setHasFixedSize(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i indexes areaCodes directly, so the list must not change between display and
                // tap.
                SPUtils.getInstance().put("areaCountryName", areaCodes.get(i).getAreaCountryName());
                SPUtils.getInstance().put("areaNumber", areaCodes.get(i).getAreaNumber());
                RxBus.getBus().post("/areaCode_notify_key", areaCodes.get(i));
                // Clearing every flag before setting one leaves exactly one entry selected.
                for (int m = 0; m < areaCodes.size(); m++) {
                    areaCodes.get(m).setIsSelected(Boolean.FALSE);
                }
                areaCodes.get(i).setIsSelected(Boolean.TRUE);
                adapter.notifyDataSetChanged();
                popFragment();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    @Async
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility, not once, so a country stored elsewhere is re-marked on
        // return.
        mPresenter.loadAreaCodes(json -> loadAreaCodes((String) json));
    }

    private void loadAreaCodes(String json) throws Exception {
        JSONArray jsonObjects = JsonUtils.parseArray(json);
        // A null parse leaves areaCodes and selectedPosition as they were.
        if (jsonObjects != null) {
            ArrayList<AreaCodeModel> loaded = new ArrayList<>();
            int selected = -1;
            // Entries go into a separate list first; getString throws on a missing name or tel
            // key, which abandons the load before areaCodes is touched.
            for (int i = 0; i < jsonObjects.length(); i++) {
                JSONObject jsonObject = jsonObjects.getJSONObject(i);
                AreaCodeModel areaCodeModel = new AreaCodeModel();
                areaCodeModel.setAreaCountryName(jsonObject.getString("name"));
                areaCodeModel.setAreaNumber(jsonObject.getString("tel"));
                areaCodeModel.setIsSelected(TextUtils.equals(jsonObject.getString("name"), SPUtils.getInstance().getString("areaCountryName")));
                // Later matches overwrite earlier ones: if entries 3 and 7 both carry the stored
                // name, selected ends as 7, though both are flagged selected.
                if (TextUtils.equals(jsonObject.getString("name"), SPUtils.getInstance().getString("areaCountryName")))
                    selected = i;
                loaded.add(areaCodeModel);
            }
            final int selectedIndex = selected;
            // The list and adapter are changed only on the UI thread, whatever thread delivers the
            // JSON.
            _mActivity.runOnUiThread(() -> {
                // Refilled in place, keeping the same list object that setupRecyclerView handed to
                // the adapter.
                areaCodes.clear();
                areaCodes.addAll(loaded);
                selectedPosition = selectedIndex;
                scrollToSelected();
            });
        }
    }

    private void scrollToSelected() {
        // The null checks skip the refresh when the view is gone; unbinding in onDestroyView sets
        // recyclerView to null.
        if (adapter != null && recyclerView != null) {
            adapter.notifyDataSetChanged();
            // Example: selectedPosition 12 scrolls to row 12; -1 scrolls to row 0.
            recyclerView.scrollToPosition(selectedPosition == -1 ? 0 : selectedPosition);
        }

    }
}
