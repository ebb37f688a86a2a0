/*
 * Holds a page of points history: store is a single string, list carries ListBean entries and page
 * holds paging data. The three fields are independent and null until set, and nothing here adds up
 * entries or checks store against them.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分明细
 */
public class ScoreDetailsModel extends BaseActModel {

    private String store;
    private List<ListBean> list;
    private PageModel page;

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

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

        private String title;
        private String create_date;
        /**
         * is_increase is a string, not a boolean, so telling a gain from a spend means comparing
         * text, and a null value matches neither case.
         */
        private String is_increase;
        /**
         * use_score is the entry's amount as text, so parse it before any arithmetic.
         */
        private String use_score;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getIs_increase() {
            return is_increase;
        }

        public void setIs_increase(String is_increase) {
            this.is_increase = is_increase;
        }

        public String getUse_score() {
            return use_score;
        }

        public void setUse_score(String use_score) {
            this.use_score = use_score;
        }
    }
}
