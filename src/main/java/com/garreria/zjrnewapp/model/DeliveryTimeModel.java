/*
 * Describes a delivery time slot and can also act as a container of slots through its list. The
 * start and end strings come together with two booleans, checkStart and checkEnd, which default to
 * false and are kept separately for each instance. These flags belong to each slot object, so
 * flipping one on an entry inside the list does not touch any other entry or the container.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Delivery times
 */
public class DeliveryTimeModel extends BaseActModel {

    private String delivery_time_id;
    private String start_time;
    private String end_time;
    /**
     * A primitive int, unlike the String times above; a missing value reads as 0, not null.
     */
    private int update_time;
    /**
     * The getters for these flags are named isCheckStart and isCheckEnd, so bean-style property
     * lookup finds them as checkStart and checkEnd.
     */
    private boolean checkStart;
    private boolean checkEnd;
    private List<DeliveryTimeModel> list;

    public String getDelivery_time_id() {
        return delivery_time_id;
    }

    public void setDelivery_time_id(String delivery_time_id) {
        this.delivery_time_id = delivery_time_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public boolean isCheckStart() {
        return checkStart;
    }

    public void setCheckStart(boolean checkStart) {
        this.checkStart = checkStart;
    }

    public boolean isCheckEnd() {
        return checkEnd;
    }

    public void setCheckEnd(boolean checkEnd) {
        this.checkEnd = checkEnd;
    }

    public List<DeliveryTimeModel> getList() {
        return list;
    }

    public void setList(List<DeliveryTimeModel> list) {
        this.list = list;
    }
}
