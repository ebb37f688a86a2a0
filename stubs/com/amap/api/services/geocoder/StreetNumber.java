package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's StreetNumber (the AMap SDK is not served here); the stand-in knows no street
 * numbers.
 */
public class StreetNumber {

    private String number;

    public String getNumber() {
        // Always null here, whereas AMap fills it with the street number.
        return number;
    }
}
