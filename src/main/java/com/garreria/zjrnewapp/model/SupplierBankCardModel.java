/*
 * Holds one bank card as three Strings: id, bank name and card number. Serializable works as is,
 * since every field is a String.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;

/**
 * 供应商银行卡
 */
public class SupplierBankCardModel implements Serializable {

    private String card_id;
    private String bank_name;
    /**
     * The card number is a String, so leading zeros and long digit runs are kept exactly.
     */
    private String card_num;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }
}
