/*
 * Base model for home-screen entries, holding a type string, sales and expiry strings, and
 * promotion, entrance and banner lists. Subclasses such as HomeRecommendModel override getM_type
 * to fix the type. The entrance and banner getters create an empty list on first use and never
 * return null. Their setters copy the given items into that held list rather than storing the
 * argument.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeParentModel implements Serializable{
    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    private String expire_time;

    public String getSale_yesterday() {
        return sale_yesterday;
    }

    public void setSale_yesterday(String sale_yesterday) {
        this.sale_yesterday = sale_yesterday;
    }

    public String getSale_today() {
        return sale_today;
    }

    public void setSale_today(String sale_today) {
        this.sale_today = sale_today;
    }

    private String sale_yesterday;
    private String sale_today;

    public String getM_type() {
        return m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }


    private String m_type;
    public List<PromotionModel> getPromotion() {
        return promotion;
    }

    public void setPromotion(List<PromotionModel> promotion) {
        this.promotion = promotion;
    }

    private List<PromotionModel>  promotion;
    public List<HomeSortModel> getEntrance() {
        if(entrance== null){
            entrance = new ArrayList<HomeSortModel>();
        }
        return entrance;
    }

    /**
     * Because the held list is cleared and refilled, a list returned earlier by getEntrance sees
     * the new items. A null argument makes addAll throw NullPointerException. Passing the list
     * from getEntrance itself empties it, since clear runs before addAll.
     */
    public void setEntrance(List<HomeSortModel> entrance) {
        if(this.entrance== null){
            this.entrance = new ArrayList<HomeSortModel>();
        }
        this.entrance.clear();
        this.entrance.addAll(entrance);
    }

    private List<HomeSortModel> entrance;

    public List<BannerModel> getBanner() {
        if(this.banner== null){
            this.banner = new ArrayList<BannerModel>();
        }
        return this.banner;
    }

    /**
     * Works like setEntrance: the same held list is kept and only its contents are replaced.
     */
    public void setBanner(List<BannerModel> banner) {
        if(this.banner== null){
            this.banner = new ArrayList<BannerModel>();
        }
        this.banner.clear();
        this.banner.addAll(banner);
    }

    private List<BannerModel> banner;

}
