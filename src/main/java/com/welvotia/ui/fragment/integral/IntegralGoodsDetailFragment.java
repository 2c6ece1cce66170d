/*
 * Shows the detail screen for one points-mall product. It opens with the preview bean passed in
 * the arguments so the price and description appear at once, then asks the presenter for the full
 * record by that bean's id. The presenter's answer arrives in showMainMessage, which parses the
 * JSON into goodsInfo and runs bindGoodsInfo on the UI thread to fill the header banner, price,
 * sold and stock counts and detail images, and to wire the buy button. previewGoodsInfo must be
 * set in onLazyInitView before requestGoodsDetail reads its id, and goodsInfo is non-null from
 * that bind onward for the banner callbacks, the popup and the buy click.
 */
package com.welvotia.ui.fragment.integral;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.request.transition.Transition;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.model.home.IntegralGoodsInfoBean;
import com.welvotia.ui.fragment.integral.pay.IntegralPayConfirmFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.view.pop.CheckLessonIntroBigImagePopup;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.SYDSAgentUtils;
import com.google.gson.reflect.TypeToken;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONObject;

public class IntegralGoodsDetailFragment extends MVPBaseFragment<MainPresenter> {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.goods_head_img_banner)
  public BannerViewPager mGoodsHeadImgBannerView;
  @BindView(R.id.goods_head_img_banner_indicator)
  public TextView mGoodsHeadImgBannerIndicatorView;
  @BindView(R.id.cash_indicator)
  public View mCashIndicatorView;
  @BindView(R.id.goods_price)
  public TextView mGoodsPriceView;
  @BindView(R.id.goods_description)
  public TextView mGoodsDescriptionView;
  @BindView(R.id.goods_sold)
  public TextView mGoodsSoldView;
  @BindView(R.id.goods_num_divider)
  public View mGoodsNumDividerView;
  @BindView(R.id.goods_stock)
  public TextView mGoodsStockView;
  @BindView(R.id.goods_detail_img_container)
  public LinearLayout mGoodsDetailImgContainerView;
  @BindView(R.id.buy_goods_btn)
  public View mBuyGoodsBtnView;

  /**
   * Read from the "preview_goods_info" argument in onLazyInitView; supplies the first price and
   * description shown and the id used for the detail request.
   */
  public IntegralGoodsInfoBean previewGoodsInfo;
  /**
   * Stays null until showMainMessage parses a server response; bindGoodsInfo, the page callback,
   * the popup and the buy click all read it after that.
   */
  public IntegralGoodsInfoBean goodsInfo;
  /**
   * Replaced with a new instance each time bindGoodsInfo finds head images.
   */
  public IntegralGoodsDetailHeadImgBannerAdapter headImgBannerAdapter;

  /**
   * Holds the ButterKnife binding made in onCreateView so onDestroyView can clear the view fields.
   */
  public Unbinder unbinder;

  /**
   * Stores the bean as a Parcelable under the same key that onLazyInitView checks, so the fragment
   * can read it back after it is rebuilt.
   */
  public static IntegralGoodsDetailFragment newInstance(IntegralGoodsInfoBean previewGoodsInfo) {
    Bundle args = new Bundle();
    args.putParcelable("preview_goods_info", previewGoodsInfo);
    IntegralGoodsDetailFragment fragment = new IntegralGoodsDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public @Nullable
  View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_integral_goods_detail, container, false);
    // Binding has to happen before any method touches the @BindView fields; the bus registration
    // is undone in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    RxBus.getBus().register(this);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    RxBus.getBus().unregister(this);
    unbinder.unbind();
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // Sets up the toolbar before the argument check, so it is ready even when the screen closes
    // itself straight away.
    ToolBarUtils.setupFragmentToolbar(this, toolbar, "商品详情", R.mipmap.back);
    Bundle bundle = getArguments();
    if (bundle != null && bundle.containsKey("preview_goods_info")) {
      previewGoodsInfo = bundle.getParcelable("preview_goods_info");
    }
    // With no preview bean there is no id to request, so the screen shows a toast and pops itself;
    // the return keeps requestGoodsDetail from reading the id of a null bean.
    if (previewGoodsInfo == null) {
      ToastUtils.showShortToast("数据异常");
      popFragment();
      return;
    }
    // The preview is drawn before the request so the user sees a price while the full record
    // loads; bindGoodsInfo later overwrites the same views.
    showPreviewGoodsInfo();
    requestGoodsDetail();
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Runs on every return to visibility, not only the first, so the floating audio player is
    // hidden again whenever this screen is shown.
    FloatAudioPlayerViewManager.hideView();
  }

  @Override
  public MainPresenter createPresenter() {
    return new MainPresenter(this);
  }

  public final void requestGoodsDetail() {
    // Shows the progress HUD, then starts the load; the result comes back through showMainMessage.
    showKProgressHUD();
    presenter.loadGoodsInfo(previewGoodsInfo.id);
  }

  public final void showPreviewGoodsInfo() {
    mGoodsDescriptionView.setText(previewGoodsInfo.description);
    // Only one of the three sale-type checks is applied. If none matches, the price view and cash
    // indicator keep their layout state.
    if (previewGoodsInfo.isSaleTypeCash()) {
      mCashIndicatorView.setVisibility(View.VISIBLE);
      // Cash prices keep two decimals, so a price of 12.5 shows as "12.50" next to the cash
      // indicator.
      String price = String.format(Locale.CHINESE, "%.2f", previewGoodsInfo.price);
      mGoodsPriceView.setText(price);
    } else if (previewGoodsInfo.isSaleTypeIntegral()) {
      mCashIndicatorView.setVisibility(View.GONE);
      // Points-only prices are rounded to whole numbers with the points suffix added, so 300.0
      // shows as "300积分", and the cash indicator is hidden.
      String price = String.format(Locale.CHINESE, "%.0f", previewGoodsInfo.creditPrice) + "积分";
      mGoodsPriceView.setText(price);
    } else if (previewGoodsInfo.isSaleTypeCashAndIntegral()) {
      mCashIndicatorView.setVisibility(View.VISIBLE);
      // Both parts are joined with "/ ", so price 12.5 and creditPrice 300 give "12.50/ 300积分".
      String price = String
          .format(Locale.CHINESE, "%.2f", previewGoodsInfo.price)
          + "/ " + String.format(Locale.CHINESE, "%.0f", previewGoodsInfo.creditPrice) + "积分";
      mGoodsPriceView.setText(price);
    }
  }

  public final void bindGoodsInfo() {
    // Guards against a call before showMainMessage has stored a parsed record.
    if (goodsInfo == null) {
      return;
    }
    // The banner and its indicator are set up only when there is at least one head image.
    // Otherwise the banner keeps its layout size and the indicator keeps its layout visibility.
    if (goodsInfo.headImg != null && !goodsInfo.headImg.isEmpty()) {
      // Makes the banner square: on a screen 1080 px wide its height becomes 1080 px. This only
      // happens when the parent gives it LinearLayout parameters.
      if (mGoodsHeadImgBannerView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGoodsHeadImgBannerView
            .getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth();
        mGoodsHeadImgBannerView.setLayoutParams(layoutParams);
      }
      headImgBannerAdapter = new IntegralGoodsDetailHeadImgBannerAdapter();
      mGoodsHeadImgBannerView.setAdapter(headImgBannerAdapter);
      mGoodsHeadImgBannerView.G(false);
      // A tap opens the enlarged-image popup at the tapped page.
      mGoodsHeadImgBannerView.setOnPageClickListener((view, position) -> {
        showBigImagePopup(view, position);
      });
      // Keeps the 1-based page counter in step with swipes: position 2 of 5 images shows "3/5".
      mGoodsHeadImgBannerView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
          super.onPageSelected(position);
          if (goodsInfo.headImg != null && !goodsInfo.headImg.isEmpty()) {
            String indicatorText = (position + 1) + "/" + goodsInfo.headImg.size();
            mGoodsHeadImgBannerIndicatorView.setText(indicatorText);
          }
        }
      });
      mGoodsHeadImgBannerView.M(8);
      mGoodsHeadImgBannerView.f(goodsInfo.headImg);
      // Sets the counter for the first page before any swipe, for example "1/4" for four images.
      if (goodsInfo.headImg != null && !goodsInfo.headImg.isEmpty()) {
        String indicatorText = "1/" + goodsInfo.headImg.size();
        mGoodsHeadImgBannerIndicatorView.setText(indicatorText);
      }
      mGoodsHeadImgBannerIndicatorView.setVisibility(View.VISIBLE);
    }
    // Applies the same three price rules as showPreviewGoodsInfo, this time to the server record,
    // so the preview values are replaced.
    if (goodsInfo.isSaleTypeCash()) {
      mCashIndicatorView.setVisibility(View.VISIBLE);
      String price = String.format(Locale.CHINESE, "%.2f", goodsInfo.price);
      mGoodsPriceView.setText(price);
    } else if (goodsInfo.isSaleTypeIntegral()) {
      mCashIndicatorView.setVisibility(View.GONE);
      String price = String.format(Locale.CHINESE, "%.0f", goodsInfo.creditPrice) + "积分";
      mGoodsPriceView.setText(price);
    } else if (goodsInfo.isSaleTypeCashAndIntegral()) {
      mCashIndicatorView.setVisibility(View.VISIBLE);
      String price = String
          .format(Locale.CHINESE, "%.2f", goodsInfo.price)
          + "/ " + String.format(Locale.CHINESE, "%.0f", goodsInfo.creditPrice) + "积分";
      mGoodsPriceView.setText(price);
    }

    mGoodsDescriptionView.setText(goodsInfo.description);
    // Sold and stock are rounded to whole numbers with %.0f, so a stock of 15.0 shows as "剩余15".
    // The divider between them is shown only once real counts exist.
    mGoodsSoldView.setText("已售" + String.format(Locale.CHINESE, "%.0f", goodsInfo.sold));
    mGoodsNumDividerView.setVisibility(View.VISIBLE);
    mGoodsStockView
        .setText("剩余" + String.format(Locale.CHINESE, "%.0f", goodsInfo.stock));

    if (goodsInfo.detailImg != null && !goodsInfo.detailImg.isEmpty()) {
      // Each URL gets its own ImageView, added to the container before its bitmap loads. The
      // images therefore keep list order even when the loads finish out of order.
      for (String detailImg : goodsInfo.detailImg) {
        ImageView imageView = new ImageView(getContext());
        mGoodsDetailImgContainerView.addView(imageView);
        GlideUtils.INSTANCE
            .loadBitmap(detailImg,
                (bitmap, transition) -> adjustBannerImageSize(imageView, bitmap, transition));
      }
    }

    // The buy button gets its listener only here, after goodsInfo is known to be non-null, so
    // onBuyClick can read its id.
    mBuyGoodsBtnView.setOnClickListener(this::onBuyClick);
  }

  private void showBigImagePopup(View view, int position) {
    // The popup gets the whole head-image list and starts at the tapped position; its action
    // buttons are hidden because it is only for viewing.
    CheckLessonIntroBigImagePopup popup =
        new CheckLessonIntroBigImagePopup(_mActivity, goodsInfo.headImg, position);
    popup.hideActionButtons();
    popup.showPopupWindow();
  }

  private void onBuyClick(View view) {
    HashMap<String, Object> map = new HashMap<>();
    // Reports the buy click with the product id as a string under "business_no".
    map.put("business_no", String.valueOf(goodsInfo.id));
    SYDSAgentUtils.INSTANCE.report("Product_Details_Buy_Click", map);
    // Looks up the RootFragment to start the payment confirmation, so that screen opens on the
    // root fragment's stack and receives only the product id.
    _mActivity.findFragment(RootFragment.class)
        .startFragment(IntegralPayConfirmFragment.newInstance(goodsInfo.id));
  }

  @Override
  public void showMainMessage(String jsonStr) {
    super.showMainMessage(jsonStr);
    hideEmptyView();
    // A response that does not parse into a JSON object, or that Gson turns into null, falls
    // through to the error toast. The return after scheduling the bind skips that toast.
    JSONObject jsonObject = JsonUtils.parseObject(jsonStr);
    if (jsonObject != null) {
      Type type = new TypeToken<IntegralGoodsInfoBean>() {
      }.getType();
      goodsInfo = GsonUtils.getGson().fromJson(jsonObject.toString(), type);
      if (goodsInfo != null) {
        // Binding touches views, so it is posted to the UI thread.
        _mActivity.runOnUiThread(this::bindGoodsInfo);
        return;
      }
    }
    _mActivity.runOnUiThread(() -> {
      ToastUtils.showShortToast("获取数据异常！");
    });
  }

  // 按屏幕宽度等比缩放图片后显示
  public static Unit adjustBannerImageSize(ImageView view, Bitmap bitmap,
      Transition<? super Bitmap> transition) {
    // Scales the image to the screen width and keeps its aspect ratio: a 800×600 bitmap on a 1080
    // px screen gets height 600×1080/800 = 810.
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int screenWidth = ScreenUtils.getScreenWidth();
    int imageV = (int) ((h * screenWidth * 1.f) / w);
    // The bitmap is applied only when the view has LinearLayout parameters. Those are what the
    // container's addView in bindGoodsInfo gives it.
    if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
      layoutParams.width = screenWidth;
      layoutParams.height = imageV;
      view.setLayoutParams(layoutParams);
      view.setImageBitmap(bitmap);
    }
    // The Unit return type lets this method serve as the load callback; the value returned is
    // null.
    return null;
  }
}
