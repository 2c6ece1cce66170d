/*
 * Same binding pattern, here for CourseDetailPageLessonListFragment. It looks up ten views by id
 * after the base DetailPlayListNewFragment bindings; unlike the Fragment2 binding, it binds no
 * user play info view. unbind nulls the same ten fields, then calls the base unbind.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welvotia.R;
import com.suke.widget.SwitchButton;

public class CourseDetailPageLessonListFragment_ViewBinding extends
    DetailPlayListNewFragment_ViewBinding {

  /**
   * Own reference to the bound fragment, separate from the base binding's; it is null after
   * unbind.
   */
  public CourseDetailPageLessonListFragment target3;

  @UiThread
  public CourseDetailPageLessonListFragment_ViewBinding(
      CourseDetailPageLessonListFragment target3,
      View source) {
    // The base class binds its inherited views before this subclass adds its own.
    super(target3, source);
    this.target3 = target3;

    target3.mCheckUnfinishedLessonSwitchView = Utils
        .findRequiredViewAsType(source, R.id.check_unfinished_lesson_switch, "field 'mCheckUnfinishedLessonSwitchView'",
            SwitchButton.class);
    target3.mLessonEmptyView = Utils.findRequiredView(source, R.id.lesson_temp_view, "field 'mLessonEmptyView'");
    target3.mLessonAllLearnFinishedView = Utils
        .findRequiredView(source, R.id.lesson_all_learn_finished, "field 'mLessonAllLearnFinishedView'");
    target3.llScreen = Utils.findRequiredView(source, R.id.llScreen, "field 'llScreen'");
    target3.flScreen = Utils.findRequiredView(source, R.id.flScreen, "field 'flScreen'");
    target3.llSortUp = Utils.findRequiredView(source, R.id.llSortUp, "field 'llSortUp'");
    target3.llSortDown = Utils.findRequiredView(source, R.id.llSortDown, "field 'llSortDown'");
    target3.ivSortCheck1 = Utils.findRequiredViewAsType(source, R.id.ivSortCheck1, "field 'ivSortCheck1'", ImageView.class);
    target3.ivSortCheck2 = Utils.findRequiredViewAsType(source, R.id.ivSortCheck2, "field 'ivSortCheck2'", ImageView.class);
    target3.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailPageLessonListFragment target3 = this.target3;
    // Unbinding twice is an error, detected through the cleared target.
    if (target3 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target3 = null;

    target3.mCheckUnfinishedLessonSwitchView = null;
    target3.mLessonEmptyView = null;
    target3.mLessonAllLearnFinishedView = null;
    target3.llScreen = null;
    target3.flScreen = null;
    target3.llSortUp = null;
    target3.llSortDown = null;
    target3.ivSortCheck1 = null;
    target3.ivSortCheck2 = null;
    target3.llSearch = null;
    // Base bindings are cleared after this class's fields.
    super.unbind();
  }
}
