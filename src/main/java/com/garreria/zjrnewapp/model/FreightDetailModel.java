/*
 * Holds four freight amounts as text with no logic linking them. Nothing here works out money from
 * standard_money, not_standard_money or full_money, so whatever fills the object has to keep them
 * consistent.
 */
package com.garreria.zjrnewapp.model;

/**
 * Freight
 */
public class FreightDetailModel extends BaseActModel {

    private String money;
    private String standard_money;
    private String not_standard_money;
    private String full_money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStandard_money() {
        return standard_money;
    }

    public void setStandard_money(String standard_money) {
        this.standard_money = standard_money;
    }

    public String getNot_standard_money() {
        return not_standard_money;
    }

    public void setNot_standard_money(String not_standard_money) {
        this.not_standard_money = not_standard_money;
    }

    public String getFull_money() {
        return full_money;
    }

    public void setFull_money(String full_money) {
        this.full_money = full_money;
    }
}
