/*
 * Fills the public view fields of a DetailPlayListFragment from its root view, then clears them
 * again on unbind. Ten of the eleven lookups are optional and leave their field null when the id
 * is missing. mSpecialImageContainerView is required, so its id must exist in the layout.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.suke.widget.SwitchButton;

public class DetailPlayListFragment_ViewBinding implements Unbinder {
  public DetailPlayListFragment target;

  @UiThread
  public DetailPlayListFragment_ViewBinding(DetailPlayListFragment target, View source) {
    this.target = target;

    target.rlyPlayHistory = Utils.findOptionalViewAsType(source, R.id.rlyPlayHistory, "field 'rlyPlayHistory'", LinearLayout.class);
    target.rlyPlayAll = Utils.findOptionalViewAsType(source, R.id.rlyPlayAll, "field 'rlyPlayAll'", RelativeLayout.class);
    target.tvPlay = Utils.findOptionalViewAsType(source, R.id.tvPlay, "field 'tvPlay'", TextView.class);
    target.switchButton = Utils.findOptionalViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.LLyFilter = Utils.findOptionalViewAsType(source, R.id.LLyFilter, "field 'LLyFilter'", LinearLayout.class);
    target.rlyPlayHistoryName = Utils.findOptionalViewAsType(source, R.id.rlyPlayHistoryName, "field 'rlyPlayHistoryName'", LinearLayout.class);
    target.tvHistoryLessonsName = Utils.findOptionalViewAsType(source, R.id.tvHistoryLessonsName, "field 'tvHistoryLessonsName'", TextView.class);
    // rv and nsv are optional too, so code that fills the list or scrolls has to check them for
    // null.
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nsv = Utils.findOptionalViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // The field names differ from the ids: special_image_container_view feeds
    // mSpecialImageContainerView and special_image feeds mSpecialImageView. The container is a
    // required plain View, so a missing id throws while binding.
    target.mSpecialImageContainerView = Utils.findRequiredView(source, R.id.special_image_container_view, "field 'mSpecialImageContainerView'");
    target.mSpecialImageView = Utils.findOptionalViewAsType(source, R.id.special_image, "field 'mSpecialImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPlayListFragment target = this.target;
    // A repeated unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields set above are nulled, so a field added to the constructor also needs
    // clearing here.
    target.rlyPlayHistory = null;
    target.rlyPlayAll = null;
    target.tvPlay = null;
    target.switchButton = null;
    target.LLyFilter = null;
    target.rlyPlayHistoryName = null;
    target.tvHistoryLessonsName = null;
    target.rv = null;
    target.nsv = null;
    target.mSpecialImageContainerView = null;
    target.mSpecialImageView = null;
  }
}
