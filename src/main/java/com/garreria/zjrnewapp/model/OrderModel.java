/*
 * Represents one page of the order list. order_list carries ListBean rows and page holds the
 * PageModel used to track further pages. Each row combines order_id and order_sn, the shop name
 * and logo, createtime and delivery_time, a pay_money amount, total, status, is_weiquan, and
 * goods_list entries that carry only a goods_img. Only pay_money is numeric. Every other value,
 * including total and the flags, is a String that callers must parse or compare as text.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderModel extends BaseActModel {

    /**
     * Stays null unless set, so check it before iterating.
     */
    private List<ListBean> order_list;
    private PageModel page;

    public List<ListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<ListBean> order_list) {
        this.order_list = order_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public static class ListBean implements Serializable {

        /**
         * order_id and order_sn are two distinct identifiers kept side by side.
         */
        private String order_id;
        private String order_sn;
        private String delivery_time;
        private String shop_name;
        private String shop_logo;
        private String createtime;
        /**
         * pay_money is a double, so it reads 0.0 when unset and can be formatted directly.
         */
        private double pay_money;
        /**
         * total is a String, unlike pay_money, so parse it before comparing the two.
         */
        private String total;
        private String status;
        /**
         * is_weiquan is a string, not a boolean, so any test on it must compare text.
         */
        private String is_weiquan;
        private List<GoodsListBean> goods_list;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public double getPay_money() {
            return pay_money;
        }

        public void setPay_money(double pay_money) {
            this.pay_money = pay_money;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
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

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Goods entries hold just the image, so showing names or prices needs another model.
         */
        public static class GoodsListBean implements Serializable {

            private String goods_img;

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }
        }
    }
}
