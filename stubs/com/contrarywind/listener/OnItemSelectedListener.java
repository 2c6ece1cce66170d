/* Stand-in for Android-PickerView 4.1 wheel (com.contrarywind.listener), not served (JCenter only): told the index
 * a WheelView settled on after the user turned it. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
