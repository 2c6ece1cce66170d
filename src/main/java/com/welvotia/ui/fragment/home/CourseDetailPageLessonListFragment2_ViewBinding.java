/*
 * Binds the extra views of CourseDetailPageLessonListFragment2 on top of the bindings of the base
 * DetailPlayListNewFragment. It uses ButterKnife's Utils lookups, which throw when a required view
 * is missing from source. unbind clears these eleven fields first and then lets the base binding
 * clear its own; a second unbind is rejected.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.welvotia.R;
import com.suke.widget.SwitchButton;

public class CourseDetailPageLessonListFragment2_ViewBinding extends DetailPlayListNewFragment_ViewBinding {
  /**
   * Kept under its own name, apart from the base binding's reference; it becomes null once unbind
   * has run.
   */
  public CourseDetailPageLessonListFragment2 target2;

  @UiThread
  public CourseDetailPageLessonListFragment2_ViewBinding(CourseDetailPageLessonListFragment2 target2,
      View source) {
    // The base binding runs first, so inherited fields are set before these ones.
    super(target2, source);
    this.target2 = target2;

    target2.mCheckUnfinishedLessonSwitchView = Utils.findRequiredViewAsType(source, R.id.check_unfinished_lesson_switch, "field 'mCheckUnfinishedLessonSwitchView'", SwitchButton.class);
    target2.mLessonEmptyView = Utils.findRequiredView(source, R.id.lesson_temp_view, "field 'mLessonEmptyView'");
    target2.mLessonAllLearnFinishedView = Utils.findRequiredView(source, R.id.lesson_all_learn_finished, "field 'mLessonAllLearnFinishedView'");
    target2.llScreen = Utils.findRequiredView(source, R.id.llScreen, "field 'llScreen'");
    target2.flScreen = Utils.findRequiredView(source, R.id.flScreen, "field 'flScreen'");
    target2.llSortUp = Utils.findRequiredView(source, R.id.llSortUp, "field 'llSortUp'");
    target2.llSortDown = Utils.findRequiredView(source, R.id.llSortDown, "field 'llSortDown'");
    target2.ivSortCheck1 = Utils.findRequiredViewAsType(source, R.id.ivSortCheck1, "field 'ivSortCheck1'", ImageView.class);
    target2.ivSortCheck2 = Utils.findRequiredViewAsType(source, R.id.ivSortCheck2, "field 'ivSortCheck2'", ImageView.class);
    target2.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target2.userPlayInfo = Utils.findRequiredViewAsType(source, R.id.user_play_info, "field 'userPlayInfo'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailPageLessonListFragment2 target2 = this.target2;
    // A null target means unbind has already run, so calling it twice throws.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.mCheckUnfinishedLessonSwitchView = null;
    target2.mLessonEmptyView = null;
    target2.mLessonAllLearnFinishedView = null;
    target2.llScreen = null;
    target2.flScreen = null;
    target2.llSortUp = null;
    target2.llSortDown = null;
    target2.ivSortCheck1 = null;
    target2.ivSortCheck2 = null;
    target2.llSearch = null;
    target2.userPlayInfo = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
