/*
 * Holds one order's detail in a single OrderInfoBean. That bean holds the status flags, consignee
 * and region names, money amounts, remarks, times and a list of GoodsListBean lines. Every read
 * goes through getOrder_info() first, so if order_info was never set, the next call throws a
 * NullPointerException. All accessors store or return values unchanged.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商订单详情
 */
public class SupplierOrderDetailModel extends BaseActModel {

    /**
     * This is the outer model's only field; the whole order lives inside it.
     */
    private OrderInfoBean order_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    /**
     * Serialization succeeds only if the goods_list object and its GoodsListBean entries are
     * serializable too. The entries are, being Strings in a Serializable class.
     */
    public static class OrderInfoBean implements Serializable {

        private String order_sn;
        /**
         * status and is_weiquan are Strings, so checks on them compare text rather than numbers.
         */
        private String status;
        private String is_weiquan;
        private String consignee_name;
        private String mobile;
        /**
         * The address comes in four parts: province, city and area names plus the detail address.
         * Nothing here joins them, and any part may be null.
         */
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;
        /**
         * pay_money is a double, while order_money, goods_money and freight_money are Strings, so
         * combining them means parsing the Strings first. An unset pay_money reads 0.0. A double
         * also carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so it needs
         * formatting before display.
         */
        private double pay_money;
        private String order_money;
        private String goods_money;
        private String freight_money;
        /**
         * total_goods is a String held apart from goods_list, so it is not recomputed when the
         * list changes.
         */
        private String total_goods;
        private String remark;
        private String wq_remark;
        /**
         * createtime and delivery_time are kept as Strings in whatever form they were set, with no
         * parsing here.
         */
        private String createtime;
        private String delivery_time;
        /**
         * The getter returns the stored list, so edits made through it change this order. The list
         * is null until set.
         */
        private List<GoodsListBean> goods_list;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_weiquan() {
            return is_weiquan;
        }

        public void setIs_weiquan(String is_weiquan) {
            this.is_weiquan = is_weiquan;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public void setConsignee_name(String consignee_name) {
            this.consignee_name = consignee_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getPay_money() {
            return pay_money;
        }

        public void setPay_money(double pay_money) {
            this.pay_money = pay_money;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public String getFreight_money() {
            return freight_money;
        }

        public void setFreight_money(String freight_money) {
            this.freight_money = freight_money;
        }

        public String getTotal_goods() {
            return total_goods;
        }

        public void setTotal_goods(String total_goods) {
            this.total_goods = total_goods;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWq_remark() {
            return wq_remark;
        }

        public void setWq_remark(String wq_remark) {
            this.wq_remark = wq_remark;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One goods line of the order, with all seven values held as Strings. Price and quantity
         * need parsing before a line total can be computed; for example, "2.50" and "4" give
         * 10.00.
         */
        public static class GoodsListBean implements Serializable {

            private String goods_img;
            private String goods_name;
            private String goods_price;
            /**
             * goods_unit_num and goods_unit_name are separate fields; a combined unit label is
             * built by the caller, not here.
             */
            private String goods_unit_num;
            private String goods_unit_name;
            private String attr_name;
            private String quantity;

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_unit_num() {
                return goods_unit_num;
            }

            public void setGoods_unit_num(String goods_unit_num) {
                this.goods_unit_num = goods_unit_num;
            }

            public String getGoods_unit_name() {
                return goods_unit_name;
            }

            public void setGoods_unit_name(String goods_unit_name) {
                this.goods_unit_name = goods_unit_name;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
