/*
 * Marker for the chart's selected point. refreshContent looks up the row whose position equals the
 * entry's x in the list given by setList, and writes that row's date and the entry's y into the
 * txt_marker TextView.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.LineChartListModel;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * 折线图选中点的标记：显示该点的日期和数值
 */
public class MyMarkerView extends MarkerView {

    private TextView contentText;
    private List<LineChartListModel> list;

    /**
     * The layout must hold a TextView with the id txt_marker.
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = (TextView) findViewById(R.id.txt_marker);
    }

    /**
     * The rows behind the entries; entry x is the row position.
     */
    public void setList(List<LineChartListModel> list) {
        this.list = list;
    }

    /**
     * Shows the row's date and the entry's value, e.g. "2024-05-01\n12.0".
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates, so an x of 2.7 reads row 2. With no list or an out-of-range row the
        // date is empty, and the text starts with the line break.
        int index = (int) e.getX();
        String date = list != null && index >= 0 && index < list.size() ? list.get(index).getDate() : "";
        contentText.setText(date + "\n" + e.getY());
        super.refreshContent(e, highlight);
    }
}
