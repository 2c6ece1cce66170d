/*
 * A bottom dialog for picking a province and then one of its cities. The field shown is handed to
 * the adapter, and showRegions refills it in place for each level. selectedRegion also marks which
 * level is on screen, and both onRegionClicked and onBack branch on it. Provinces are region-table
 * rows whose parent code is null or empty; when there is no session or no such row, they come from
 * the parsed asset tree. setDaoSession must be called before the view is created for the table to
 * be read.
 */
package com.dy.common.view.popup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.R;
import com.dy.common.adapter.AreaAdapter;
import com.dy.common.db.DaoSession;
import com.dy.common.db.RegionModelDao;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.adress.RegionModel;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.GetJsonDataUtil;
import com.google.gson.reflect.TypeToken;
import com.dy.common.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker shown from the bottom: first the provinces, then the cities of the province tapped.
 * The province ends up in {@link #selectedRegion}, the city goes to the listener's onConfirm.
 * Regions come from the region table (the DaoSession given), or from assets/Cities.json while the
 * table is empty.
 */
public class AreaPOP extends DialogFragment {
    public final LoginPresenter presenter;
    /**
     * When this is null, provinces come from the asset file and cities only from embedded
     * children.
     */
    public DaoSession daoSession;
    /** The province picked; null while the provinces are shown. */
    public RegionModel selectedRegion;
    private OnPopBtnListener<RegionModel> popBtnListener;
    private final List<RegionModel> shown = new ArrayList<>();
    private AreaAdapter adapter;
    private TextView titleView;
    private TextView backView;

    public AreaPOP() {
        this(null);
    }

    public AreaPOP(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public void setPopBtnListener(OnPopBtnListener<RegionModel> listener) {
        this.popBtnListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_dialog_area, container, false);
        titleView = root.findViewById(R.id.tv_area_title);
        backView = root.findViewById(R.id.tv_area_back);
        RecyclerView list = root.findViewById(R.id.rv_area);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AreaAdapter(R.layout.common_item_area, shown);
        // The position indexes shown, which is the list the adapter displays, so the lookup
        // matches the tapped row.
        adapter.setOnItemClickListener((a, view, position) -> onRegionClicked(shown.get(position)));
        list.setAdapter(adapter);
        backView.setOnClickListener(v -> onBack());
        // Loads the provinces synchronously while the view is built.
        showRegions(provinces());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no window before the dialog exists. Once it does, the window is stretched to
        // full width, wrapped to its content height and pinned to the bottom.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void onRegionClicked(RegionModel region) {
        // A null selectedRegion means the provinces are on screen. The province is stored before
        // the check, so a province with no cities ends up both in selectedRegion and as the value
        // passed to onConfirm.
        if (selectedRegion == null) {
            List<RegionModel> cities = children(region);
            selectedRegion = region;
            if (cities.isEmpty()) {
                confirm(region);
                return;
            }
            // The back label now shows the area title and leads back to the provinces rather than
            // cancelling.
            titleView.setText(region.getRegionName());
            backView.setText(R.string.common_area_title);
            showRegions(cities);
        } else {
            confirm(region);
        }
    }

    private void confirm(RegionModel city) {
        // Compares by reference, so only the tapped object is marked selected before the dialog
        // closes.
        for (RegionModel region : shown) {
            region.setSelected(region == city);
        }
        adapter.notifyDataSetChanged();
        if (popBtnListener != null) {
            popBtnListener.onConfirm(city);
        }
        // Lets the dismiss go through even after the state has been saved, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    private void onBack() {
        // At city level, back returns to the provinces and clears the pick. At province level it
        // reports cancel and closes.
        if (selectedRegion != null) {
            selectedRegion = null;
            titleView.setText(R.string.common_area_title);
            backView.setText(R.string.common_pop_cancel);
            showRegions(provinces());
            return;
        }
        if (popBtnListener != null) {
            popBtnListener.cancel();
        }
        dismissAllowingStateLoss();
    }

    private void showRegions(List<RegionModel> regions) {
        shown.clear();
        shown.addAll(regions);
        // Resets every selected flag so a region picked earlier isn't highlighted when its list is
        // shown again.
        for (RegionModel region : shown) {
            region.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    private List<RegionModel> provinces() {
        if (daoSession != null) {
            List<RegionModel> rows = daoSession.getRegionModelDao().queryBuilder()
                    .whereOr(RegionModelDao.Properties.ParentCode.isNull(), RegionModelDao.Properties.ParentCode.eq(""))
                    .list();
            if (!rows.isEmpty()) {
                return rows;
            }
        }
        return regionTree();
    }

    private List<RegionModel> children(RegionModel parent) {
        // Children embedded by the asset tree come first. Otherwise the cities are rows whose
        // parent code equals this region's code. With no session or no code the list is empty,
        // which makes the province confirm directly.
        if (parent.getChildrens() != null) {
            return parent.getChildrens();
        }
        if (daoSession == null || TextUtils.isEmpty(parent.getRegionCode())) {
            return new ArrayList<>();
        }
        return daoSession.getRegionModelDao().queryBuilder()
                .where(RegionModelDao.Properties.ParentCode.eq(parent.getRegionCode()))
                .list();
    }

    /** The province/city tree of assets/Cities.json (the file the region table is filled from). */
    private List<RegionModel> regionTree() {
        // Without a context, or when the asset can't be read, the text is empty and the picker
        // shows no regions.
        String json = getContext() == null ? "" : new GetJsonDataUtil().getJson(getContext(), "Cities.json");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<RegionModel> tree = GsonUtils.getGson().fromJson(json, new TypeToken<List<RegionModel>>() {
        }.getType());
        // A null parse result becomes an empty list, so callers never get null.
        return tree == null ? new ArrayList<>() : tree;
    }
}
