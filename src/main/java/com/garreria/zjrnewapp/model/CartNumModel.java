/*
 * Carries one int count with the envelope fields; an unset count reads 0.
 */
package com.garreria.zjrnewapp.model;

/**
 * Cart count
 */
public class CartNumModel extends BaseActModel {

    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
