/*
 * Connects the view fields of SearchListFragment to the views of its inflated layout by id, and
 * clears them again on unbind. ButterKnife.bind in the fragment's onCreateView creates this
 * binding, and the returned Unbinder is called from onDestroyView. Each lookup is required, so a
 * missing id or a view of the wrong type throws during binding instead of leaving a null field.
 */
package com.welvotia.ui.fragment.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null on unbind, which is how a second unbind is
     * detected.
     */
    public SearchListFragment target;

    @UiThread
    public SearchListFragment_ViewBinding(SearchListFragment searchListFragment, View view) {
        this.target = searchListFragment;
        // vEmpty is bound as a plain View, without a type check.
        searchListFragment.vEmpty = Utils.findRequiredView(view, R.id.vEmpty, "field 'vEmpty'");
        searchListFragment.ivBack = Utils.findRequiredViewAsType(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        searchListFragment.et = Utils.findRequiredViewAsType(view, R.id.et, "field 'et'", EditText.class);
        searchListFragment.tvKeyWord = Utils.findRequiredViewAsType(view, R.id.tvKeyWord, "field 'tvKeyWord'", TextView.class);
        searchListFragment.llyKeyWord = Utils.findRequiredViewAsType(view, R.id.llyKeyWord, "field 'llyKeyWord'", LinearLayout.class);
        searchListFragment.rlyET = Utils.findRequiredViewAsType(view, R.id.rlyET, "field 'rlyET'", RelativeLayout.class);
        searchListFragment.llySearch = Utils.findRequiredViewAsType(view, R.id.llySearch, "field 'llySearch'", LinearLayout.class);
        searchListFragment.tvCancel = Utils.findRequiredViewAsType(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        searchListFragment.llySearchHead = Utils.findRequiredViewAsType(view, R.id.llySearchHead, "field 'llySearchHead'", LinearLayout.class);
        searchListFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        searchListFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        searchListFragment.cdl = Utils.findRequiredViewAsType(view, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    }

    /**
     * Nulls every field set in the constructor, so the fragment keeps no reference to the
     * destroyed view tree.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchListFragment searchListFragment = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing again.
        if (searchListFragment != null) {
            this.target = null;
            searchListFragment.vEmpty = null;
            searchListFragment.ivBack = null;
            searchListFragment.et = null;
            searchListFragment.tvKeyWord = null;
            searchListFragment.llyKeyWord = null;
            searchListFragment.rlyET = null;
            searchListFragment.llySearch = null;
            searchListFragment.tvCancel = null;
            searchListFragment.llySearchHead = null;
            searchListFragment.rv = null;
            searchListFragment.refreshLayout = null;
            searchListFragment.cdl = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
