package com.garreria.zjrnewapp.fragment.main;

/**
 * Holds a tab's title plus its selected and unselected icon resource ids; a(), b() and c() return
 * them in that order.
 */
public class TabEntity implements com.flyco.tablayout.a.a {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public int b() {
        return selectedIcon;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }
}
