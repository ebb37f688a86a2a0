/*
 * Uses the same class both as a container whose list holds entries and as a single entry with a
 * name and invite code. Nothing stops an entry from having its own list, so code walking the list
 * should not assume it is only one level deep.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Customer admins
 */
public class CustomerAdminListModel extends BaseActModel {

    private String name;
    private String invite_code;
    private List<CustomerAdminListModel> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public List<CustomerAdminListModel> getList() {
        return list;
    }

    public void setList(List<CustomerAdminListModel> list) {
        this.list = list;
    }
}
