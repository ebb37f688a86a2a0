/*
 * Response model for a goods listing. It holds counts of goods in three sale states, one page of
 * SupplierGoodsDetailModel rows and the paging data, on top of whatever BaseActModel carries.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 获取所有商品
 */

public class AllGoodsModel extends BaseActModel {

    /**
     * All three counts are ints and default to 0 if never set.
     */
    private int on_sale_count;
    /**
     * 待上架
     */
    private int stay_sale_count;
    /**
     * 已下架
     */
    private int down_sale_count;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<SupplierGoodsDetailModel> list;
    private PageModel page;

    public int getOn_sale_count() {
        return on_sale_count;
    }

    public void setOn_sale_count(int on_sale_count) {
        this.on_sale_count = on_sale_count;
    }

    public int getStay_sale_count() {
        return stay_sale_count;
    }

    public void setStay_sale_count(int stay_sale_count) {
        this.stay_sale_count = stay_sale_count;
    }

    public int getDown_sale_count() {
        return down_sale_count;
    }

    public void setDown_sale_count(int down_sale_count) {
        this.down_sale_count = down_sale_count;
    }

    public List<SupplierGoodsDetailModel> getList() {
        return list;
    }

    public void setList(List<SupplierGoodsDetailModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
