/*
 * Banner adapter for the product's header images. Each page uses one item layout, and the bound
 * URL string is loaded into that page's image view through GlideUtils.
 */
package com.welvotia.ui.fragment.integral;

import android.widget.ImageView;

import com.welvotia.R;
import com.welvotia.util.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class IntegralGoodsDetailHeadImgBannerAdapter extends BaseBannerAdapter<String> {
  /**
   * Every page uses the same item layout, whatever its view type.
   */
  @Override
  public int c(int viewType) {
    return R.layout.integral_goods_detail_head_img_banner_item;
  }

  @Override
  public void a(BaseViewHolder<String> holder, String data, int position, int pageSize) {
    ImageView imageView = (ImageView) holder.findViewById(R.id.banner_image);
    GlideUtils.INSTANCE.displayUrl(data, imageView);
  }
}
