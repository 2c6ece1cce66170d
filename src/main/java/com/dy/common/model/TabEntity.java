/*
 * Supplies a FlycoTabLayout tab from a title. The constructor never sets the icon ids, so they
 * stay 0 unless callers assign the public fields.
 */
package com.dy.common.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a FlycoTabLayout: its title (it has no icons).
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
