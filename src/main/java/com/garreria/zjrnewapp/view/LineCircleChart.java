/*
 * Draws a line chart, then adds a dot on every line at each index from
 * ChartSelection.getSelectedIndexes() and a MyMarkerView above the first selected point of the
 * first line. onDraw lets the base chart draw first, then adds the dots and calls drawMarker. Both
 * map entry values to pixels through toPixelX and toPixelY. No marker is drawn until setMarkerView
 * has been called.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garreria.zjrnewapp.model.LineChartListModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * 折线图：在ChartSelection选中的位置上给每条线画圆点，并在第一条线的该点上方显示标记
 */
public class LineCircleChart extends LineChart {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MyMarkerView markerView;

    public LineCircleChart(Context context) {
        super(context);
    }

    public LineCircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The marker shows the rows of list, which must be in the same order as the chart's entries
     * (entry x = row position).
     */
    public void setMarkerView(MyMarkerView markerView, List<LineChartListModel> list) {
        this.markerView = markerView;
        markerView.setList(list);
        setMarker(markerView);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawMarker reads getData() without testing it for null, so it relies on this check
        // having already run.
        if (getData() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        for (int index : ChartSelection.getSelectedIndexes()) {
            for (LineDataSet set : getData().getDataSets()) {
                // An index past the end of a shorter line skips only that line, so lines of
                // different lengths still get dots where they have entries.
                if (index < 0 || index >= set.getEntryCount()) {
                    continue;
                }
                Entry e = set.getEntryForIndex(index);
                circlePaint.setColor(set.getCircleColor());
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()),
                        set.getCircleRadius() * getResources().getDisplayMetrics().density, circlePaint);
            }
        }
        drawMarker(canvas);
    }

    /**
     * The marker sits centred above the first selected point of the first line, pushed back
     * inside the chart where it would stick out.
     */
    private void drawMarker(Canvas canvas) {
        List<Integer> indexes = ChartSelection.getSelectedIndexes();
        if (markerView == null || indexes.isEmpty() || getData().getDataSetCount() == 0) {
            return;
        }
        LineDataSet set = getData().getDataSetByIndex(0);
        int index = indexes.get(0);
        if (index < 0 || index >= set.getEntryCount()) {
            return;
        }
        Entry e = set.getEntryForIndex(index);
        markerView.refreshContent(e, null);
        // Unspecified specs let the marker take the size its content needs. The layout call then
        // gives it that width and height, which the placement below reads.
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        float left = toPixelX(e.getX()) - markerView.getWidth() / 2f;
        float top = toPixelY(e.getY()) - markerView.getHeight();
        // Example: chart width 1000, marker width 200 and a point at x 950 give left 850, clamped
        // to 800 so the marker ends at the right edge. Only the top is clamped, not the bottom.
        left = Math.max(0, Math.min(getWidth() - markerView.getWidth(), left));
        top = Math.max(0, top);
        canvas.save();
        canvas.translate(left, top);
        markerView.draw(canvas);
        canvas.restore();
    }

    /**
     * The same mapping as the lines: the x and y ranges fill the view, y growing upwards.
     */
    private float toPixelX(float x) {
        // A zero range, as with a single entry, is replaced by 1 to avoid dividing by zero.
        // Example: x from 0 to 10 on a 500-pixel-wide view puts x 4 at 200.
        float range = getXChartMax() - getXChartMin() == 0 ? 1 : getXChartMax() - getXChartMin();
        return (x - getXChartMin()) / range * getWidth();
    }

    private float toPixelY(float y) {
        float range = getYChartMax() - getYChartMin() == 0 ? 1 : getYChartMax() - getYChartMin();
        // Example: y from 0 to 100 on a 400-pixel-high view puts y 25 at 400 - 100 = 300.
        return getHeight() - (y - getYChartMin()) / range * getHeight();
    }
}
