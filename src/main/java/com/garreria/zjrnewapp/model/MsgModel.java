/*
 * Represents one page of the message list. msg_list holds the entries and page holds the paging
 * position returned with them. Because page is a PageModel, a list screen can pass it to
 * PageModel.update and then call increment to learn whether another page exists before appending
 * the next msg_list.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MsgModel extends BaseActModel {

    /**
     * Stays null unless set, so check it before iterating or appending.
     */
    private List<ListBean> msg_list;
    private PageModel page;

    public List<ListBean> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<ListBean> msg_list) {
        this.msg_list = msg_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    /**
     * One message row. id and log_id are separate identifiers, and type is kept as plain text.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String log_id;
        private String type;
        private String title;
        private String msg;
        private String url;
        /**
         * createtime is kept as the raw string, with no date parsing.
         */
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
