/*
 * Groups six String values for one goods line: detail, goods, order-goods and unit identifiers,
 * plus quantity and price. All are set and read through plain accessors.
 */
package com.garreria.zjrnewapp.model;

/**
 * 出入库提交商品
 */
public class StockSubmitModel {

    /**
     * No field has a default, so any value left unset stays null. numbers and price need parsing
     * before arithmetic. Unlike most models here, this class neither extends BaseActModel nor
     * implements Serializable.
     */
    private String detail_id;
    private String goods_id;
    private String order_goods_id;
    private String numbers;
    private String price;
    private String unit_id;

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }
}
