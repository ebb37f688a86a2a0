/*
 * Holds the full detail of an old order as four parts on top of BaseActModel: the delivery
 * AddressBean, the goods as ShowGoodsModel items, the OrderBean header and a list of
 * SettlementBean lines. The nested beans are Serializable and do not refer to each other, so each
 * section can be read on its own. The order total is a double, while the settlement amounts are
 * strings.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 旧订单详情
 */
public class OldOrderDetailModel extends BaseActModel {

    private AddressBean address;
    /**
     * Goods reuse ShowGoodsModel rather than a nested bean, so that class's fields decide what
     * each goods line holds.
     */
    private List<ShowGoodsModel> goods;
    private OrderBean order;
    /**
     * Settlement is an ordered list of label and amount pairs, so an extra charge appears as
     * another entry rather than a new field.
     */
    private List<SettlementBean> settlement;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<ShowGoodsModel> getGoods() {
        return goods;
    }

    public void setGoods(List<ShowGoodsModel> goods) {
        this.goods = goods;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<SettlementBean> getSettlement() {
        return settlement;
    }

    public void setSettlement(List<SettlementBean> settlement) {
        this.settlement = settlement;
    }

    /**
     * Recipient block: consignee, mobile and one address string, with no split into parts.
     */
    public static class AddressBean implements Serializable {

        private String consignee;
        private String mobile;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class OrderBean implements Serializable {

        /**
         * total_price is a double, unlike the string amounts in SettlementBean, so arithmetic can
         * use it directly. It reads 0.0 when unset.
         */
        private double total_price;
        private String order_sn;
        private String note;
        private String create_time;
        private String delivery_time;
        /**
         * status is kept as text, and create_time and delivery_time are raw strings too.
         */
        private String status;

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One settlement line, where amount_text is the label and amount is the value.
     */
    public static class SettlementBean implements Serializable {

        private String amount_text;
        /**
         * amount is a string, which keeps its formatting, but any sum over the lines needs
         * parsing.
         */
        private String amount;

        public String getAmount_text() {
            return amount_text;
        }

        public void setAmount_text(String amount_text) {
            this.amount_text = amount_text;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
