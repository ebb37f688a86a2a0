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
import com.github.mikephil.charting.b.e;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.a;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.m;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.b;
import com.github.mikephil.charting.listener.c;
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

/**
 * Shows one month of daily order counts as a single line chart. Tapping a point shows that day's
 * date and count, and tapping the summary area opens the order list.
 */
public class DataOrderFragment extends BaseFragment implements b, c {

    private TextView dateTextTop;
    private TextView dateText;
    private TextView numberText;
    private TextView totalText;

    private LineCircleChart lineChart;
    private RelativeLayout layoutContainer;

    private TimePickerView timePicker;
    private List<LineChartListModel> payOrders;
    /**
     * Only the time picker sets this. Until a month is picked it stays null, and the request is
     * sent with null.
     */
    private String selectedDate;
    List<Integer> selectedIndexes = new ArrayList<>();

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
        lineChart.getDescription().g(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);

        lineChart.getLegend().g(false);
    }


    @Override
    protected void initListener() {
        // The header starts at the current month in the same yyyy-MM form the picker writes, but
        // selectedDate is not filled from it.
        dateTextTop.setText(DateUtils.getCurrentDate("yyyy-MM"));
        lineChart.setOnChartGestureListener(this);
        lineChart.setOnChartValueSelectedListener(this);
        dateTextTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timePicker is created in initTimePicker, which initData calls, so this click
                // relies on initData having run first.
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
        // onStart, onFinish and onError are empty, so a failed request leaves the previous chart
        // and texts as they were.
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
                    // Both lists are reused across loads. Clearing them first keeps old days and
                    // an old selection from mixing with the new month. The axis label formatter in
                    // setupChart also reads entries.
                    selectedIndexes.clear();
                    entries.clear();
                    totalText.setText("累计订单" + model.getTotal());
                    // With no pay_orders, only the total text changes. The chart and payOrders
                    // keep their state from the previous load.
                    if (model.getPay_orders() != null && model.getPay_orders().size() > 0) {
                        payOrders = model.getPay_orders();

                        for (int i = 0; i < model.getPay_orders().size(); i++) {
                            // Each point's x is its list position, so chart positions match
                            // payOrders indices. The day's date is attached to the entry as its
                            // third argument.
                            entries.add(new Entry(i, model.getPay_orders().get(i).getNumbers(), model.getPay_orders().get(i).getDate()));
                        }
                        // Once the chart holds a data set, later loads only swap its entries and
                        // keep the styling from the first build below.
                        if (lineChart.getData() != null && lineChart.getData().d() > 0) {
                            LineDataSet set1 = (LineDataSet) lineChart.getData().a(0);
                            set1.c(entries);
                            setupChart(model.getMax());
                            lineChart.getData().b();
                            lineChart.i();
                            lineChart.invalidate();
                        } else {
                            LineDataSet set1;
                            set1 = new LineDataSet(entries, null);
                            set1.g(Color.rgb(39, 162, 239));
                            set1.j(1.5f);
                            set1.b(Color.rgb(39, 162, 239));
                            set1.f(5f);
                            set1.g(false);
                            set1.l(Color.rgb(0, 255, 255));
                            set1.b(false);
                            set1.b(10f);
                            set1.h(Color.rgb(102, 102, 102));
                            set1.e(true);
                            set1.a(LineDataSet.Mode.LINEAR);
                            set1.a(YAxis.AxisDependency.LEFT);
                            set1.d(Color.rgb(39, 162, 239));
                            m data = new m(set1);
                            data.c(Color.WHITE);
                            data.b(9f);
                            data.a(false);
                            setupChart(model.getMax());
                            lineChart.setData(data);
                            lineChart.i();
                            lineChart.invalidate();
                        }
                    }

                }
            }

            @Override
            public void onError(VolleyError error, @Nullable LineChartListModel model) {

            }
        });

    }


    /**
     * Sets up the axes, the default selection and the marker. It runs on every successful load, in
     * both branches, so a new MyMarkerView is built each time.
     */
    public void setupChart(int max) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(true);
        xAxis.a(true);
        xAxis.h(true);
        xAxis.c(1f);
        xAxis.a(8f, 10000f, 0f);
        xAxis.a(5, false);
        xAxis.a(new e() {
            @Override
            public String a(float value, a axis) {
                LogUtils.debug("value", "" + value);
                // The axis value is cast to an index and wrapped by the entry count. With 5
                // entries, 7.0 is labelled from entry 2.
                return "" + (entries.get((int) value % entries.size()).k());
            }
        });
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.d(true);
        leftAxis.a(true);
        leftAxis.e(Color.rgb(102, 102, 102));
        // A max of 0 is replaced by 3f before it is passed on.
        leftAxis.f(max == 0 ? 3f : max);
        leftAxis.d(-1f);
        leftAxis.e(true);
        if (payOrders != null) {
            // onSuccess cleared selectedIndexes, so this leaves exactly one index, the last day:
            // 30 rows give index 29. Its date and count fill the detail texts.
            selectedIndexes.add(payOrders.size() - 1);
            dateText.setText(payOrders.get(payOrders.size() - 1).getDate());
            numberText.setText("当日订单：" + payOrders.get(payOrders.size() - 1).getNumbers());
        }
        ChartSelection.setSelectedIndexes(selectedIndexes);
        lineChart.getAxisRight().g(false);
        markerView = new MyMarkerView(context, R.layout.custom_marker_view);
        markerView.setChartView(lineChart); // For bounds control
        // The marker gets the same payOrders list the entries were built from.
        lineChart.setMarkerView(markerView, payOrders);
    }

    @Override
    public void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        LogUtils.debug("lineChart.getX()", lineChart.getX());
    }

    @Override
    public void b(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void a(MotionEvent me) {

    }

    @Override
    public void b(MotionEvent me) {

    }

    @Override
    public void c(MotionEvent me) {

    }

    @Override
    public void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void a(MotionEvent me1, float dX, float dY) {
    }


    @Override
    public void b(MotionEvent me1, float dX, float dY) {
        LogUtils.debug("lineChart.getX()", lineChart.getX());
        LogUtils.debug("x轴DX平移距离", dX);
        LogUtils.debug("y轴DX平移距离", dY);
    }

    @Override
    public void a(Entry e, com.github.mikephil.charting.c.d h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + lineChart.getLowestVisibleX() + ", high: " + lineChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + lineChart.getXChartMin() + ", xmax: " + lineChart.getXChartMax() + ", ymin: " + lineChart.getYChartMin() + ", ymax: " + lineChart.getYChartMax());
        selectedIndexes.clear();
        // The selected entry's position indexes payOrders directly, which holds the rows in the
        // same order the entries were built.
        selectedIndexes.add((int) e.l());
        ChartSelection.setSelectedIndexes(selectedIndexes);
        if (payOrders != null) {
            dateText.setText(payOrders.get((int) e.l()).getDate());
            numberText.setText("当日订单：" + payOrders.get((int) e.l()).getNumbers());
        }
    }


    @Override
    public void a() {

    }

}
