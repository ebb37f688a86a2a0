/*
 * Holds a list of ListBean payment options together with the is_setpwd flag. Each option carries
 * pay_type, offline_pay, lastNo and name as strings, a double balance and an isSelected flag.
 * Nothing in the class keeps the selection to a single option, so any number of options can be
 * marked selected at once.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

public class PayModel extends BaseActModel{

    private List<ListBean> pay_type;
    /**
     * setIs_setpwd stores any int, and an unset value reads as 0.
     */
    private int is_setpwd; //是否有设置密码　是：1 否：0

    public int getIs_setpwd() {
        return is_setpwd;
    }

    public void setIs_setpwd(int is_setpwd) {
        this.is_setpwd = is_setpwd;
    }


    public List<ListBean> getPay_type() {
        return pay_type;
    }

    public void setPay_type(List<ListBean> pay_type) {
        this.pay_type = pay_type;
    }

    public static class ListBean implements Serializable {

        private String pay_type;
        private String offline_pay;
        /**
         * balance is a double and reads as 0.0 when unset, so an absent balance cannot be told
         * apart from a zero balance.
         */
        private double balance;
        private String lastNo;      //卡号后四位
        private String name;
        /**
         * Defaults to false. Setting it on one option does not clear it on the others, so keeping
         * a single choice is up to the caller.
         */
        private boolean isSelected;

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getOffline_pay() {
            return offline_pay;
        }

        public void setOffline_pay(String offline_pay) {
            this.offline_pay = offline_pay;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getLastNo() {
            return lastNo;
        }

        public void setLastNo(String lastNo) {
            this.lastNo = lastNo;
        }

        /**
         * The getter is named getIsSelected rather than isSelected, so it pairs with setIsSelected
         * under the same property name.
         */
        public boolean getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
