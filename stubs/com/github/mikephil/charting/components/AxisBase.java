package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase (the library is not served here): keeps an axis's
 * settings and gives them back.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private float[] gridDashedLine;
    private int labelCount = 6;
    private boolean forceLabels;
    private IAxisValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashedLine = new float[]{lineLength, spaceLength, phase};
    }

    public boolean isGridDashedLineEnabled() {
        return gridDashedLine != null;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * MPAndroidChart clamps the count to between 2 and 25; this stub keeps any count as given.
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        this.valueFormatter = f;
    }

    /**
     * Gives null when no formatter was set, where MPAndroidChart's getValueFormatter makes and
     * returns a default formatter instead.
     */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return axisMinimum != null;
    }

    public boolean isAxisMaxCustom() {
        return axisMaximum != null;
    }

    /**
     * The minimum set by setAxisMinimum; 0 when none is set.
     */
    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    /**
     * The maximum set by setAxisMaximum; 0 when none is set.
     */
    public float getAxisMaximum() {
        return axisMaximum == null ? 0f : axisMaximum;
    }
}
