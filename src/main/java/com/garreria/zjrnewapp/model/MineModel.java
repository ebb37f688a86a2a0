/*
 * Models the "mine" page response: BaseActModel plus one nested UserInfoBean. The bean holds the
 * profile (head_img, nickname, mobile, rank_name), the money figures balance and arrearages, and
 * four order counters: await_pay, await_send, await_receive and await_comment. The outer class
 * only wraps that bean, so screens read everything through getUser_info(). Every value inside is a
 * String, including the amounts and counters.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;

/**
 * 我的
 */
public class MineModel extends BaseActModel {

    /**
     * Stays null until set, so check getUser_info() before reading its fields.
     */
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Serializable, so the profile can be handed on separately from the wrapping response.
     */
    public static class UserInfoBean implements Serializable {

        private String head_img;
        private String nickname;
        private String mobile;
        private String rank_name;
        /**
         * Money values are text. For example, "12.50" must be parsed before it can be summed or
         * compared.
         */
        private String balance;
        private String arrearages;
        /**
         * Order counters are strings too, so testing one for zero needs a numeric parse or a text
         * comparison.
         */
        private String await_pay;
        private String await_send;
        private String await_receive;
        private String await_comment;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getArrearages() {
            return arrearages;
        }

        public void setArrearages(String arrearages) {
            this.arrearages = arrearages;
        }

        public String getAwait_pay() {
            return await_pay;
        }

        public void setAwait_pay(String await_pay) {
            this.await_pay = await_pay;
        }

        public String getAwait_send() {
            return await_send;
        }

        public void setAwait_send(String await_send) {
            this.await_send = await_send;
        }

        public String getAwait_receive() {
            return await_receive;
        }

        public void setAwait_receive(String await_receive) {
            this.await_receive = await_receive;
        }

        public String getAwait_comment() {
            return await_comment;
        }

        public void setAwait_comment(String await_comment) {
            this.await_comment = await_comment;
        }
    }
}
