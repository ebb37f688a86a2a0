/*
 * One class serves as both the page wrapper and the row type for a sales-indicator board. list
 * holds SaleIndexBoardModel rows with create_time, goods_name, goods_no, numbers and
 * goods_unit_name, and page holds paging data. Each row therefore also has its own list and page
 * fields, which stay null unless set.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 销售指标看板
 */
public class SaleIndexBoardModel extends BaseActModel {

    private List<SaleIndexBoardModel> list;
    private PageModel page;
    private String create_time;
    private String goods_name;
    private String goods_no;
    /**
     * numbers is a string, so totalling or sorting by quantity needs it parsed first, and a null
     * or non-numeric value must be handled.
     */
    private String numbers;
    private String goods_unit_name;

    public List<SaleIndexBoardModel> getList() {
        return list;
    }

    public void setList(List<SaleIndexBoardModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getGoods_unit_name() {
        return goods_unit_name;
    }

    public void setGoods_unit_name(String goods_unit_name) {
        this.goods_unit_name = goods_unit_name;
    }
}
