/*
 * Carries the result of placing an order on top of BaseActModel. It holds a list of order_sn
 * strings, so one result can hold several numbers, and the order_amount as a double. The class is
 * Serializable so it can be passed along whole.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 下单结果
 */
public class MakeOrderReslt extends BaseActModel implements Serializable {

    private List<String> order_sn;
    private double order_amount;

    public List<String> getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(List<String> order_sn) {
        this.order_sn = order_sn;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }
}
