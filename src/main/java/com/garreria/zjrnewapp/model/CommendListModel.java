/*
 * List of comments, each ListBean holding the commenter's name and avatar, a star score, a time,
 * the comment text and an image, all behind plain accessors.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Comment list
 */
public class CommendListModel extends BaseActModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String user_name;
        private String avatar;
        /**
         * star is a float, so fractional scores such as 4.5 are kept as given; nothing here bounds
         * the range.
         */
        private float star;
        /**
         * add_time is text, so sorting by it compares strings unless it is parsed first.
         */
        private String add_time;
        private String comment;
        /**
         * img is a single String, not a list.
         */
        private String img;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
