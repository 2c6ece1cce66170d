/*
 * Binds the ImageView, two TagFlowLayouts and the LinearLayout of the search-tip layout into
 * SearchTipListFragment's public fields by resource id, and nulls them again on unbind. Because
 * the lookup is optional, an id missing from the layout leaves its field null. A second unbind
 * throws.
 */
package com.welvotia.ui.fragment.home.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.flowLayout.TagFlowLayout;
import com.welvotia.R;

public class SearchTipListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind to mark the binding as cleared.
   */
  public SearchTipListFragment target;

  @UiThread
  public SearchTipListFragment_ViewBinding(SearchTipListFragment target, View source) {
    this.target = target;

    target.ivDelete = Utils.findOptionalViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tag = Utils.findOptionalViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.tag1 = Utils.findOptionalViewAsType(source, R.id.tag1, "field 'tag1'", TagFlowLayout.class);
    target.llySearchRecord = Utils.findOptionalViewAsType(source, R.id.llySearchRecord, "field 'llySearchRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTipListFragment target = this.target;
    if (target == null) {
      // Guards against unbinding twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the binding no longer references the fragment.
    this.target = null;

    target.ivDelete = null;
    target.tag = null;
    target.tag1 = null;
    target.llySearchRecord = null;
  }
}
