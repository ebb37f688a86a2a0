/*
 * Lists quantity discounts. The outer instance holds list, and each element is another
 * NumberDiscountListModel pairing a number with a rate.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 数量折扣
 */
public class NumberDiscountListModel extends BaseActModel {

    private List<NumberDiscountListModel> list;
    /**
     * number and rate are both strings, so compare or multiply them only after parsing.
     */
    private String number;
    private String rate;

    public List<NumberDiscountListModel> getList() {
        return list;
    }

    public void setList(List<NumberDiscountListModel> list) {
        this.list = list;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
