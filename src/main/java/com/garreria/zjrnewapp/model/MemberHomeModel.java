/*
 * Maps the member home response. It extends BaseActModel with a rule_url, the user's name, a
 * score, a group picture and an avatar, plus a list of rights that each carry only a picture and a
 * name.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 会员首页
 */
public class MemberHomeModel extends BaseActModel {

    private String rule_url;
    private String user_name;
    /**
     * score is text, so parse it before any numeric comparison.
     */
    private String score;
    private String group_pic;
    private String avatar;
    /**
     * Stays null unless set, so check it before iterating.
     */
    private List<RightsBean> rights;

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public void setGroup_pic(String group_pic) {
        this.group_pic = group_pic;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<RightsBean> getRights() {
        return rights;
    }

    public void setRights(List<RightsBean> rights) {
        this.rights = rights;
    }

    /**
     * One rights entry. It is Serializable so the list can be passed on apart from its parent.
     */
    public static class RightsBean implements Serializable {

        private String pic;
        private String name;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
