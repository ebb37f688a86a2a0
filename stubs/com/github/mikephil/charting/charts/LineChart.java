package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is not served here; it is a renderer): keeps
 * its data, axes and settings and gives them back, draws each data set as a plain line, and a tap
 * selects the entry nearest to it, telling the marker and the listeners. It neither zooms nor
 * drags.
 */
public class LineChart extends Chart {

    private LineData data;
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private float xChartMin, xChartMax, yChartMin, yChartMax;
    private Highlight highlighted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /**
     * Drops the data and the selection, so nothing is drawn.
     */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /**
     * Takes the x range from the data, and the y range from the left axis's own minimum and
     * maximum where set, else from the data.
     */
    @Override
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        xChartMin = data.getXMin();
        xChartMax = data.getXMax();
        // The y range is the data's exact minimum and maximum here, whereas MPAndroidChart by
        // default widens it by 10% of the range above and below.
        yChartMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data.getYMin();
        yChartMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : data.getYMax();
        invalidate();
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public float getXChartMin() {
        return xChartMin;
    }

    public float getXChartMax() {
        return xChartMax;
    }

    public float getYChartMin() {
        return yChartMin;
    }

    public float getYChartMax() {
        return yChartMax;
    }

    /**
     * The chart never zooms, so the whole x range is visible.
     */
    public float getLowestVisibleX() {
        return xChartMin;
    }

    public float getHighestVisibleX() {
        return xChartMax;
    }

    /**
     * Selects the entry of the data set at dataSetIndex whose x is nearest to x, refreshes the
     * marker with it and tells the value-selected listener; with no such entry it clears the
     * selection and tells the listener that nothing is selected.
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry nearest = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()) {
            LineDataSet set = data.getDataSetByIndex(dataSetIndex);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = e;
                }
            }
        }
        if (nearest == null) {
            highlighted = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = new Highlight(nearest.getX(), nearest.getY(), dataSetIndex);
            if (marker != null) {
                // The marker is only refreshed here and never drawn, unlike MPAndroidChart, which
                // draws it over the highlighted value.
                marker.refreshContent(nearest, highlighted);
            }
            if (selectionListener != null) {
                selectionListener.onValueSelected(nearest, highlighted);
            }
        }
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    /**
     * A tap selects the value of the first data set at the tapped x position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (gestureListener != null) {
                    gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(event);
                }
                if (getWidth() > 0) {
                    // Always picks from the first data set and never clears a repeated tap, while
                    // MPAndroidChart picks the value of any data set nearest the touch and clears
                    // the highlight when the same value is tapped again.
                    highlightValue(xChartMin + event.getX() / getWidth() * (xChartMax - xChartMin), 0);
                }
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the lines are drawn, over the whole view, with no axes, labels, grid, legend, value
        // texts or circles, which MPAndroidChart draws by default.
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float xRange = xChartMax - xChartMin == 0 ? 1 : xChartMax - xChartMin;
        float yRange = yChartMax - yChartMin == 0 ? 1 : yChartMax - yChartMin;
        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry from = set.getEntryForIndex(i - 1);
                Entry to = set.getEntryForIndex(i);
                canvas.drawLine((from.getX() - xChartMin) / xRange * getWidth(),
                        getHeight() - (from.getY() - yChartMin) / yRange * getHeight(),
                        (to.getX() - xChartMin) / xRange * getWidth(),
                        getHeight() - (to.getY() - yChartMin) / yRange * getHeight(), paint);
            }
        }
    }
}
