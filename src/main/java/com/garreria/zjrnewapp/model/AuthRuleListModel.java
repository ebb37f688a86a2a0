/*
 * Self-nesting tree of rules: list holds the top-level entries and children holds each entry's
 * sub-rules, with no depth limit in this class; is_select is an int flag on each node.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Permission rules
 */
public class AuthRuleListModel extends BaseActModel {

    private String rule_id;
    private String title;
    /**
     * Primitive int, so it starts at 0 rather than null when never set, which a reader cannot tell
     * apart from an explicit 0.
     */
    private int is_select;
    private List<AuthRuleListModel> children;
    private List<AuthRuleListModel> list;

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public List<AuthRuleListModel> getChildren() {
        return children;
    }

    public void setChildren(List<AuthRuleListModel> children) {
        this.children = children;
    }

    public List<AuthRuleListModel> getList() {
        return list;
    }

    public void setList(List<AuthRuleListModel> list) {
        this.list = list;
    }
}
