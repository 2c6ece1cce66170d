/*
 * Shows a full-screen pager of images from a list of URLs, with an "n/total" indicator and save
 * and share buttons for the current page. Page views are inflated once per URL and reused by index
 * in the adapter, and each page's bitmap is sized to the screen width when it loads. The save and
 * share buttons both read the current index at click time, then fetch that image's bitmap with
 * Glide on a ThreadUtils background pool. Saving passes the bitmap to ImageUtils; sharing hands it
 * to a SharePOP that is created on first use and reused afterwards.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.dy.common.util.ImageUtils;
import com.dy.common.util.SimpleAnimationUtils;
import com.dy.common.view.popup.SharePOP;
import com.welvotia.R;
import com.welvotia.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import razerdp.basepopup.BasePopupWindow;

public class CheckLessonIntroBigImagePopup extends BasePopupWindow {
  public static final int screenWidth = ScreenUtils.getScreenWidth();
  public final ViewPager viewPager;
  public final List<String> imageUrls;
  public final List<View> pageViews;
  public final TextView indicator;
  public final View saveButton, shareButton;
  /**
   * Null until the first share; shareBitmap then creates it and keeps it for later shares.
   */
  @Nullable
  public SharePOP sharePopup;

  public CheckLessonIntroBigImagePopup(Activity activity, List<String> imageUrls, int position) {
    super(activity);
    r0(false);
    q0(false);
    this.imageUrls = imageUrls;
    viewPager = i(R.id.viewPager);
    saveButton = i(R.id.image_save);
    shareButton = i(R.id.image_share);
    indicator = i(R.id.view_pager_indicator);
    pageViews = new ArrayList<>();

    // One page view per URL, index-aligned with imageUrls so adapter positions address both lists
    // alike.
    for (String s : imageUrls) {
      pageViews.add(activity.getLayoutInflater().inflate(R.layout.view_check_big_image, viewPager,
          false));
    }

    viewPager.setAdapter(new ViewPagerAdapter());
    // Only onPageSelected does work, keeping the indicator text in step with the visible page.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Guards against an index past the URL list before building the text.
        if (position < imageUrls.size()) {
          // Converts the zero-based index to a one-based label, e.g. position 0 of 3 URLs shows
          // "1/3".
          String indicatorText = (position + 1) + "/" + imageUrls.size();
          indicator.setText(indicatorText);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    viewPager.setOffscreenPageLimit(1);
    viewPager.setCurrentItem(position);
    // Set explicitly because selecting index 0, which the pager already has, raises no page
    // change, so the listener alone would leave the indicator blank.
    indicator.setText((position + 1) + "/" + imageUrls.size());
    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Captured on the UI thread at click time, so the task fetches the page that was showing
        // even if the user swipes before it runs.
        int position = viewPager.getCurrentItem();
        // The Glide future's get() blocks until the bitmap is ready, so this work must stay off
        // the main thread; the task runs on ThreadUtils' fixed pool of size 3.
        ThreadUtils.executeByFixed(3, new ThreadUtils.SimpleTask<Object>() {
          @Override
          public Object doInBackground() throws Throwable {
            Bitmap bitmap = Glide.with(k())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imageUrls.get(position))
                .submit()
                .get();
            ImageUtils imageUtils = new ImageUtils();
            imageUtils.saveBitmapWithPermission(bitmap, activity, false);
            return null;
          }

          // Saving reports nothing back to the UI on completion.
          @Override
          public void onSuccess(Object result) {

          }
        });
      }
    });
    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int position = viewPager.getCurrentItem();
        // Same fetch as saving, but the bitmap is returned so onSuccess can pass it on.
        ThreadUtils.executeByFixed(3, new ThreadUtils.SimpleTask<Bitmap>() {
          @Override
          public Bitmap doInBackground() throws Throwable {
            return Glide.with(k())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imageUrls.get(position))
                .submit()
                .get();
          }

          // ThreadUtils delivers onSuccess on the main thread, which is where the share popup is
          // built and shown.
          @Override
          public void onSuccess(Bitmap result) {
            shareBitmap(result);
          }
        });
      }
    });
  }

  /**
   * GONE removes both buttons from layout as well as hiding them.
   */
  public void hideActionButtons() {
    saveButton.setVisibility(View.GONE);
    shareButton.setVisibility(View.GONE);
  }

  /**
   * A0() is called only when o() returns false, so repeated shares reuse one SharePOP and only
   * swap its bitmap.
   */
  public final void shareBitmap(Bitmap bitmap) {
    if (null == sharePopup) {
      sharePopup = new SharePOP(k());
    }
    sharePopup.setShareBitmap(bitmap,false);
    if (!sharePopup.o()) {
      sharePopup.A0();
    }
  }

  @Override public Animation C() {
    AnimationSet animationSet = new AnimationSet(false);
    animationSet.addAnimation(SimpleAnimationUtils.getScaleAnimation(true));
    animationSet.addAnimation(SimpleAnimationUtils.getAlphaAnimation(true));
    return animationSet;
  }

  @Override public View x() {
    return c(R.layout.popup_check_lesson_intro_big_image_view);
  }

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
      View view = pageViews.get(position);
      container.addView(view);
      // Tapping the area around the image calls d() just as tapping the image itself does.
      view.findViewById(R.id.image_view_container).setOnClickListener(v -> d());
      ImageView viewById = view.findViewById(R.id.image_view);
      viewById.setOnClickListener(v -> d());
      GlideUtils.INSTANCE
          .loadBitmap(imageUrls.get(position),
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
      // Same width-fit scaling: an 800x1200 bitmap on a 720-wide screen gets a height of 1200 *
      // 720 / 800 = 1080.
      final int realHeight = (int) (height * screenWidth * 1.0f / width);
      // If the ImageView's params are not FrameLayout params, neither the size nor the bitmap is
      // applied.
      if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width = screenWidth;
        params.height = realHeight;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
      }
      return null;
    }
  }

  public static int getDisplayWidth() {
    return screenWidth;
  }
}
