package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's MarkerView (the library is not served here): a view made from the
 * given layout that the chart refreshes with the selected entry.
 */
public class MarkerView extends RelativeLayout implements IMarker {

    private Chart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart chart) {
        this.chartView = chart;
    }

    public Chart getChartView() {
        return chartView;
    }

    /**
     * Empty here, whereas MPAndroidChart's MarkerView measures and lays the view out, which is why
     * its subclasses call super after filling their views.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
