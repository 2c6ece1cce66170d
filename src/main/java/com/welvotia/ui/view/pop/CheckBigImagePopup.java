/*
 * Shows a full-screen pager of images from a list of URLs, opening at a given index. The
 * constructor inflates one page view per URL up front into pageViews, and the inner adapter reuses
 * those same views by index, adding them to and removing them from the pager as pages come and go.
 * When a page is instantiated, its image is fetched as a bitmap through GlideUtils and then sized
 * to the screen width, with the height scaled to keep the aspect ratio. Tapping an image calls
 * d().
 */
package com.welvotia.ui.view.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.request.transition.Transition;
import com.dy.common.util.SimpleAnimationUtils;
import com.welvotia.R;
import com.welvotia.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import razerdp.basepopup.BasePopupWindow;

public class CheckBigImagePopup extends BasePopupWindow {
  /**
   * Read once when the class is initialised and never refreshed, so every page is sized against
   * this one value.
   */
  public static final int screenWidth = ScreenUtils.getScreenWidth();
  public final ViewPager viewPager;
  public final List<String> imageUrls;
  public final List<View> pageViews;

  public CheckBigImagePopup(Activity context, List<String> imageUrls, int position) {
    super(context);
    r0(false);
    q0(false);
    this.imageUrls = imageUrls;
    viewPager = i(R.id.viewPager);
    pageViews = new ArrayList<>();

    // One page view per URL, kept in the same order as imageUrls so an index means the same page
    // in both lists; an empty list gives a pager with zero pages.
    for (String s : imageUrls) {
      pageViews.add(context.getLayoutInflater().inflate(R.layout.view_check_big_image, viewPager,
          false));
    }

    // The adapter is set before setCurrentItem so that the requested position refers to pages that
    // already exist.
    viewPager.setAdapter(new ViewPagerAdapter());
    viewPager.setOffscreenPageLimit(1);
    viewPager.setCurrentItem(position);
  }

  /**
   * Combines a scale and an alpha animation; passing false lets each child keep its own
   * interpolator.
   */
  @Override public Animation C() {
    AnimationSet animationSet = new AnimationSet(false);
    animationSet.addAnimation(SimpleAnimationUtils.getScaleAnimation(true));
    animationSet.addAnimation(SimpleAnimationUtils.getAlphaAnimation(true));
    return animationSet;
  }

  @Override public View x() {
    return c(R.layout.popup_check_big_image_view);
  }

  /**
   * Unlike C(), this supplies only a single alpha animation, built with false instead of true.
   */
  @Override public Animation y() {
    return SimpleAnimationUtils.getAlphaAnimation(false);
  }

  public class ViewPagerAdapter extends PagerAdapter {

    private ViewPagerAdapter() {
    }

    @Override public int getCount() {
      return pageViews.size();
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      return view == o;
    }

    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // Views come from the prebuilt list rather than being inflated here, so destroyItem must
      // remove the same view; adding a view that still has a parent throws.
      View view = pageViews.get(position);
      container.addView(view);
      ImageView viewById = view.findViewById(R.id.image_view);
      viewById.setOnClickListener(v -> d());
      // The bitmap arrives later through the callback, so the page is added first and sized only
      // when loading finishes.
      GlideUtils.INSTANCE.loadBitmap(imageUrls.get(position),
          (bitmap, transition) -> fitBitmapToWidth(viewById, bitmap, transition));
      return pageViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView(pageViews.get(position));
    }

    private Unit fitBitmapToWidth(ImageView imageView, Bitmap bitmap, Transition transition) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      final int screenWidth = getDisplayWidth();
      // Keeps the aspect ratio at full screen width, e.g. a 1000x500 bitmap on a 1080-wide screen
      // gives 500 * 1080 / 1000 = 540; the float factor defers truncation to the final cast.
      final int realHeight = (int) (height * screenWidth * 1.0f / width);
      // With any other layout params type neither the size nor the bitmap is applied.
      if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width = screenWidth;
        params.height = realHeight;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
      }
      // Returns null as the kotlin.Unit value the callback's return type requires.
      return null;
    }
  }

  public static int getDisplayWidth() {
    return screenWidth;
  }
}
