/*
 * Uses one class both as a container and as a chart point. A top-level instance holds the summary
 * strings and the lists sale, cost, profits and pay_orders. The elements of those lists are
 * LineChartListModel instances again, and each element uses fields such as date, numbers and
 * money. Any field left unset stays null, 0 or 0.0f. The accessors only store and return values,
 * and they do no aggregation or checking.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

public class LineChartListModel extends BaseActModel {

    private String summary_cost;      //成本
    private String summary_sale;      //销售额
    private String summary_profits;   //利润
    /**
     * The lists hold this same type, so the structure can nest to any depth. The class itself
     * places no limit on nesting and has no guard against an instance being added to its own list.
     */
    private List<LineChartListModel> sale;
    private List<LineChartListModel> cost;
    private List<LineChartListModel> profits;

    private String total;
    /**
     * max and numbers are ints and read as 0 when unset; nothing here keeps max at or above any
     * money value.
     */
    private int max;

    private List<LineChartListModel> pay_orders;
    private int numbers;
    private String date;
    /**
     * money is a float, which keeps about seven significant digits. For example, 12345678.9 is
     * stored as 12345679.0.
     */
    private float money;

    public String getSummary_cost() {
        return summary_cost;
    }

    public void setSummary_cost(String summary_cost) {
        this.summary_cost = summary_cost;
    }

    public String getSummary_sale() {
        return summary_sale;
    }

    public void setSummary_sale(String summary_sale) {
        this.summary_sale = summary_sale;
    }

    public String getSummary_profits() {
        return summary_profits;
    }

    public void setSummary_profits(String summary_profits) {
        this.summary_profits = summary_profits;
    }

    public List<LineChartListModel> getSale() {
        return sale;
    }

    public void setSale(List<LineChartListModel> sale) {
        this.sale = sale;
    }

    public List<LineChartListModel> getCost() {
        return cost;
    }

    public void setCost(List<LineChartListModel> cost) {
        this.cost = cost;
    }

    public List<LineChartListModel> getProfits() {
        return profits;
    }

    public void setProfits(List<LineChartListModel> profits) {
        this.profits = profits;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public List<LineChartListModel> getPay_orders() {
        return pay_orders;
    }

    public void setPay_orders(List<LineChartListModel> pay_orders) {
        this.pay_orders = pay_orders;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
