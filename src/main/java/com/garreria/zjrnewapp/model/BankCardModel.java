/*
 * Carries the details of one card together with the envelope fields of BaseActModel, through plain
 * getter/setter pairs that store and return values unchanged.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;

/**
 * Bank card
 */
public class BankCardModel extends BaseActModel implements Serializable {

    /**
     * Implementing Serializable here does not reach BaseActModel, which is not Serializable: Java
     * serialization writes only this class's own fields, and on reading back, code, msg and the
     * other inherited fields are set by BaseActModel's no-argument constructor, so they come back
     * as 0 or null.
     */
    private String id;
    /**
     * The card number and the holder's identity fields are stored exactly as set, with no format
     * check in this class.
     */
    private String acc_no;
    private String bankName;
    private String cardType;
    private String id_card;
    private String id_holder;
    private String mobile;
    private String valid_date;
    private String valid_no;
    private String business_no;
    /**
     * An int, so a never-set value reads as 0, unlike the String fields, which read as null.
     */
    private int isFirstBind;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAcc_no() {
        return acc_no;
    }

    public void setAcc_no(String acc_no) {
        this.acc_no = acc_no;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_holder() {
        return id_holder;
    }

    public void setId_holder(String id_holder) {
        this.id_holder = id_holder;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public String getValid_no() {
        return valid_no;
    }

    public void setValid_no(String valid_no) {
        this.valid_no = valid_no;
    }

    public String getBusiness_no() {
        return business_no;
    }

    public void setBusiness_no(String business_no) {
        this.business_no = business_no;
    }

    public int getIsFirstBind() {
        return isFirstBind;
    }

    public void setIsFirstBind(int isFirstBind) {
        this.isFirstBind = isFirstBind;
    }
}
