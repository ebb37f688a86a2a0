/*
 * Holds the result of a goods-list request: the goods rows in list, plus other_data, which carries
 * the total count and total money as text.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * @title 展示商品列表
 */

public class ShowGoodsListModel extends BaseActModel {

    private OtherDataBean other_data;
    private List<ShowGoodsModel> list;

    public OtherDataBean getOther_data() {
        return other_data;
    }

    public void setOther_data(OtherDataBean other_data) {
        this.other_data = other_data;
    }

    public List<ShowGoodsModel> getList() {
        return list;
    }

    public void setList(List<ShowGoodsModel> list) {
        this.list = list;
    }

    /**
     * Static, so it serializes without any outer instance. Both totals are Strings and must be
     * parsed before any arithmetic.
     */
    public static class OtherDataBean implements Serializable {
        private String total_nums;
        private String total_money;

        public String getTotal_nums() {
            return total_nums;
        }

        public void setTotal_nums(String total_nums) {
            this.total_nums = total_nums;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }
}
