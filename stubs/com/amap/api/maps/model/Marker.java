package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for AMap's Marker (the AMap SDK is not served here): a marker on the map, until it is
 * removed.
 */
public class Marker {

    private final MarkerOptions options;
    private final List<Marker> markers;

    /**
     * markers is the map's list of markers, which this one is in until remove.
     */
    public Marker(MarkerOptions options, List<Marker> markers) {
        this.options = options;
        this.markers = markers;
    }

    public void remove() {
        markers.remove(this);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
