/*
 * Builds tag views for label strings: white text, a white one-pixel border and a fill that is a
 * translucent form of colorCode. getView uses adapter, flowLayout and colorCode directly, so all
 * three public fields must be set before the flow layout asks for a view. The base adapter is
 * built with a null list.
 */
package com.welvotia.adapter.promote;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dy.common.widget.flowLayout.FlowLayout;
import com.dy.common.widget.flowLayout.TagAdapter;
import com.dy.common.widget.flowLayout.TagFlowLayout;
import com.welvotia.R;

public class PromoteRecordListAdapter$1 extends TagAdapter<String> {
    public PromoteRecordListAdapter adapter;
    public TagFlowLayout flowLayout;
    public String colorCode;

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The owning adapter's context is reached through its static accessor.
        TextView tv = (TextView) LayoutInflater.from(PromoteRecordListAdapter.getAdapterContext(adapter))
                .inflate(R.layout.item_search_tag, flowLayout, false);
        tv.setTextColor(Color.parseColor("#ffffff"));
        GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground().mutate();
        gradientDrawable.setStroke(1, Color.parseColor("#ffffff"));
        // The same "17" insertion applies: "#FF8200" becomes "#17FF8200", so colorCode must be a
        // six-digit "#RRGGBB".
        gradientDrawable.setColor(Color.parseColor(colorCode.replace("#", "#" + 17)));
        tv.setBackground(gradientDrawable);
        tv.setText(s);
        return tv;
    }

    protected PromoteRecordListAdapter$1() {
        super(null);
    }
}
