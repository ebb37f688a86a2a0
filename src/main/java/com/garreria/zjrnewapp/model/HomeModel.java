/*
 * Holds one page of home content: a list of HomeRecommendModel goods, a list of PromotionModel
 * entries and an over_time string, with PageModel for paging. Both lists stay null until set.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Home
 */
public class HomeModel extends BaseActModel {

    private PageModel page;
    private List<HomeRecommendModel> goods_list;
    private List<PromotionModel> prom_list;
    /**
     * A plain String; nothing here parses it or checks its format.
     */
    private String over_time;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<HomeRecommendModel> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<HomeRecommendModel> goods_list) {
        this.goods_list = goods_list;
    }

    public List<PromotionModel> getProm_list() {
        return prom_list;
    }

    public void setProm_list(List<PromotionModel> prom_list) {
        this.prom_list = prom_list;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }
}
