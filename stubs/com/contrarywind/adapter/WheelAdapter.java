/* Stand-in for Android-PickerView 4.1 wheel (com.contrarywind.adapter), not served (JCenter only): the items a
 * WheelView shows. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
