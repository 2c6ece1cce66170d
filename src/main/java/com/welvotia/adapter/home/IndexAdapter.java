/*
 * Binds function entries to grid cells: each cell loads an image through one of two loader paths,
 * then shows the title only when it has text, in its given colour if one is set.
 */
package com.welvotia.adapter.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.model.FunctionModel;
import com.dy.common.util.GlideEngine;
import com.welvotia.R;

import java.util.List;

public class IndexAdapter extends BaseQuickAdapter<FunctionModel, BaseViewHolder> {
    /**
     * Picks loadImageSecondary over loadImage for every cell; it stays false unless the
     * three-argument constructor sets it or a caller sets it directly.
     */
    public boolean useSecondaryLoader;

    protected IndexAdapter() {
        super(0, null);
    }

    public IndexAdapter(int layoutResId, List<FunctionModel> data) {
        super(layoutResId, data);
    }

    public IndexAdapter(int layoutResId, List<FunctionModel> data, boolean useSecondaryLoader) {
        super(layoutResId, data);
        this.useSecondaryLoader = useSecondaryLoader;
    }

    @Override
    public void convert(BaseViewHolder helper, FunctionModel item) {
        if (useSecondaryLoader) {
            GlideEngine.loadImageSecondary(getContext(), item.getImage(), item.getPictureCosKey(), (ImageView) helper.getView(R.id.image));
        } else {
            GlideEngine.loadImage(getContext(), item.getImage(), item.getPictureCosKey(), (ImageView) helper.getView(R.id.image));
        }
        // Hides the text view for a null or empty title; setText still runs, which clears any text
        // left from a recycled cell.
        helper.setGone(R.id.text, TextUtils.isEmpty(item.getTitle()));
        helper.setText(R.id.text, item.getTitle());
        if (!TextUtils.isEmpty(item.getTextHexColor())) {
            // Color.parseColor accepts forms like #RRGGBB and throws IllegalArgumentException
            // otherwise, and nothing in convert catches it.
            helper.setTextColor(R.id.text, Color.parseColor(item.getTextHexColor()));
        }
    }
}
