/*
 * Binds each JSON question to a row showing its "title" beside a position label. A missing "title"
 * throws inside the try block, which only prints the error and leaves that row's texts from its
 * earlier use.
 */
package com.welvotia.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class QuestListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public QuestListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            helper.setText(R.id.tvtitle, item.getString("title"))
                    .setText(R.id.tvPosition, "Q"+(helper.getLayoutPosition()+1));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
