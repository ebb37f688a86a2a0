package com.garreria.zjrnewapp.fragment.main;

/**
 * Holds a tab's title plus its selected and unselected icon resource ids; getTabTitle(),
 * getTabSelectedIcon() and getTabUnselectedIcon() return them.
 */
public class TabEntity implements com.flyco.tablayout.listener.CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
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
        return unselectedIcon;
    }
}
