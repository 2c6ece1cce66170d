/*
 * Turns an inflated coupon-module view into its typed binding object. getDataBinder maps the
 * platform layout id to a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag string and then constructs the matching *BindingImpl. getLayoutId goes the other way, from
 * tag string to layout id, through InnerLayoutIdLookup. Both tables must list the same eight
 * layouts with the same tag strings, or a layout can be reached in one direction only. The BR
 * table holds only id 0.
 */
package com.welvotia.coupon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.databinding.ActivityMyCouponBindingImpl;
import com.welvotia.coupon.databinding.ItemCouponInvalidBindingImpl;
import com.welvotia.coupon.databinding.ItemCouponNotBeginBindingImpl;
import com.welvotia.coupon.databinding.ItemCouponSelectBindingImpl;
import com.welvotia.coupon.databinding.ItemCouponValidBindingImpl;
import com.welvotia.coupon.databinding.ItemCourseCouponBindingImpl;
import com.welvotia.coupon.databinding.ItemVipCouponBindingImpl;
import com.welvotia.coupon.databinding.LayoutCouponVipViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the coupon module: it knows the coupon module's 8 layouts. The app's mapper
 * (com.welvotia.DataBinderMapperImpl) lists it among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 8. 0 is left unused because SparseIntArray.get returns 0 for an absent
   * key, and getDataBinder reads that as a layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYMYCOUPON = 1;

  private static final int LAYOUT_ITEMCOUPONINVALID = 2;

  private static final int LAYOUT_ITEMCOUPONNOTBEGIN = 3;

  private static final int LAYOUT_ITEMCOUPONSELECT = 4;

  private static final int LAYOUT_ITEMCOUPONVALID = 5;

  private static final int LAYOUT_ITEMCOURSECOUPON = 6;

  private static final int LAYOUT_ITEMVIPCOUPON = 7;

  private static final int LAYOUT_LAYOUTCOUPONVIPVIEW = 8;

  /**
   * Maps each R.layout id of this module to its local id, and is sized for exactly the eight
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.coupon.R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.coupon.R.layout.item_coupon_invalid, LAYOUT_ITEMCOUPONINVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.coupon.R.layout.item_coupon_not_begin, LAYOUT_ITEMCOUPONNOTBEGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.coupon.R.layout.item_coupon_select, LAYOUT_ITEMCOUPONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.coupon.R.layout.item_coupon_valid, LAYOUT_ITEMCOUPONVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.coupon.R.layout.item_course_coupon, LAYOUT_ITEMCOURSECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.coupon.R.layout.item_vip_coupon, LAYOUT_ITEMVIPCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.coupon.R.layout.layout_coupon_vip_view, LAYOUT_LAYOUTCOUPONVIPVIEW);
  }

  /**
   * Returns the binding for a single-root layout. An unknown layout id gives null, a known one
   * with no tag throws RuntimeException, and a known one whose tag is not the expected string
   * throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_coupon_valid becomes 5 and selects the ItemCouponValidBindingImpl
    // case, while a layout id from another module becomes 0 and falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read before any binding is built, because each binding constructor clears it.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYCOUPON: {
          // The check uses equals against the expected string, so a non-String tag, or one with a
          // suffix other than _0, is rejected.
          if ("layout/activity_my_coupon_0".equals(tag)) {
            return new ActivityMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONINVALID: {
          if ("layout/item_coupon_invalid_0".equals(tag)) {
            return new ItemCouponInvalidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_invalid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONNOTBEGIN: {
          if ("layout/item_coupon_not_begin_0".equals(tag)) {
            return new ItemCouponNotBeginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_not_begin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONSELECT: {
          if ("layout/item_coupon_select_0".equals(tag)) {
            return new ItemCouponSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONVALID: {
          if ("layout/item_coupon_valid_0".equals(tag)) {
            return new ItemCouponValidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_valid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSECOUPON: {
          if ("layout/item_course_coupon_0".equals(tag)) {
            return new ItemCourseCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPCOUPON: {
          if ("layout/item_vip_coupon_0".equals(tag)) {
            return new ItemVipCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOUPONVIPVIEW: {
          if ("layout/layout_coupon_vip_view_0".equals(tag)) {
            return new LayoutCouponVipViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_coupon_vip_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since each of the eight cases
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null, and for a known layout only the first
   * view's tag is checked. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag such as "layout/item_vip_coupon_0" to R.layout.item_vip_coupon. A
   * null or unknown tag gives 0, the same absent-key value used above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has a name, "_all"; SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the one mapper this module relies on, the library's base-adapters mapper, so a caller
   * that walks dependencies reaches it too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: the JVM runs its static block only when sKeys is first read, so this
   * table is built on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built lazily on the first getLayoutId call with a non-null tag. Its keys must stay identical
   * to the strings tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_my_coupon_0", com.welvotia.coupon.R.layout.activity_my_coupon);
      sKeys.put("layout/item_coupon_invalid_0", com.welvotia.coupon.R.layout.item_coupon_invalid);
      sKeys.put("layout/item_coupon_not_begin_0", com.welvotia.coupon.R.layout.item_coupon_not_begin);
      sKeys.put("layout/item_coupon_select_0", com.welvotia.coupon.R.layout.item_coupon_select);
      sKeys.put("layout/item_coupon_valid_0", com.welvotia.coupon.R.layout.item_coupon_valid);
      sKeys.put("layout/item_course_coupon_0", com.welvotia.coupon.R.layout.item_course_coupon);
      sKeys.put("layout/item_vip_coupon_0", com.welvotia.coupon.R.layout.item_vip_coupon);
      sKeys.put("layout/layout_coupon_vip_view_0", com.welvotia.coupon.R.layout.layout_coupon_vip_view);
    }
  }
}
