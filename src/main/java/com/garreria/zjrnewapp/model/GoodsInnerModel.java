/*
 * Serializable record of a spec id, a deal id, a cover image and a number; it stands alone rather
 * than extending BaseActModel.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;

public class GoodsInnerModel implements Serializable{

    private String spec_id;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    private String deal_id;
    private String cover_img;
    /**
     * number is a String, so callers must parse it before doing arithmetic.
     */
    private String number;


}
