/*
 * One class serves both as a group list response and as each group in it. group_list holds further
 * AuthGroupListModel objects, and each of them carries an id, a name and a rules string.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

public class AuthGroupListModel extends BaseActModel implements Serializable {
    /**
     * Null until set; its elements are of this same class.
     */
    private List<AuthGroupListModel> group_list;

    private String group_id;
    private String group_name;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String rules;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public List<AuthGroupListModel> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<AuthGroupListModel> group_list) {
        this.group_list = group_list;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
