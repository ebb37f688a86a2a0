/*
 * Uses one type for both the page wrapper (list, page) and each category row
 * (provider_category_id, name). Rows are instances of this class whose own list and page stay null
 * unless set. All accessors are plain stores and reads.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 进货供应商分类列表
 */
public class StockSupplierSortListModel extends BaseActModel {

    /**
     * Returned by reference from the getter, so edits made through it change this model's list.
     */
    private List<StockSupplierSortListModel> list;
    private PageModel page;
    private String provider_category_id;
    private String name;

    public List<StockSupplierSortListModel> getList() {
        return list;
    }

    public void setList(List<StockSupplierSortListModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getProvider_category_id() {
        return provider_category_id;
    }

    public void setProvider_category_id(String provider_category_id) {
        this.provider_category_id = provider_category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
