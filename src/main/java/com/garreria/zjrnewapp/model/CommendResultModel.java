/*
 * Response model that adds a single iscomment string to BaseActModel; its values are not
 * interpreted here.
 */
package com.garreria.zjrnewapp.model;

/**
 * 评价结果
 */
public class CommendResultModel extends BaseActModel {
    private String iscomment;

    public String getIscomment() {
        return iscomment;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }
}
