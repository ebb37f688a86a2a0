/*
 * One class serves as both the list wrapper and each rank row. lists holds further RankRateModel
 * objects, each with rank_id, rank_name and a rate string. Each row therefore also has its own
 * lists field and everything inherited from BaseActModel.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 等级折扣
 */
public class RankRateModel extends BaseActModel {

    private List<RankRateModel> lists;
    private String rank_id;
    private String rank_name;
    private String rate;

    public List<RankRateModel> getLists() {
        return lists;
    }

    public void setLists(List<RankRateModel> lists) {
        this.lists = lists;
    }

    public String getRank_id() {
        return rank_id;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
