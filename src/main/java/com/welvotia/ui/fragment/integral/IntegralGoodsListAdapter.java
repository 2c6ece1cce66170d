/*
 * Binds each product row in the points-mall list. It loads the cover with rounded corners, sets
 * the name and description, and formats the price by sale type in the same way as the detail
 * screen. The constructor registers the row and its buy button as child-click targets, and whoever
 * sets the adapter's child-click listener handles those clicks.
 */
package com.welvotia.ui.fragment.integral;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.model.home.IntegralGoodsInfoBean;
import com.welvotia.util.GlideUtils;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IntegralGoodsListAdapter extends
    BaseQuickAdapter<IntegralGoodsInfoBean, BaseViewHolder> {

  public IntegralGoodsListAdapter(int layoutResId,
      @Nullable List<IntegralGoodsInfoBean> data) {
    super(layoutResId, data);
    // Only these two ids are reported to the child-click listener; any other view in the row is
    // not.
    addChildClickViewIds(R.id.goods_list_item, R.id.buy_btn);
  }

  @Override
  public void convert(@NotNull BaseViewHolder holder, IntegralGoodsInfoBean item) {
    // Rounds all four corners of the cover by 5 dp converted to pixels.
    RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(
        getContext(),
        ConvertUtils.dp2px(5f)
    );
    roundedCornersTransform.setRoundedCorners(true, true, true, true);
    // The placeholder is the drawable already shown in the reused cover view, so the previous
    // image stays until the new one loads, and dontAnimate stops a fade when it is swapped.
    RequestOptions options = new RequestOptions()
        .placeholder(((ImageView) holder.getView(R.id.goods_cover)).getDrawable())
        .skipMemoryCache(false)
        .dontAnimate()
        .transform(roundedCornersTransform);
    GlideUtils.INSTANCE.displayUrlWithOptions(
        item.coverImg,
        (ImageView) holder.getView(R.id.goods_cover),
        options
    );
    holder.setText(R.id.goods_name, item.name);
    holder.setText(R.id.goods_description, item.description);

    // Same three-way price format as the detail screen. setGone(false) shows the cash indicator,
    // setGone(true) hides it, and for example a points-only item with creditPrice 300 shows
    // "300积分".
    if (item.isSaleTypeCash()) {
      holder.setGone(R.id.cash_indicator, false);
      holder
          .setText(
              R.id.goods_price,
              String.format(Locale.CHINESE, "%.2f", item.price)
          );
    } else if (item.isSaleTypeIntegral()) {
      holder.setGone(R.id.cash_indicator, true);
      holder
          .setText(
              R.id.goods_price,
              String.format(Locale.CHINESE, "%.0f", item.creditPrice) + "积分"
          );
    } else if (item.isSaleTypeCashAndIntegral()) {
      // Mixed prices read like "12.50/ 300积分".
      holder.setGone(R.id.cash_indicator, false);
      holder
          .setText(
              R.id.goods_price, String
                  .format(Locale.CHINESE, "%.2f", item.price) + "/ " +
                  String.format(Locale.CHINESE, "%.0f", item.creditPrice) + "积分"
          );
    }
  }
}
