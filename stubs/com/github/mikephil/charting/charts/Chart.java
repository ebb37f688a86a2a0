/*
 * Holds a chart's description, legend, x axis, listeners and marker and returns them; unlike
 * MPAndroidChart's Chart, this stub draws nothing and never calls its listeners itself.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's Chart (the library is not served here): keeps the parts and
 * listeners every chart has and gives them back.
 */
public abstract class Chart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    protected OnChartValueSelectedListener selectionListener;
    protected OnChartGestureListener gestureListener;
    protected IMarker marker;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.selectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        this.gestureListener = l;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    /**
     * Call after the data changed, so the chart recalculates from it.
     */
    public abstract void notifyDataSetChanged();
}
