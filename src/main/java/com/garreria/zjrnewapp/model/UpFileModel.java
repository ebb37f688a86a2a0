/*
 * Result of a file upload: list carries one FileBean per uploaded file, pairing its img_key with
 * its url.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 上传文件
 */
public class UpFileModel extends BaseActModel {

    private List<FileBean> list;

    public List<FileBean> getList() {
        return list;
    }

    public void setList(List<FileBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so a whole FileBean can be put into an Intent or Bundle.
     */
    public static class FileBean implements Serializable {

        private String img_key;
        private String url;

        public String getImg_key() {
            return img_key;
        }

        public void setImg_key(String img_key) {
            this.img_key = img_key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
