package com.github.mikephil.charting.listener;

/**
 * Stand-in for MPAndroidChart's ChartTouchListener (the library is not served here): only the
 * kinds of gesture that the chart reports.
 */
public abstract class ChartTouchListener {

    /**
     * MPAndroidChart's ChartGesture also has drag, zoom, rotate, double-tap, long-press and fling.
     */
    public enum ChartGesture {
        NONE, SINGLE_TAP
    }
}
