/* Stand-in for Android-PickerView 4.1 wheel (com.contrarywind.interfaces), not served (JCenter only): an item that
 * gives the text a wheel shows for it. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
