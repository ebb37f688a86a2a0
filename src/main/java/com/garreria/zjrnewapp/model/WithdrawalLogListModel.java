/*
 * Withdrawal records: the response's list holds entries of this same class, and page carries the
 * paging state. Each entry has the card number, an int status, the amounts withdraw_money and
 * money as strings, createtime, prompt and remark.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalLogListModel extends BaseActModel {

    private List<WithdrawalLogListModel> list;
    /**
     * The PageModel that comes with the response for paging the list; null until set.
     */
    private PageModel page;
    private String card_num;
    /**
     * An int, so it is 0 until set.
     */
    private int status;
    /**
     * The amounts are kept as strings, so this class does no rounding; callers parse them for any
     * arithmetic.
     */
    private String withdraw_money;
    private String createtime;
    private String prompt;
    private String money;
    private String remark;

    public List<WithdrawalLogListModel> getList() {
        return list;
    }

    public void setList(List<WithdrawalLogListModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWithdraw_money() {
        return withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
