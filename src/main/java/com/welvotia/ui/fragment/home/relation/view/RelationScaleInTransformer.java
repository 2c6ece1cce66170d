package com.welvotia.ui.fragment.home.relation.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the family picker: the centred page has full size, its neighbours shrink
 * towards minScale the further they are from the centre.
 */
public class RelationScaleInTransformer implements ViewPager2.PageTransformer {

    private final float minScale;

    public RelationScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        // full size in the centre, minScale from one page away on either side
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
