/*
 * Holds a supplier's wallet figures, all as Strings: the settleable balance, this month's
 * withdrawn amount and this month's amount waiting to be withdrawn, plus a label.
 */
package com.garreria.zjrnewapp.model;

public class SupplierMyWalletModel extends BaseActModel {

    /**
     * Every amount here is text, so summing or comparing amounts requires parsing, and a null must
     * be handled.
     */
    private String balance_money; //  可结算金额

    /**
     * label is stored as given, and nothing in this class relates it to the amounts.
     */
    private String label;
    private String withdraw_money;  //   本月提现金额
    private String unwithdraw_money; //   本月待提现金额

    public  String getLabel(){
        return label;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public String getWithdraw_money(){
        return  withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money){
        this.withdraw_money  =  withdraw_money;
    }

    public  String getUnwithdraw_money(){
        return unwithdraw_money;
    }

    public void setUnwithdraw_money(String unwithdraw_money){
        this.unwithdraw_money = unwithdraw_money;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }
}
