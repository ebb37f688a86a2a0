/*
 * Holds withdrawal-fee figures (withdraw_money, poundage, money) and a prompt text, all as plain
 * strings with accessors and no logic of their own.
 */
package com.garreria.zjrnewapp.model;

/**
 * 提现手续费
 */
public class PoundageModel extends BaseActModel {

    /**
     * Amounts stay strings. Nothing here parses them or checks that money, poundage and
     * withdraw_money agree, so callers must parse them and handle null.
     */
    private String withdraw_money;
    private String poundage;
    private String money;
    private String prompt;

    public String getWithdraw_money() {
        return withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
