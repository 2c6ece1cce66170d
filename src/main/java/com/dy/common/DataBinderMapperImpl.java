/*
 * Maps a layout resource id and an inflated root view to the matching generated binding, and maps
 * a root tag string back to a layout id. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP
 * to a local constant from 1 to 4. Zero means the layout is not registered here, and both
 * getDataBinder overloads then return null, which lets a merged mapper try another module. For a
 * registered id, the root view's tag must equal the exact "layout/<name>_0" string, or the call
 * throws. getLayoutId does the reverse lookup through InnerLayoutIdLookup.
 */
package com.dy.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dy.common.databinding.ItemDecFestivalBindingImpl;
import com.dy.common.databinding.LayoutBookBindingImpl;
import com.dy.common.databinding.LayoutHomeadCouponItemBindingImpl;
import com.dy.common.databinding.LayoutHomeadOrderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps com.dy.common's data-binding layouts to their binding classes (reached through the app's
 * mapper, com.welvotia.DataBinderMapperImpl.collectDependencies). A layout the code inflates under a
 * short alias (R.layout.e, R.layout.l) is registered under that id too.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stays free
     * to mean "not registered here"; the switch in getDataBinder branches on these values.
     */
    private static final int LAYOUT_ITEMDECFESTIVAL = 1;
    private static final int LAYOUT_LAYOUTBOOK = 2;
    private static final int LAYOUT_LAYOUTHOMEADCOUPONITEM = 3;
    private static final int LAYOUT_LAYOUTHOMEADORDERITEM = 4;

    /**
     * Capacity 6 matches the six puts below, four layouts plus two aliases; keys are R.layout ids,
     * values are local constants, and two keys may share one value.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        // Example: both R.layout.item_dec_festival and R.layout.e map to 1, so either id reaches
        // the ItemDecFestivalBindingImpl case below.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dec_festival, LAYOUT_ITEMDECFESTIVAL);
        // the short name the code inflates it by
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e, LAYOUT_ITEMDECFESTIVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book, LAYOUT_LAYOUTBOOK);
        // the short name the code inflates it by
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l, LAYOUT_LAYOUTBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homead_coupon_item, LAYOUT_LAYOUTHOMEADCOUPONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homead_order_item, LAYOUT_LAYOUTHOMEADORDERITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered id gives 0 and skips the whole block.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a registered layout a missing tag is an error (RuntimeException), not a null
            // result.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag is still checked after the id matched, so an alias id that inflated another
            // file fails with IllegalArgumentException instead of binding the wrong views; e.g.
            // R.layout.l gives 2, and the tag must then be "layout/layout_book_0".
            switch (localizedLayoutId) {
            case LAYOUT_ITEMDECFESTIVAL:
                if ("layout/item_dec_festival_0".equals(tag)) {
                    return new ItemDecFestivalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dec_festival is invalid. Received: " + tag);
            case LAYOUT_LAYOUTBOOK:
                if ("layout/layout_book_0".equals(tag)) {
                    return new LayoutBookBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_book is invalid. Received: " + tag);
            case LAYOUT_LAYOUTHOMEADCOUPONITEM:
                if ("layout/layout_homead_coupon_item_0".equals(tag)) {
                    return new LayoutHomeadCouponItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_homead_coupon_item is invalid. Received: " + tag);
            case LAYOUT_LAYOUTHOMEADORDERITEM:
                if ("layout/layout_homead_order_item_0".equals(tag)) {
                    return new LayoutHomeadOrderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_homead_order_item is invalid. Received: " + tag);
            }
        }
        // Reached only for an id absent from the table; a registered id either returns a binding
        // or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // None of the four layouts is registered as multi-root, so for a registered id only the
        // first view's tag is checked and the result is still null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Only the four "_0" tags are keys, so this never returns the alias ids R.layout.e or
        // R.layout.l.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 ("_all") is registered; any other id gives null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new base-adapters mapper is created on each call; it is the only dependency listed.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by root tag; capacity 4 for its four entries.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/item_dec_festival_0", R.layout.item_dec_festival);
            sKeys.put("layout/layout_book_0", R.layout.layout_book);
            sKeys.put("layout/layout_homead_coupon_item_0", R.layout.layout_homead_coupon_item);
            sKeys.put("layout/layout_homead_order_item_0", R.layout.layout_homead_order_item);
        }
    }
}
