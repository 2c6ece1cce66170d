/*
 * Fills the fragment's six view fields with views looked up by id in the inflated layout, and
 * nulls them again on unbind. Each required lookup uses the given field description to report a
 * missing or wrongly typed view.
 */
package com.welvotia.ui.fragment.home.task;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoursePublishTaskDetailInfoFragment_ViewBinding implements Unbinder {
  public CoursePublishTaskDetailInfoFragment target;

  /**
   * ButterKnife.bind in the fragment's onCreateView builds this binding with the inflated root as
   * source.
   */
  @UiThread
  public CoursePublishTaskDetailInfoFragment_ViewBinding(CoursePublishTaskDetailInfoFragment target,
                                                         View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mSendCommentContainerView = Utils.findRequiredView(source, R.id.send_comment_container, "field 'mSendCommentContainerView'");
    target.mSendView = Utils.findRequiredView(source, R.id.send, "field 'mSendView'");
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mCommentView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of clearing twice.
    CoursePublishTaskDetailInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.rv = null;
    target.refreshLayout = null;
    target.mSendCommentContainerView = null;
    target.mSendView = null;
    target.mCommentView = null;
  }
}
