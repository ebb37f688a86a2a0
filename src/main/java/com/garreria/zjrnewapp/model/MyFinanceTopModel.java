/*
 * Holds four account amounts as strings and two sale figures as floats, each with a plain getter
 * and setter.
 */
package com.garreria.zjrnewapp.model;

public class MyFinanceTopModel extends BaseActModel{

    private String arrears;        //待回款
    private String last_money;     //账户余额
    private String receivable;     //应收账款
    private String received;       //已收账款
    /**
     * The two sale values are floats, so an unset value reads as 0.0f rather than null, unlike the
     * string amounts above. Floats also keep only about seven significant digits, so very large
     * totals lose their cents.
     */
    private float sale_yesterday;  //昨日销售额
    private float sale_today;      //今日销售额

    public String getArrears() {
        return arrears;
    }

    public void setArrears(String arrears) {
        this.arrears = arrears;
    }

    public String getLast_money() {
        return last_money;
    }

    public void setLast_money(String last_money) {
        this.last_money = last_money;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public float getSale_yesterday() {
        return sale_yesterday;
    }

    public void setSale_yesterday(float sale_yesterday) {
        this.sale_yesterday = sale_yesterday;
    }

    public float getSale_today() {
        return sale_today;
    }

    public void setSale_today(float sale_today) {
        this.sale_today = sale_today;
    }
}
