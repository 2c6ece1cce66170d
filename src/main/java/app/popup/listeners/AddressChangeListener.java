/*
 * A wheel-picker selection listener that forwards the selected index, with the lists and wheels
 * captured at construction, to AddressChangePOP.onProvinceSelected. Its fields are final and it
 * keeps no state of its own.
 */
package app.popup.listeners;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.welvotia.ui.view.pop.AddressChangePOP;

import java.util.List;

public final class AddressChangeListener implements OnItemSelectedListener {
    public final AddressChangePOP pop;
    public final List provinceList;
    public final WheelView cityWheel;
    public final List districtData;
    public final WheelView districtWheel;
    public final List cityData;
    public final WheelView provinceWheel;

    public AddressChangeListener(
        AddressChangePOP pop,
        List provinceList,
        WheelView cityWheel,
        List districtData,
        WheelView districtWheel,
        List cityData,
        WheelView provinceWheel
    ) {
        this.pop = pop;
        this.provinceList = provinceList;
        this.cityWheel = cityWheel;
        this.districtData = districtData;
        this.districtWheel = districtWheel;
        this.cityData = cityData;
        this.provinceWheel = provinceWheel;
    }

    @Override
    public final void onItemSelected(int i) {
        // The three List and three WheelView arguments share types, so a swapped order here would
        // still compile; keep it matching onProvinceSelected's parameters. The index i goes last.
        pop.onProvinceSelected(
            provinceList, cityWheel, districtData,
            districtWheel, cityData, provinceWheel, i
        );
    }
}
