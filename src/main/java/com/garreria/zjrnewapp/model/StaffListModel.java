/*
 * One class serves as both the staff list wrapper and each staff row. staff_list holds
 * StaffListModel objects carrying id, account, name, mobile, group and status strings. The rows
 * are of the same Serializable type as the wrapper that holds them.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 员工列表
 */
public class StaffListModel extends BaseActModel implements Serializable {

    /**
     * Each row also has its own staff_list field, which stays null unless set.
     */
    private List<StaffListModel> staff_list;
    private String staff_id;
    private String staff_account;
    private String staff_name;
    private String mobile;
    private String group_id;
    private String group_name;
    /**
     * status is a string here, while several other models in this package keep status as an int,
     * so compare it as text.
     */
    private String status;

    public List<StaffListModel> getStaff_list() {
        return staff_list;
    }

    public void setStaff_list(List<StaffListModel> staff_list) {
        this.staff_list = staff_list;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_account() {
        return staff_account;
    }

    public void setStaff_account(String staff_account) {
        this.staff_account = staff_account;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
