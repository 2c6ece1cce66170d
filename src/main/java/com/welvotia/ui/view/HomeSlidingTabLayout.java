package com.welvotia.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dy.common.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab strip of the home page and of the member zone, whose tabs follow the categories the server
 * sends: tabs are added one by one after setViewPager (addTab, addNewTab), a tab may show an
 * image instead of its title (addImageTab), and tabs are removed by title (removeTabs).
 */
public class HomeSlidingTabLayout extends SlidingTabLayout {

    /** image tabs by title: image url and size in px (width, height) */
    private final Map<String, Object[]> imageTabs = new HashMap<>();

    public HomeSlidingTabLayout(Context context) {
        super(context);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds a text tab at the end. */
    public void addTab(String title) {
        addNewTab(title);
    }

    /** Adds a tab at the end that shows the image at url, sized sizePx[0] x sizePx[1] px; the title shows until it loads. */
    public void addImageTab(String title, String url, int[] sizePx) {
        imageTabs.put(title, new Object[]{url, sizePx});
        addNewTab(title);
        applyImage(getTabCount() - 1);
    }

    /** Removes the tabs with these titles. */
    public void removeTabs(List<String> titles) {
        List<String> current = titles();
        if (titles == null) {
            return;
        }
        current.removeAll(titles);
        for (String title : titles) {
            imageTabs.remove(title);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < getTabCount(); i++) {
            applyImage(i);
        }
    }

    private void applyImage(int index) {
        final TextView title = getTitleView(index);
        if (title == null) {
            return;
        }
        Object[] image = imageTabs.get(title.getText().toString());
        if (image == null || ((String) image[0]).isEmpty()) {
            return;
        }
        final int[] size = (int[]) image[1];
        Glide.with(this).load((String) image[0]).override(size[0], size[1]).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, size[0], size[1]);
                title.setCompoundDrawables(resource, null, null, null);
                title.setTextSize(0);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                title.setCompoundDrawables(null, null, null, null);
            }
        });
    }
}
