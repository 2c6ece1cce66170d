/*
 * Binds video list rows from JSONObjects, showing each title and its hits count followed by a
 * learner label. A missing key ends binding for that row with only a printed stack trace.
 */
package com.welvotia.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 视频列表
 */
public class PlayVideoListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

	public PlayVideoListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
		try {
			helper.setText(R.id.tvtitle, item.getString("title"))
				.setText(R.id.tvHits, item.getString("hits") + "人已学习");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
