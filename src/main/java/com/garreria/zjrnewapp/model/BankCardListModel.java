/*
 * Response model with two independent card lists: list of BankCardModel and lists of
 * SupplierBankCardModel. Nothing links the two, and either stays null until set.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 银行卡列表
 */
public class BankCardListModel extends BaseActModel {

    private List<BankCardModel> list;

    public List<SupplierBankCardModel> getLists() {
        return lists;
    }

    public void setLists(List<SupplierBankCardModel> lists) {
        this.lists = lists;
    }

    private List<SupplierBankCardModel> lists;

    public List<BankCardModel> getList() {
        return list;
    }

    public void setList(List<BankCardModel> list) {
        this.list = list;
    }
}
