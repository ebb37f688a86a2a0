/*
 * Models one page of the old-order list. list holds ListBean summaries and page holds the paging
 * state. Each summary has an id, create_time, total_price and status as strings, plus a goods list
 * of GoodsListBean items that carry only a cover_img.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 旧订单列表
 */
public class OldOrderModel extends BaseActModel {

    /**
     * Stays null unless set, so check it before iterating.
     */
    private List<ListBean> list;
    private PageModel page;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String create_time;
        /**
         * total_price is a String here but a double in OldOrderDetailModel.OrderBean, so code
         * moving a value between them must convert it.
         */
        private String total_price;
        private String status;
        private List<GoodsListBean> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<GoodsListBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsListBean> goods) {
            this.goods = goods;
        }

        /**
         * Each goods entry holds just one image field.
         */
        public static class GoodsListBean implements Serializable {

            private String cover_img;

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }
        }
    }
}
