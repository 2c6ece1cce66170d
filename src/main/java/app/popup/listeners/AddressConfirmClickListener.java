/*
 * A click listener that hands four captured WheelViews and the clicked view to
 * AddressChangePOP.onConfirm; it reads nothing from the wheels itself.
 */
package app.popup.listeners;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.welvotia.ui.view.pop.AddressChangePOP;

public final class AddressConfirmClickListener implements View.OnClickListener {
    public final AddressChangePOP pop;
    public final WheelView cityWheel;
    public final WheelView districtWheel;
    public final WheelView streetWheel;
    public final WheelView provinceWheel;

    public AddressConfirmClickListener(
        AddressChangePOP pop,
        WheelView cityWheel,
        WheelView districtWheel,
        WheelView streetWheel,
        WheelView provinceWheel
    ) {
        this.pop = pop;
        this.cityWheel = cityWheel;
        this.districtWheel = districtWheel;
        this.streetWheel = streetWheel;
        this.provinceWheel = provinceWheel;
    }

    @Override
    public final void onClick(View view) {
        // All four wheels share one type, so the compiler cannot catch a reordering; the order
        // must match onConfirm's parameters, with the clicked view last.
        pop.onConfirm(cityWheel, districtWheel, streetWheel, provinceWheel, view);
    }
}
