/*
 * A plain Serializable bean for one home entry, with text, type and icon as Strings and resd as an
 * int. Unlike the other models it does not extend BaseActModel.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;

/**
 * Home entry
 */
public class HomeSortModel implements Serializable {

    private String text;
    private String type;
    private String icon;
    /**
     * A primitive int that defaults to 0 when never set.
     */
    private int resd;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getResd() {
        return resd;
    }

    public void setResd(int resd) {
        this.resd = resd;
    }
}
