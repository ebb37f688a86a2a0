/*
 * One type serves both as the page wrapper, holding list and page, and as a single supplier row. A
 * row holds identifiers, contact details, category fields and an is_effect value. Rows are further
 * instances of this class, so a row's list and page stay null unless set, and the wrapper's
 * supplier fields are unused. Accessors store and return values directly, with no validation.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 进货供应商列表
 */
public class StockSupplierListModel extends BaseActModel {

    /**
     * The getter returns this list itself rather than a copy, so a caller that edits it edits this
     * model.
     */
    private List<StockSupplierListModel> list;
    private PageModel page;
    private String provider_id;
    private String name;
    private String contact;
    private String phone;
    private String address;
    private String remark;
    private String category_name;
    /**
     * provider_category_id and category_name are held separately, so changing one locally does not
     * update the other.
     */
    private String provider_category_id;
    /**
     * is_effect is a String, not a boolean or int, so any check on it must compare text.
     */
    private String is_effect;

    public List<StockSupplierListModel> getList() {
        return list;
    }

    public void setList(List<StockSupplierListModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getProvider_category_id() {
        return provider_category_id;
    }

    public void setProvider_category_id(String provider_category_id) {
        this.provider_category_id = provider_category_id;
    }

    public String getIs_effect() {
        return is_effect;
    }

    public void setIs_effect(String is_effect) {
        this.is_effect = is_effect;
    }
}
