/*
 * ButterKnife binding for AreaCodeListFragment: the constructor fills its three view fields from
 * the inflated layout, and unbind nulls them again and may run only once.
 */
package neil.dy.loginlibrary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.loginlibrary.R;

public class AreaCodeListFragment_ViewBinding implements Unbinder {
  public AreaCodeListFragment target;

  @UiThread
  public AreaCodeListFragment_ViewBinding(AreaCodeListFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, so a layout missing any of
    // these views fails at bind time.
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaCodeListFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
