/*
 * Home page pop-up data: list holds a single ListBean, not a collection, carrying numbers, the
 * image url and the jump url.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;

/**
 * 首页弹窗
 */
public class WebPopModel extends BaseActModel {

    /**
     * A single ListBean despite the name; null until set.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Serializable, so it can travel whole in an Intent or Bundle.
     */
    public static class ListBean implements Serializable {

        /**
         * An int, so it is 0 until set.
         */
        private int numbers;
        private String img_url;
        private String jump_url;

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
