/*
 * Tag adapter that turns each string into a TextView inflated from item_search_tag3. It uses the
 * host activity of the fragment field and that fragment's tag layout as inflation parent, so
 * fragment must be set before getView runs.
 */
package com.welvotia.ui.fragment.home.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dy.common.widget.flowLayout.FlowLayout;
import com.dy.common.widget.flowLayout.TagAdapter;
import com.welvotia.R;

import java.util.List;

public class SearchTipListFragment$3 extends TagAdapter<String> {
    public SearchTipListFragment fragment;

    @Override
    public View getView(FlowLayout parent, int position, String o) {
        // attachToRoot is false, so the parent only supplies layout params and the flow layout
        // adds the returned view itself.
        TextView textView = (TextView) LayoutInflater.from(SearchTipListFragment.mvpActivityOf(fragment)).inflate(R.layout.item_search_tag3, fragment.tag, false);
        textView.setText(o);
        return textView;
    }

    protected SearchTipListFragment$3() {
        // Starts with no data list.
        super((List<String>) null);
    }
}
