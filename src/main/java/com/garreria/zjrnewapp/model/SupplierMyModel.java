/*
 * Gathers a supplier's profile summary: an InfoBean with two phone numbers, a FreightBean with one
 * money value, and three more values held as Strings. The nested beans are separate objects, so
 * info or freight is null until set. Callers must check them before reading their fields.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;

/**
 * 供应商我的
 */
public class SupplierMyModel extends BaseActModel {

    private InfoBean info;
    private FreightBean freight;
    /**
     * adminCount is camelCase while its neighbours use underscores, so code that binds fields by
     * name must use this exact spelling.
     */
    private String adminCount;
    private String group_count;
    /**
     * The counts and the invite code are Strings, so a count needs parsing before arithmetic.
     */
    private String invite_code;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public FreightBean getFreight() {
        return freight;
    }

    public void setFreight(FreightBean freight) {
        this.freight = freight;
    }

    public String getAdminCount() {
        return adminCount;
    }

    public void setAdminCount(String adminCount) {
        this.adminCount = adminCount;
    }

    public String getGroup_count() {
        return group_count;
    }

    public void setGroup_count(String group_count) {
        this.group_count = group_count;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public static class InfoBean implements Serializable {

        private String service_tel;
        private String mobile;

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Wraps a single String amount. getFreight().getMoney() throws a NullPointerException if
     * freight was never set.
     */
    public static class FreightBean implements Serializable {

        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
