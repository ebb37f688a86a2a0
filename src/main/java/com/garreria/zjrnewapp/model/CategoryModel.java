/*
 * Self-nesting category node: each instance holds an int id, a name, a count as text and a list of
 * child categories of the same type, with no depth limit here.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Goods category
 */
public class CategoryModel extends BaseActModel {

    private int goods_category_id;
    private String name;
    /**
     * count is a String, so numeric use needs parsing.
     */
    private String count;
    private List<CategoryModel> list;

    public int getGoods_category_id() {
        return goods_category_id;
    }

    public void setGoods_category_id(int goods_category_id) {
        this.goods_category_id = goods_category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<CategoryModel> getList() {
        return list;
    }

    public void setList(List<CategoryModel> list) {
        this.list = list;
    }
}
