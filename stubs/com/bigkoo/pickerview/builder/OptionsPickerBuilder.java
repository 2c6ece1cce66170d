/* Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.builder), not served (JCenter only): builds the
 * options picker dialog. Obfuscated names as called: e = setTitleText, c = setDividerColor,
 * d = setTextColorCenter, b = setContentTextSize (sp), a = build. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private int dividerColor = Color.LTGRAY;
    private int textColorCenter = Color.BLACK;
    private int textSizeSp = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public OptionsPickerBuilder e(String title) {
        this.title = title;
        return this;
    }

    /** setDividerColor */
    public OptionsPickerBuilder c(int color) {
        this.dividerColor = color;
        return this;
    }

    /** setTextColorCenter */
    public OptionsPickerBuilder d(int color) {
        this.textColorCenter = color;
        return this;
    }

    /** setContentTextSize, in sp */
    public OptionsPickerBuilder b(int sizeSp) {
        this.textSizeSp = sizeSp;
        return this;
    }

    /** build */
    public OptionsPickerView a() {
        return new OptionsPickerView(context, listener, title, dividerColor, textColorCenter, textSizeSp);
    }
}
