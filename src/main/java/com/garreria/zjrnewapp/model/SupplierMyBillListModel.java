/*
 * One type serves as the wrapper holding msg_list and page, and as each entry holding stutas,
 * type, order_sn, title, createtime and money. Entries are instances of this class whose own
 * msg_list and page stay null unless set.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 供应商余额明细
 */
public class SupplierMyBillListModel extends BaseActModel {

    /**
     * The list is named msg_list, not list, so it is read through getMsg_list. Its getter returns
     * the stored reference.
     */
    private List<SupplierMyBillListModel> msg_list;
    private PageModel page;
    /**
     * stutas and type are ints and read as 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int stutas;
    private int type;
    private String order_sn;
    private String title;
    private String createtime;
    /**
     * money is a String and must be parsed before it can be summed.
     */
    private String money;

    public List<SupplierMyBillListModel> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<SupplierMyBillListModel> msg_list) {
        this.msg_list = msg_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public int getStutas() {
        return stutas;
    }

    public void setStutas(int stutas) {
        this.stutas = stutas;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
