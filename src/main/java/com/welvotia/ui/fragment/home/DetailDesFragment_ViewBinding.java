/*
 * Looks up the views of a DetailDesFragment layout and stores them in the fragment's fields, then
 * clears those fields again, following ButterKnife's Unbinder contract. The constructor does every
 * lookup at once against the given root view, so it can only run after that view is inflated.
 * unbind reverses the work, and the target field doubles as the marker of whether the bindings are
 * still live.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.view.MyWebview;
import com.dy.common.widget.MyScrollView;
import com.welvotia.R;

public class DetailDesFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and set to null by unbind,
   * which is how a second unbind call is detected.
   */
  public DetailDesFragment target;

  /**
   * Assigns each view from source by id. ButterKnife's Utils.findRequiredViewAsType throws
   * IllegalStateException, naming the field in its message, if an id is absent or the view is not
   * of the given class. A layout lacking any of these ids therefore fails here rather than later
   * with a null field.
   */
  @UiThread
  public DetailDesFragment_ViewBinding(DetailDesFragment target, View source) {
    this.target = target;

    target.llyTitleContent = Utils.findRequiredViewAsType(source, R.id.llyTitleContent, "field 'llyTitleContent'", LinearLayout.class);
    // vEmpty is looked up as a plain View, with no class check.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.rlyPDF = Utils.findRequiredViewAsType(source, R.id.rlyPDF, "field 'rlyPDF'", RelativeLayout.class);
    target.tvPdfName1 = Utils.findRequiredViewAsType(source, R.id.tvPdfName1, "field 'tvPdfName1'", TextView.class);
    target.btnConfirmPDF1 = Utils.findRequiredViewAsType(source, R.id.btnConfirmPDF1, "field 'btnConfirmPDF1'", ImageView.class);
    // The field webView is filled from the id wv, not from an id of the same name, and must be a
    // MyWebview.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", MyWebview.class);
    target.llyRootRead = Utils.findRequiredViewAsType(source, R.id.llyRootRead, "field 'llyRootRead'", LinearLayout.class);
    target.llyRead = Utils.findRequiredViewAsType(source, R.id.llyRead, "field 'llyRead'", LinearLayout.class);
    target.rlyReadLeft = Utils.findRequiredViewAsType(source, R.id.rlyReadLeft, "field 'rlyReadLeft'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.rlyReadRight = Utils.findRequiredViewAsType(source, R.id.rlyReadRight, "field 'rlyReadRight'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView2'", NestedScrollView.class);
    target.llyUnBugImage = Utils.findRequiredViewAsType(source, R.id.llyUnBugImage, "field 'llyUnBugImage'", LinearLayout.class);
    target.ivImageEmpty = Utils.findRequiredViewAsType(source, R.id.ivImageEmpty, "field 'ivImageEmpty'", ImageView.class);
    target.tvEmptyDate = Utils.findRequiredViewAsType(source, R.id.tvEmptyDate, "field 'tvEmptyDate'", TextView.class);
    // rlyBottonPDF is filled from the id rlyBottonPDFDetail and is checked as a LinearLayout
    // despite its prefix.
    target.rlyBottonPDF = Utils.findRequiredViewAsType(source, R.id.rlyBottonPDFDetail, "field 'rlyBottonPDF'", LinearLayout.class);
    target.tvPdfName = Utils.findRequiredViewAsType(source, R.id.tvPdfName, "field 'tvPdfName'", TextView.class);
    target.btnConfirmPDF = Utils.findRequiredViewAsType(source, R.id.btnConfirmPDF, "field 'btnConfirmPDF'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDesFragment target = this.target;
    // A second call, or any call after the target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, and the fields are then reset through the local copy, since
    // this.target is already null.
    this.target = null;

    target.llyTitleContent = null;
    target.vEmpty = null;
    target.scrollView = null;
    target.rlyPDF = null;
    target.tvPdfName1 = null;
    target.btnConfirmPDF1 = null;
    target.webView = null;
    target.llyRootRead = null;
    target.llyRead = null;
    target.rlyReadLeft = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.rlyReadRight = null;
    target.tvRight = null;
    target.ivRight = null;
    target.scrollView2 = null;
    target.llyUnBugImage = null;
    target.ivImageEmpty = null;
    target.tvEmptyDate = null;
    target.rlyBottonPDF = null;
    target.tvPdfName = null;
    target.btnConfirmPDF = null;
  }
}
