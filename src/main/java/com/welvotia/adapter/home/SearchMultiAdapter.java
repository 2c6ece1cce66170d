/*
 * Binds search results of four view types. Type 1 is a section title. Type 2 is a result with an
 * HTML-rendered name and a rounded cover loaded through GlideEngine. Type 3 is a course card with
 * price, list price, lesson and buyer counts and a start-detail view. Type 4 is a lesson row with
 * a two-digit position, an optional studied badge drawn inline as an image, and a video or
 * text-and-image icon. Only llyStartDetail reports child clicks. Errors are printed and passed to
 * PgyerSDKManager.a, leaving the row partly bound.
 */
package com.welvotia.adapter.home;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.model.MyGlideUrl;
import com.dy.common.util.GlideEngine;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.model.home.SearchMultiItemModel;
import com.pgyer.pgyersdk.PgyerSDKManager;

import java.util.List;
import java.util.Locale;

/**
 * 搜索结果列表
 */
public class SearchMultiAdapter extends BaseMultiItemQuickAdapter<SearchMultiItemModel, BaseViewHolder> {

	public SearchMultiAdapter(List<SearchMultiItemModel> data) {
		super(data);

		addItemType(1, R.layout.item_search_type1);
		addItemType(2, R.layout.item_search_type2);
		addItemType(3, R.layout.item_search_1);
		addItemType(4, R.layout.item_search_2);

		addChildClickViewIds(new int[]{R.id.llyStartDetail});
	}

	/**
	 * 个位数前面补0
	 *
	 * @param number number
	 * @return String
	 */
	public final String formatTwoDigits(int number) {
		// Only numbers below 10 get the zero: 7 becomes "07" and 12 stays "12". Negatives also
		// pass the check, so -3 becomes "0-3".
		return number < 10 ? ("0" + number) : String.valueOf(number);
	}

	@Override
	public void convert(BaseViewHolder helper, SearchMultiItemModel item) {
		try {
			switch (item.getItemType()) {
				case 1:
					helper.setText(R.id.tvTitle, item.getTitleStr());
					break;
				case 2:
					helper.setText(R.id.tvConclusion, item.getJsonObject().getString("title"));
					((TextView) helper.getView(R.id.tvTitle)).setText(Html.fromHtml(item.getJsonObject().getString("fullName")));
					GlideEngine.loadCornerImage(getContext(), item.getJsonObject().getString("coverUrl"), (ImageView) helper.getView(R.id.ivHead), 4.0F);
					break;
				case 3:
					// All price views are shown first, because a reused row view may still have
					// them hidden. The checks below then hide what does not apply.
					helper.setText(R.id.tvName, Html.fromHtml(item.getJsonObject().getString("name")))
						.setText(R.id.tvPrice, String.format("%.2f", item.getJsonObject().getDouble("price")))
						.setGone(R.id.tvPriceSymbol, false)
						.setGone(R.id.tvPrice, false)
						.setText(R.id.tvLinePrice, new SpanUtils()
							.append(String.format("%.2f", item.getJsonObject().getDouble("linePrice")))
							.setStrikethrough()
							.create())
						.setGone(R.id.tvLinePrice, false)
						.setText(R.id.tvDes, item.getJsonObject().getString("masterTeacherName") + ": " + item.getJsonObject().getString("teacherConclusion"));
					// Formatting with Locale.US keeps the comparison with "0.00" independent of
					// the device's decimal separator, while the displayed text above uses the
					// default locale. A price of 0.004 rounds to "0.00" and counts as free.
					if (TextUtils.equals(String.format(Locale.US, "%.2f", item.getJsonObject().getDouble("price")), "0.00")) {
						helper.setText(R.id.tvPrice, "免费")
							.setGone(R.id.tvPriceSymbol, true);
					}

					if (TextUtils.equals(String.format(Locale.US, "%.2f", item.getJsonObject().getDouble("linePrice")), "0.00")) {
						helper.setGone(R.id.tvLinePrice, true);
					}

					// This check runs last, so a bought course hides every price view even after
					// the free label was set, and shows the start-detail view. Any other buyFlag
					// hides that view.
					if (TextUtils.equals(item.getJsonObject().getString("buyFlag"), "1")) {
						helper.setGone(R.id.llyStartDetail, false)
							.setGone(R.id.tvPrice, true)
							.setGone(R.id.tvPriceSymbol, true)
							.setGone(R.id.tvLinePrice, true);
					} else {
						helper.setGone(R.id.llyStartDetail, true);
					}

					helper.setText(R.id.tvShopNumber, item.getJsonObject().getString("totalLesson") + "节  |  " + item.getJsonObject().getString("studyCount") + "人已购");

					/*添加圆角*/
					RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), getContext().getResources().getDimensionPixelSize(R.dimen.dp_6));
					transform.setRoundedCorners(true, false, true, false);
					RequestOptions baseOptions = new RequestOptions()
						.placeholder(R.drawable.course_cover_one)
						.transform(transform);

					Glide.with(getContext())
						.load(new MyGlideUrl(item.getJsonObject().getString("coverUrl"), item.getJsonObject().getString("coverCosKey")))
						.apply(baseOptions)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.dontAnimate()
						.into((ImageView) helper.getView(R.id.ivImage));
					break;
				case 4:
					// The position is zero-padded and joined with the name before HTML parsing, so
					// position 3 and name "Intro" give "03 Intro".
					Spanned positionItem = Html.fromHtml(formatTwoDigits(item.getJsonObject().getInt("positionItem")) + " " +
						item.getJsonObject().getString("name"));
					SpannableStringBuilder spanStr;
					if (TextUtils.equals(item.getJsonObject().getString("studyFlag"), "0")) {
						spanStr = new SpanUtils().append(positionItem).create();
					} else {
						// The badge layout is inflated without a parent and given a dp_2 bottom
						// margin. view2Bitmap then renders it, and the bitmap is appended after a
						// space as an image span.
						View view = LayoutInflater.from(getContext()).inflate(R.layout.item_studyflag, null);
						RelativeLayout.LayoutParams lyParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.tvStudyFlag).getLayoutParams();
						lyParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_2);
						view.setLayoutParams(lyParams);
						spanStr = new SpanUtils().append(positionItem).
							append(" ").
							appendImage(ImageUtils.view2Bitmap(view)).
							create();
					}
					helper.setText(R.id.tvName, spanStr);

					// lessonsType "1" gets the video icon and label; every other value gets the
					// text-and-image icon and label.
					if (TextUtils.equals(item.getJsonObject().getString("lessonsType"), "1")) {
						helper.setBackgroundResource(R.id.ivImage, R.drawable.detail_icon3);
						helper.setText(R.id.tvDes, "视频  |  " + item.getJsonObject().getString("masterTeacherName") + "　" + item.getJsonObject().getString("courseName"));
					} else {
						helper.setBackgroundResource(R.id.ivImage, R.drawable.detail_icon5);
						helper.setText(R.id.tvDes, "图文  |  " + item.getJsonObject().getString("masterTeacherName") + "　" + item.getJsonObject().getString("courseName"));
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			PgyerSDKManager.a(e);
		}
	}
}
