/*
 * Holds the report totals as four floats and a profits_rate string, plus a list of ListBean rows.
 * Each row has a category name and double sale, cost and profits values. The class computes
 * nothing, so the totals, the rate and the rows are kept exactly as set, and they may not agree
 * with one another.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

public class ProfitsReportModel extends BaseActModel {

    private float order_sale;        //订单销售额
    private float outbound_sale;     //出库销售额
    private float outbound_cost;     //出库成本
    private float outbound_profits;  //出库利润
    /**
     * profits_rate is stored as text and is not computed from outbound_profits and outbound_sale.
     */
    private String profits_rate;     //利润率
    private List<ListBean> list;

    public String getProfits_rate() {
        return profits_rate;
    }

    public void setProfits_rate(String profits_rate) {
        this.profits_rate = profits_rate;
    }

    /**
     * Returns the float widened to double. Widening does not restore the precision the float has
     * already lost, so 0.1f comes back as 0.10000000149011612.
     */
    public double getOrder_sale() {
        return order_sale;
    }

    public void setOrder_sale(float order_sale) {
        this.order_sale = order_sale;
    }

    public float getOutbound_sale() {
        return outbound_sale;
    }

    public void setOutbound_sale(float outbound_sale) {
        this.outbound_sale = outbound_sale;
    }

    public float getOutbound_cost() {
        return outbound_cost;
    }

    public void setOutbound_cost(float outbound_cost) {
        this.outbound_cost = outbound_cost;
    }

    public float getOutbound_profits() {
        return outbound_profits;
    }

    public void setOutbound_profits(float outbound_profits) {
        this.outbound_profits = outbound_profits;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String category_name;
        /**
         * Rows use double while the totals use float, so summing the rows can differ slightly from
         * the stored totals.
         */
        private double sale;
        private double cost;
        private double profits;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public double getSale() {
            return sale;
        }

        public void setSale(double sale) {
            this.sale = sale;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getProfits() {
            return profits;
        }

        public void setProfits(double profits) {
            this.profits = profits;
        }
    }
}
