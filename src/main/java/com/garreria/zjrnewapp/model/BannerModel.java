/*
 * One banner entry with a name, an image and a link, where the same type also carries a list of
 * further banners.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Banner
 */
public class BannerModel extends BaseActModel implements Serializable {

    private String name;
    private String image;
    private String link;
    /**
     * Being Serializable, this list is written out with the instance; the inherited envelope
     * fields are not, since BaseActModel is not Serializable.
     */
    private List<BannerModel> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<BannerModel> getList() {
        return list;
    }

    public void setList(List<BannerModel> list) {
        this.list = list;
    }
}
