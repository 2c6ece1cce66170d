/* Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.adapter), not served (JCenter only): wheel items
 * from a list. */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /** The item at index, or "" when index is outside the list (an empty wheel shows a blank row). */
    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return (T) "";
    }
}
