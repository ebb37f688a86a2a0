/*
 * Holds the data returned for the startup screen. It has an int slide time and two lists, adlist
 * and startlist, which share the ListBean item type. Each item gives an image URL and its md5, an
 * action type, an H5 link, a title and a show-times value, all as text.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

public class StartPopModel extends BaseActModel {

    /**
     * An int, so it defaults to 0 when never set. Nothing in this class limits its range.
     */
    private int slidetime;

    /**
     * Both lists stay null until set, so callers must check for null before iterating.
     */
    private List<ListBean> adlist;
    private List<ListBean> startlist;

    public int getSlidetime() {
        return slidetime;
    }

    public void setSlidetime(int slidetime) {
        this.slidetime = slidetime;
    }

    public List<ListBean> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<ListBean> adlist) {
        this.adlist = adlist;
    }

    public List<ListBean> getStartlist() {
        return startlist;
    }

    public void setStartlist(List<ListBean> startlist) {
        this.startlist = startlist;
    }

    /**
     * Static and Serializable, so items can be serialized on their own. Every field is a String,
     * show_times included, which therefore needs parsing to be used as a count.
     */
    public static class ListBean implements Serializable{
        private String action_type;   //行为类型
        private String link_url;	//H5页面链接
        /**
         * Keeping the image's md5 beside image_url allows a stored image to be compared with the
         * one the server lists.
         */
        private String md5_file;	//图片md5

        private String image_url;
        private String show_times;
        private String title;


        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getMd5_file() {
            return md5_file;
        }

        public void setMd5_file(String md5_file) {
            this.md5_file = md5_file;
        }

        public String getShow_times() {
            return show_times;
        }

        public void setShow_times(String show_times) {
            this.show_times = show_times;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
