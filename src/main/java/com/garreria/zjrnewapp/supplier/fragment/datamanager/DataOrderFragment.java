/*
 * Fetches a month's daily order counts and draws them as one line on a chart. The monthly total,
 * and the date and count of one selected day, are shown above it. initData builds the month picker
 * and runs the first load; picking a month stores it in selectedDate and loads again. loadData
 * turns each pay order into an Entry whose x is its row index, then either refills the existing
 * data set or builds a new one, and calls setupChart, which sets the axes, preselects the last day
 * and attaches the marker. A tap on a point uses the same index into payOrders to update the texts
 * and the selection passed to ChartSelection.
 */
package com.garreria.zjrnewapp.supplier.fragment.datamanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.LineChartListModel;
import com.garreria.zjrnewapp.supplier.activity.home.DataOrderListActivity;
import com.garreria.zjrnewapp.utils.DateUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.view.ChartSelection;
import com.garreria.zjrnewapp.view.LineCircleChart;
import com.garreria.zjrnewapp.view.MyMarkerView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataOrderFragment extends BaseFragment implements OnChartGestureListener, OnChartValueSelectedListener {

    private TextView dateTextTop;
    private TextView dateText;
    private TextView numberText;
    private TextView totalText;

    private LineCircleChart lineChart;
    private RelativeLayout layoutContainer;

    private TimePickerView timePicker;
    /**
     * Rows of the last response that had any; index i is the row behind the point at x = i. It is
     * set to null when a response has none, which makes onValueSelected leave the detail texts
     * alone.
     */
    private List<LineChartListModel> payOrders;
    /**
     * Month in yyyy-MM form chosen in the picker; it stays null until a month is picked, and
     * loadData passes it to the request as it is.
     */
    private String selectedDate;
    /**
     * Indexes of highlighted points, handed to ChartSelection by setupChart and onValueSelected;
     * loadData clears it and setupChart adds the last index, so after a load it holds at most one.
     */
    List<Integer> selectedIndexes = new ArrayList<>();

    /**
     * One Entry per pay order: x is the row index, y the day's count, and data the date string
     * that the x-axis formatter prints.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    private MyMarkerView markerView;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_data_order;
    }

    @Override
    protected void initView(Bundle bundle) {
        dateTextTop = (TextView) rootView.findViewById(R.id.tv_date_top);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        numberText = (TextView) rootView.findViewById(R.id.tv1);
        totalText = (TextView) rootView.findViewById(R.id.tv_order_number);
        layoutContainer = (RelativeLayout) rootView.findViewById(R.id.rl_layout);

        lineChart = (LineCircleChart) rootView.findViewById(R.id.chart1);
        // Description and legend are hidden, and pinch and double-tap zoom are off, so the chart
        // always shows its whole x range.
        lineChart.getDescription().setEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);

        lineChart.getLegend().setEnabled(false);
    }


    @Override
    protected void initListener() {
        // The header starts at the current month; this is display only, as loadData reads
        // selectedDate and not this text.
        dateTextTop.setText(DateUtils.getCurrentDate("yyyy-MM"));
        lineChart.setOnChartGestureListener(this);
        lineChart.setOnChartValueSelectedListener(this);
        dateTextTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timePicker is created in initData, so this listener needs initData to have run
                // before the first click.
                timePicker.show();
            }
        });
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, DataOrderListActivity.class);
            }
        });
    }

    private void initTimePicker() {
        //时间选择器
        timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH);
        timePicker.setTitle(getString(R.string.start_time));
        //监听确定选择按钮
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // yyyy-MM keeps the picked month in the same form as the header text set in
                // initListener.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                selectedDate = format.format(date);
                dateTextTop.setText(selectedDate);
                loadData();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        initTimePicker();
        loadData();
    }

    private void loadData() {
        RequestApi.getOrdersCount(context, selectedDate, new RequestCallback<LineChartListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(LineChartListModel model) {
                if (model != null) {
                    // Both lists are emptied before refilling, so entry positions match the new
                    // rows and the selection keeps no index from the previous month.
                    selectedIndexes.clear();
                    entries.clear();
                    // The total is written whether or not the month has any rows.
                    totalText.setText("累计订单" + model.getTotal());
                    // With no pay_orders, the chart is cleared and the detail texts are emptied
                    // along with payOrders.
                    if (model.getPay_orders() != null && model.getPay_orders().size() > 0) {
                        // payOrders is set before setupChart runs, because setupChart reads it for
                        // the preselected day and hands it to the marker.
                        payOrders = model.getPay_orders();

                        for (int i = 0; i < model.getPay_orders().size(); i++) {
                            // x is the loop index, not the day number: three rows give points at x
                            // 0, 1 and 2, each carrying its date string for the axis labels.
                            entries.add(new Entry(i, model.getPay_orders().get(i).getNumbers(), model.getPay_orders().get(i).getDate()));
                        }
                        // Once a data set exists it is refilled in place: setValues swaps the
                        // points, notifyDataChanged recomputes the data's bounds,
                        // notifyDataSetChanged lets the chart recompute from them, and invalidate
                        // redraws.
                        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                            set1.setValues(entries);
                            // setupChart runs before the notify calls, so the new axis limits and
                            // preselection are in place for the redraw.
                            setupChart(model.getMax());
                            lineChart.getData().notifyDataChanged();
                            lineChart.notifyDataSetChanged();
                            lineChart.invalidate();
                        } else {
                            LineDataSet set1;
                            // First load, or the first one after lineChart.clear: one blue line
                            // with circles, values not drawn, plotted against the left axis.
                            set1 = new LineDataSet(entries, null);
                            set1.setColor(Color.rgb(39, 162, 239));
                            set1.setLineWidth(1.5f);
                            set1.setCircleColor(Color.rgb(39, 162, 239));
                            set1.setCircleRadius(5f);
                            set1.setDrawFilled(false);
                            set1.setFillColor(Color.rgb(0, 255, 255));
                            set1.setDrawValues(false);
                            set1.setValueTextSize(10f);
                            set1.setValueTextColor(Color.rgb(102, 102, 102));
                            set1.setDrawCircles(true);
                            set1.setMode(LineDataSet.Mode.LINEAR);
                            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                            set1.setHighLightColor(Color.rgb(39, 162, 239));
                            LineData data = new LineData(set1);
                            data.setValueTextColor(Color.WHITE);
                            data.setValueTextSize(9f);
                            data.setDrawValues(false);
                            setupChart(model.getMax());
                            lineChart.setData(data);
                            lineChart.notifyDataSetChanged();
                            lineChart.invalidate();
                        }
                    } else {
                        // Clearing the chart drops its data, so the next non-empty response goes
                        // through the branch that builds a new data set.
                        payOrders = null;
                        lineChart.clear();
                        dateText.setText("");
                        numberText.setText("");
                    }

                }
            }

            @Override
            public void onError(VolleyError error, @Nullable LineChartListModel model) {

            }
        });

    }


    /**
     * Called on every non-empty load: it resets both axes, preselects the last row and attaches a
     * new marker bound to payOrders. The axis formatter reads the entries field at draw time, so
     * labels follow later refills of that list.
     */
    public void setupChart(int max) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.enableGridDashedLine(8f, 10000f, 0f);
        xAxis.setLabelCount(5, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                LogUtils.debug("value", "" + value);
                // The axis value is cast to int and wrapped by the entry count, so every label
                // maps to some row: with 30 entries, 31.0 gives index 1 and prints that row's
                // date.
                return "" + (entries.get((int) value % entries.size()).getData());
            }
        });
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.rgb(102, 102, 102));
        // A max of 0 gives the axis a top of 3, so a month of zero orders still has a visible
        // range; the minimum of -1 keeps points at 0 off the bottom edge.
        leftAxis.setAxisMaximum(max == 0 ? 3f : max);
        leftAxis.setAxisMinimum(-1f);
        leftAxis.setGranularityEnabled(true);
        if (payOrders != null) {
            // The last row is preselected: with 30 rows, index 29 is added and that row's date and
            // count fill the detail texts.
            selectedIndexes.add(payOrders.size() - 1);
            dateText.setText(payOrders.get(payOrders.size() - 1).getDate());
            numberText.setText("当日订单：" + payOrders.get(payOrders.size() - 1).getNumbers());
        }
        // The same list instance is passed on each time, so ChartSelection gets the current
        // selection after every change.
        ChartSelection.setSelectedIndexes(selectedIndexes);
        lineChart.getAxisRight().setEnabled(false);
        // A new marker is built on each call and given payOrders, the rows it can look up by
        // index.
        markerView = new MyMarkerView(context, R.layout.custom_marker_view);
        markerView.setChartView(lineChart); // For bounds control
        lineChart.setMarkerView(markerView, payOrders);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // The gesture callbacks only log; none of them changes the selection or the data.
        LogUtils.debug("lineChart.getX()", lineChart.getX());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me1, float dX, float dY) {
    }


    @Override
    public void onChartTranslate(MotionEvent me1, float dX, float dY) {
        LogUtils.debug("lineChart.getX()", lineChart.getX());
        LogUtils.debug("x轴DX平移距离", dX);
        LogUtils.debug("y轴DX平移距离", dY);
    }

    @Override
    public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + lineChart.getLowestVisibleX() + ", high: " + lineChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + lineChart.getXChartMin() + ", xmax: " + lineChart.getXChartMax() + ", ymin: " + lineChart.getYChartMin() + ", ymax: " + lineChart.getYChartMax());
        selectedIndexes.clear();
        // Because each entry's x is its row index, the tapped point's x indexes payOrders
        // directly: the third point has x 2.0 and shows payOrders.get(2). The selection is
        // replaced, not added to.
        selectedIndexes.add((int) e.getX());
        ChartSelection.setSelectedIndexes(selectedIndexes);
        if (payOrders != null) {
            dateText.setText(payOrders.get((int) e.getX()).getDate());
            numberText.setText("当日订单：" + payOrders.get((int) e.getX()).getNumbers());
        }
    }


    @Override
    public void onNothingSelected() {

    }

}
