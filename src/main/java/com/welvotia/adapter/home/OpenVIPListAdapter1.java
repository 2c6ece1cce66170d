/*
 * Binds a compact VIP row with only the name, a visible VIP tag and a cover image rounded on all
 * four corners. The cover URL goes to Glide as a plain string, and the same drawable is used while
 * loading and on failure. A missing key ends binding for the row with only a printed stack trace.
 */
package com.welvotia.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 开通VIP列表
 */
public class OpenVIPListAdapter1 extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
	public OpenVIPListAdapter1(int layoutResId, @Nullable List<JSONObject> data) {
		super(layoutResId, data);
	}

	/**
	 * Delegates to the two-argument constructor with the same layout and list.
	 */
	public OpenVIPListAdapter1(int layoutResId, ArrayList<JSONObject> mList, MVPBaseFragment fragment) {
		this(layoutResId, mList);
	}

	@Override
	public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
		try {
			helper.setText(R.id.tvName, item.getString("name"));
			helper.setGone(R.id.ivVipFlag, false);

			/*添加圆角*/
			RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
			// All four corner flags are on, where OpenVIPListAdapter enables only two.
			transform.setRoundedCorners(true, true, true, true);

			RequestOptions baseOptionsRational = new RequestOptions()
				.transform(transform);
			Glide.with(getContext()).load(item.getString("coverUrl"))
				.placeholder(R.drawable.course_cover_one1)
				.error(R.drawable.course_cover_one1)
				.apply(baseOptionsRational)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.dontAnimate()
				.into((ImageView) helper.getView(R.id.ivImage));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
