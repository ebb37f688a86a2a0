/*
 * Holds one place found by keyword search, all seven values set at once by the constructor; the
 * class has no setters, so a different place means building a new instance.
 */
package com.garreria.zjrnewapp.mapview.bean;

/**
 * 关键字搜索得到的地点，坐标以字符串保存
 */
public class PoiAddressBean {

    /**
     * Coordinates stay as the text they were given; a caller that needs numbers must parse them,
     * and the constructor accepts null or non-numeric strings without any check.
     */
    private String longitude;       //经度
    private String latitude;        //纬度
    private String text;            //地点名称
    private String detailAddress;   //详细地址
    private String province;        //省
    private String city;            //市
    private String district;        //区

    public PoiAddressBean(String longitude, String latitude, String text, String detailAddress,
                          String province, String city, String district) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.text = text;
        this.detailAddress = detailAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getText() {
        return text;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
