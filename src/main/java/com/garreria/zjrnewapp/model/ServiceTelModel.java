/*
 * Holds a customer_service string beside a page of shop contact rows. lists carries ListBean
 * entries with head_img, shop_name and service_tel, and page holds paging data. The single
 * customer_service value and the per-shop numbers are stored separately, so the caller chooses
 * which to show.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客服电话
 */
public class ServiceTelModel extends BaseActModel {

    private String customer_service;
    /**
     * Named lists, not list as in most models here, so the accessors are getLists and setLists.
     */
    private List<ListBean> lists;
    private PageModel page;

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }

    public List<ListBean> getLists() {
        return lists;
    }

    public void setLists(List<ListBean> lists) {
        this.lists = lists;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    /**
     * Serializable on its own, so one shop row can be serialized without the wrapper.
     */
    public static class ListBean implements Serializable {

        private String head_img;
        private String shop_name;
        private String service_tel;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }
    }
}
