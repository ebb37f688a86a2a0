package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's RegeocodeAddress (the AMap SDK is not served here): the province, city and
 * district of the known place nearest to the point, and the known places within the radius,
 * nearest first. Township, roads, street number and building are unknown here.
 */
public class RegeocodeAddress {

    private final String province;
    private final String city;
    private final String district;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String province, String city, String district, List<PoiItem> pois) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.pois = pois;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * In this stub, getTownship, getStreetNumber and getBuilding always give null and getRoads an
     * empty list, whereas AMap's search fills them from its answer.
     */
    public String getTownship() {
        return null;
    }

    public List<RegeocodeRoad> getRoads() {
        return new ArrayList<>();
    }

    public StreetNumber getStreetNumber() {
        return null;
    }

    public String getBuilding() {
        return null;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
