/* Stand-in for Android-PickerView 4.1 wheel (com.contrarywind.view.WheelView), not served (JCenter only): a
 * turning wheel of items, built on the framework's NumberPicker. Items come from a WheelAdapter (IPickerViewData
 * items show getPickerViewText()); the listener hears the index the wheel settles on after the user turns it
 * (not for setCurrentItem). */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Only the adapter, cyclic, current-item and listener calls exist here. The library's WheelView
 * also has styling setters such as setTextSize, setDividerColor and setLabel, and code that calls
 * them will not find them in this stub.
 */
public class WheelView extends NumberPicker {
    private WheelAdapter adapter;
    private boolean cyclic = true;
    private OnItemSelectedListener itemSelectedListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int reported;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                report();
            }
        });
        setOnScrollListener((view, state) -> {
            scrollState = state;
            if (state == OnScrollListener.SCROLL_STATE_IDLE) {
                report();
            }
        });
    }

    private void report() {
        int index = getValue();
        if (index != reported) {
            reported = index;
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(index);
            }
        }
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(cyclic);
        setEnabled(count > 0);
        setCurrentItem(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int index) {
        int value = Math.max(getMinValue(), Math.min(index, getMaxValue()));
        setValue(value);
        reported = value;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
