/*
 * Binds one VIP course row from a JSONObject: lesson count, buyer count, price with a
 * struck-through list price, name, summary, a VIP tag and a cover image with rounded corners
 * loaded through Glide. Price display is settled in two passes. The first pass picks text, size
 * and coin icon by whether the price is zero. The second pass picks visibility by pricing type, so
 * it wins over the first. A missing key makes the JSON getter throw, which ends binding for that
 * row with only a printed stack trace.
 */
package com.welvotia.adapter.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.MyGlideUrl;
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
public class OpenVIPListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

	public OpenVIPListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
		super(layoutResId, data);
	}

	/**
	 * Delegates to the two-argument constructor with the same layout and list.
	 */
	public OpenVIPListAdapter(int layoutResId, ArrayList<JSONObject> mList, MVPBaseFragment fragment) {
		this(layoutResId, mList);
	}

	@Override
	public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
		try {
			helper.setText(R.id.tvTotalLesson, item.getString("totalLesson") + "节")
				.setText(R.id.tvStudyCount, item.getString("buyCount") + "人已购");

			helper.setText(R.id.tvPrice, String.format("%.2f", item.getDouble("price"))).
				setText(R.id.tvLinePrice, new SpanUtils().append(
					String.format("%.2f", item.getDouble("linePrice")))
					.setStrikethrough().create()).
				setText(R.id.tvName, item.getString("name")).
				setText(R.id.tvDes, item.getString("courseConclusion"));

			TextView tvPrice = helper.getView(R.id.tvPrice);
			// A price of exactly 0 replaces the formatted "0.00" with the free label and removes
			// the coin icon. Sizes are given in PX because getDimensionPixelSize already returns
			// pixels, and SP units would scale them a second time. Both branches set size and
			// icon, because a reused row view keeps the state of the row it showed last.
			if (item.getDouble("price") == 0) {
				helper.setText(R.id.tvPrice, "免费");
				helper.<TextView>getView(R.id.tvPrice).setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
				tvPrice.setCompoundDrawables(null, null, null, null);
			} else {
				helper.<TextView>getView(R.id.tvPrice).setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
				// setCompoundDrawables draws nothing for a drawable without bounds, so the coin is
				// first sized to its minimum width and height.
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.coin_big_android);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvPrice.setCompoundDrawables(drawable, null, null, null);
			}

			// Pricing type "2" hides both prices and blanks the buyer count. Any other type shows
			// both again and then hides the list price when it is 0, so price 10 with list price 0
			// shows only "10.00" and the coin.
			if (TextUtils.equals(item.getString("pricingType"), "2")) {
				helper.setGone(R.id.tvPrice, true).setGone(R.id.tvLinePrice, true);
				helper.setText(R.id.tvStudyCount, "");
			} else {
				helper.setGone(R.id.tvPrice, false).setGone(R.id.tvLinePrice, false);
				helper.setGone(R.id.tvLinePrice, item.getDouble("linePrice") == 0);
			}

			helper.setImageResource(R.id.ivVipFlag, R.drawable.tag_book_vip);
			helper.setGone(R.id.ivVipFlag, false);

			/*添加圆角*/
			RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
			// Only the first and third corner flags are on, with the radius taken from dp_4.
			transform.setRoundedCorners(true, false, true, false);

			ImageView ivImage = helper.getView(R.id.ivImage);
			RequestOptions baseOptionsRational = new RequestOptions()
				.placeholder(ivImage.getDrawable())
				.skipMemoryCache(false)
				.dontAnimate()
				.transform(transform);

			// An empty cover URL is passed to Glide as an empty string instead of being wrapped in
			// MyGlideUrl. The cover is cached on disk for all strategies.
			Glide.with(getContext()).load(TextUtils.isEmpty(item.getString("coverUrl")) ? ""
				: new MyGlideUrl(item.getString("coverUrl"), item.getString("coverUrl")))
				.placeholder(R.drawable.course_cover_one1)
				.centerCrop()
				.apply(baseOptionsRational)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(ivImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
