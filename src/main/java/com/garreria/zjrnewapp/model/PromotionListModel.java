/*
 * Wraps one page of PromotionModel entries with its PageModel. Both fields stay null until set, so
 * an empty response must be checked before the list is iterated.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 促销列表
 */
public class PromotionListModel extends BaseActModel {

    private List<PromotionModel> list;
    private PageModel page;

    public List<PromotionModel> getList() {
        return list;
    }

    public void setList(List<PromotionModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
