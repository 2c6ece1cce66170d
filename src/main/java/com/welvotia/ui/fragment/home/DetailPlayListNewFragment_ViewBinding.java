/*
 * Connects each view field of DetailPlayListNewFragment to the view with the matching id in the
 * inflated root, and disconnects them again. The constructor fills the fields from the source
 * view; unbind nulls the same fields and drops the target reference, so a binding object can be
 * unbound only once.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class DetailPlayListNewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; null afterwards.
   */
  public DetailPlayListNewFragment target;

  @UiThread
  public DetailPlayListNewFragment_ViewBinding(DetailPlayListNewFragment target, View source) {
    this.target = target;

    // Each lookup needs its id to be present and of the given type, and the quoted field name goes
    // into the error raised when it is not.
    target.mCourseChapterExpandListView = Utils.findRequiredViewAsType(source, R.id.lesson_expand_list_view, "field 'mCourseChapterExpandListView'", ExpandableListView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.lesson_expand_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.stickyHeader = Utils.findRequiredViewAsType(source, R.id.sticky_header, "field 'stickyHeader'", ConstraintLayout.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.flImage, "field 'flImage'", FrameLayout.class);
    target.chapterImageView = Utils.findRequiredViewAsType(source, R.id.chapter_image, "field 'chapterImageView'", ImageView.class);
    target.chapterTitleView = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapterTitleView'", TextView.class);
    target.tvLessonsCount1 = Utils.findRequiredViewAsType(source, R.id.tvLessonsCount1, "field 'tvLessonsCount1'", TextView.class);
    target.tvLessonsCount2 = Utils.findRequiredViewAsType(source, R.id.tvLessonsCount2, "field 'tvLessonsCount2'", TextView.class);
    target.mExpandIndicatorView1 = Utils.findRequiredViewAsType(source, R.id.expand_indicator1, "field 'mExpandIndicatorView1'", ImageView.class);
    target.mExpandIndicatorView2 = Utils.findRequiredViewAsType(source, R.id.expand_indicator2, "field 'mExpandIndicatorView2'", ImageView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'tvPlan'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.tvFinishTip = Utils.findRequiredViewAsType(source, R.id.tvFinishTip, "field 'tvFinishTip'", TextView.class);
    target.mCourseChapterSimpleListView = Utils.findRequiredViewAsType(source, R.id.lesson_simple_list_view, "field 'mCourseChapterSimpleListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPlayListNewFragment target = this.target;
    // A second unbind throws instead of silently succeeding, because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after its view is destroyed.
    target.mCourseChapterExpandListView = null;
    target.mNestedScrollView = null;
    target.stickyHeader = null;
    target.llDefault = null;
    target.flImage = null;
    target.chapterImageView = null;
    target.chapterTitleView = null;
    target.tvLessonsCount1 = null;
    target.tvLessonsCount2 = null;
    target.mExpandIndicatorView1 = null;
    target.mExpandIndicatorView2 = null;
    target.tvPlan = null;
    target.rvCategory = null;
    target.tvFinishTip = null;
    target.mCourseChapterSimpleListView = null;
  }
}
