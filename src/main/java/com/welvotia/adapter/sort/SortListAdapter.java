/*
 * Binds category names from JSON; the item's "Expand" flag marks the selected category. When it is
 * true, the vSelector indicator shows and the title uses the darker colour. Otherwise the
 * indicator is hidden and the title is grey. Both branches set the same background.
 */
package com.welvotia.adapter.sort;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类列表 适配器
 */
public class SortListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public SortListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, JSONObject item) {
        try {
            helper.setText(R.id.tvTitle, item.getString("name"))
                    .setGone(R.id.vSelector, !item.getBoolean("Expand"));
            if (item.getBoolean("Expand")) {
                helper.setTextColor(R.id.tvTitle, getContext().getResources().getColor(R.color.color_222222))
                        .setBackgroundResource(R.id.rly, R.color.color_F7F7F7);
            } else {
                helper.setTextColor(R.id.tvTitle, getContext().getResources().getColor(R.color.color_FF525252))
                        .setBackgroundResource(R.id.rly, R.color.color_F7F7F7);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
