/*
 * Fetches a month's daily sale, cost and profit amounts and draws them as three lines on one
 * chart. The monthly totals, and the values of one selected day, are shown above it. initData
 * builds the month picker and loads; a picked month is stored in selectedDate before loading
 * again. loadData resets the entry lists and row lists and fills each series on its own, with x as
 * the row index. It then refills or builds the three data sets and calls setupChart. The sale
 * series alone drives the x-axis labels, the preselected day, the date text and the marker, while
 * cost and profit only feed their own top texts.
 */
package com.garreria.zjrnewapp.supplier.fragment.datamanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.LineChartListModel;
import com.garreria.zjrnewapp.supplier.activity.home.ProfitsReportActivity;
import com.garreria.zjrnewapp.utils.DateUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.ChartSelection;
import com.garreria.zjrnewapp.view.LineCircleChart;
import com.garreria.zjrnewapp.view.MyMarkerView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataRevenueFragment extends BaseFragment implements OnChartValueSelectedListener {

    private TextView dateTextTop;
    private TextView dateText;
    /**
     * Values of the selected day, one per series; each is set to "0" when its series has no row
     * there.
     */
    private TextView saleTopText;
    private TextView costTopText;
    private TextView profitTopText;

    /**
     * Monthly totals from the response, formatted by PriceUtils.
     */
    private TextView summarySaleText;
    private TextView summaryCostText;
    private TextView summaryProfitText;
    private RelativeLayout layoutContainer;

    private LineCircleChart lineChart;

    private TimePickerView timePicker;
    /**
     * Month in yyyy-MM form from the picker; it stays null until one is picked and is passed to
     * the request as it is.
     */
    private String selectedDate;
    /**
     * Index of the highlighted day, shared with ChartSelection; after a load it holds the sale
     * series' last index, or nothing if sale is empty.
     */
    List<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Entries per series: x is the row index, y the amount, and data the date string; the x-axis
     * labels read saleEntries only.
     */
    private ArrayList<Entry> saleEntries = new ArrayList<>();
    private ArrayList<Entry> costEntries = new ArrayList<>();
    private ArrayList<Entry> profitEntries = new ArrayList<>();
    private MyMarkerView markerView;
    /**
     * Rows of each series from the last response; row i matches the entry at x = i in the entry
     * list of the same series.
     */
    private List<LineChartListModel> saleList = new ArrayList<>();
    private List<LineChartListModel> costList = new ArrayList<>();
    private List<LineChartListModel> profitList = new ArrayList<>();

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_data_revenue;
    }

    @Override
    protected void initView(Bundle bundle) {
        dateTextTop = (TextView) rootView.findViewById(R.id.tv_date_top);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        saleTopText = (TextView) rootView.findViewById(R.id.tv1_top);
        costTopText = (TextView) rootView.findViewById(R.id.tv2_top);
        profitTopText = (TextView) rootView.findViewById(R.id.tv3_top);
        summarySaleText = (TextView) rootView.findViewById(R.id.tv1);
        summaryCostText = (TextView) rootView.findViewById(R.id.tv2);
        summaryProfitText = (TextView) rootView.findViewById(R.id.tv3);
        layoutContainer = (RelativeLayout) rootView.findViewById(R.id.rl_layout);

        lineChart = (LineCircleChart) rootView.findViewById(R.id.chart1);
        lineChart.getDescription().setEnabled(false);
        // Only vertical scaling and double-tap zoom are off, so the chart can still be pinched
        // along x.
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.getLegend().setEnabled(false);
    }

    @Override
    protected void initListener() {
        // The header starts at the current month; loadData reads selectedDate, not this text.
        dateTextTop.setText(DateUtils.getCurrentDate("yyyy-MM"));
        lineChart.setOnChartValueSelectedListener(this);
        dateTextTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timePicker is created in initData, which must have run before the first click.
                timePicker.show();
            }
        });
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, ProfitsReportActivity.class);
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
                // Same yyyy-MM form as the header text set in initListener.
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
        RequestApi.getProfitsOutbound(context, selectedDate, new RequestCallback<LineChartListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(LineChartListModel model) {
                if (model != null) {

                    // Totals are written before any series is checked, so they update even when
                    // every series is empty.
                    summarySaleText.setText("累计金额：" + PriceUtils.formatPrice(model.getSummary_sale()));
                    summaryCostText.setText("累计成本：" + PriceUtils.formatPrice(model.getSummary_cost()));
                    summaryProfitText.setText("累计利润：" + PriceUtils.formatPrice(model.getSummary_profits()));
                    selectedIndexes.clear();
                    saleEntries.clear();
                    costEntries.clear();
                    profitEntries.clear();
                    // Fresh empty lists replace the fields instead of clearing them, so a series
                    // missing from this response shows as empty instead of keeping the previous
                    // month's rows, and no list taken from an earlier model is altered.
                    saleList = new ArrayList<>();
                    costList = new ArrayList<>();
                    profitList = new ArrayList<>();

                    // Each series is filled independently. A null or empty series leaves its
                    // entries and its list empty.
                    if (model.getSale() != null && model.getSale().size() > 0) {
                        saleList = model.getSale();

                        for (int i = 0; i < model.getSale().size(); i++) {
                            // The series are indexed separately, so the three lines line up by day
                            // only if the response lists the same days in the same order in each
                            // series: sale row 3 and cost row 3 both sit at x 3.
                            saleEntries.add(new Entry(i, model.getSale().get(i).getMoney(), model.getSale().get(i).getDate()));
                        }
                    }
                    if (model.getCost() != null && model.getCost().size() > 0) {
                        costList = model.getCost();

                        for (int i = 0; i < model.getCost().size(); i++) {
                            costEntries.add(new Entry(i, model.getCost().get(i).getMoney(), model.getCost().get(i).getDate()));
                        }
                    }
                    if (model.getProfits() != null && model.getProfits().size() > 0) {
                        profitList = model.getProfits();

                        for (int i = 0; i < model.getProfits().size(); i++) {
                            profitEntries.add(new Entry(i, model.getProfits().get(i).getMoney(), model.getProfits().get(i).getDate()));
                        }
                    }
                    // After the first load the chart holds the three sets built below, so indexes
                    // 1 and 2 are present; each set is refilled in place before the chart
                    // recomputes and redraws.
                    if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                        // Positions 0, 1 and 2 must follow the order in which set1, set2 and set3
                        // are passed to LineData below: sale, cost, profit.
                        LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                        LineDataSet set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
                        LineDataSet set3 = (LineDataSet) lineChart.getData().getDataSetByIndex(2);
                        set1.setValues(saleEntries);
                        set2.setValues(costEntries);
                        set3.setValues(profitEntries);
                        // setupChart runs before the notify calls, so its axis limits and
                        // preselection are in place for the redraw.
                        setupChart(model.getMax());
                        lineChart.getData().notifyDataChanged();
                        lineChart.notifyDataSetChanged();
                        lineChart.invalidate();
                    } else {
                        LineDataSet set1;
                        // First load: sale in red, cost in orange, profit in green, all on the
                        // left axis. Each set turns value labels on, but data.setDrawValues(false)
                        // below applies to all three sets, so no values are drawn.
                        set1 = new LineDataSet(saleEntries, "");
                        set1.setColor(Color.rgb(230, 46, 46));
                        set1.setLineWidth(1.5f);
                        set1.setCircleColor(Color.rgb(230, 46, 46));
                        set1.setCircleRadius(5f);
                        set1.setFillColor(Color.RED);
                        set1.setDrawValues(true);
                        set1.setValueTextSize(10f);
                        set1.setValueTextColor(Color.RED);
                        set1.setDrawCircles(true);
                        set1.setMode(LineDataSet.Mode.LINEAR);
                        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set1.setHighLightColor(Color.rgb(230, 46, 46));

                        LineDataSet set2;
                        set2 = new LineDataSet(costEntries, "");
                        set2.setColor(Color.rgb(240, 131, 0));
                        set2.setLineWidth(1.5f);
                        set2.setCircleColor(Color.rgb(240, 131, 0));
                        set2.setCircleRadius(5f);
                        set2.setFillColor(Color.rgb(255, 140, 0));
                        set2.setDrawValues(true);
                        set2.setValueTextSize(10f);
                        set2.setValueTextColor(Color.rgb(255, 140, 0));
                        set2.setDrawCircles(true);
                        set2.setMode(LineDataSet.Mode.LINEAR);
                        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set2.setHighLightColor(Color.rgb(240, 131, 0));

                        LineDataSet set3;
                        set3 = new LineDataSet(profitEntries, "");
                        set3.setColor(Color.rgb(66, 160, 48));
                        set3.setLineWidth(1.5f);
                        set3.setCircleColor(Color.rgb(66, 160, 48));
                        set3.setCircleRadius(5f);
                        set3.setFillColor(Color.rgb(124, 252, 0));
                        set3.setDrawValues(true);
                        set3.setValueTextSize(10f);
                        set3.setValueTextColor(Color.rgb(124, 252, 0));
                        set3.setDrawCircles(true);
                        set3.setMode(LineDataSet.Mode.LINEAR);
                        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set3.setHighLightColor(Color.rgb(66, 160, 48));

                        LineData data = new LineData(set1,set2,set3);
                        data.setValueTextColor(Color.WHITE);
                        data.setValueTextSize(9f);
                        data.setDrawValues(false);
                        // The axes are set up before setData, then the chart is told to recompute
                        // and redraw.
                        setupChart(model.getMax());
                        lineChart.setData(data);
                        lineChart.notifyDataSetChanged();
                        lineChart.invalidate();
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable LineChartListModel model) {

            }
        });

    }


    /**
     * Called on each load: it resets the axes, preselects the sale series' last day, fills the
     * three top texts from the last row of each series, and attaches a new marker bound to
     * saleList.
     */
    public void setupChart(int max) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.enableGridDashedLine(8f, 10000f, 0f);
        xAxis.setLabelCount(3);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                LogUtils.debug("value", "" + value);
                // Without this guard an empty sale series would make the modulo below divide by
                // zero and throw ArithmeticException.
                if (saleEntries.isEmpty()) {
                    return "";
                }
                // The value is cast to int and wrapped by the sale count: with 31 entries, 33.0
                // gives index 2 and prints that row's date.
                return "" + (saleEntries.get((int) value % saleEntries.size()).getData());
            }
        });
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.rgb(102, 102, 102));
        // One max from the response scales all three lines; 0 falls back to 3, and the minimum of
        // -1 keeps zero amounts off the bottom edge.
        leftAxis.setAxisMaximum(max == 0 ? 3f : max);
        leftAxis.setAxisMinimum(-1f);
        leftAxis.setGranularityEnabled(true);
        // Only the sale list sets the preselected index and the date text; if it is empty,
        // selectedIndexes stays empty and dateText keeps its previous value.
        if (saleList != null && !saleList.isEmpty()) {
            selectedIndexes.add(saleList.size() - 1);
            dateText.setText(saleList.get(saleList.size() - 1).getDate());
            // The top texts show the raw amount through string concatenation, unlike the totals,
            // which go through PriceUtils.
            saleTopText.setText(saleList.get(saleList.size() - 1).getMoney() + "");
        } else {
            saleTopText.setText("0");
        }
        if (costList != null && !costList.isEmpty()) {
            costTopText.setText(costList.get(costList.size() - 1).getMoney() + "");
        } else {
            costTopText.setText("0");
        }
        if (profitList != null && !profitList.isEmpty()) {
            profitTopText.setText(profitList.get(profitList.size() - 1).getMoney() + "");
        } else {
            profitTopText.setText("0");
        }


        // Passes the selection on to ChartSelection, even when it is empty.
        ChartSelection.setSelectedIndexes(selectedIndexes);

        lineChart.getAxisRight().setEnabled(false);
        markerView = new MyMarkerView(context, R.layout.custom_marker_view);
        markerView.setChartView(lineChart); // For bounds control
        // The marker is given saleList, so it only knows the sale rows.
        lineChart.setMarkerView(markerView, saleList);
    }


    @Override
    public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + lineChart.getLowestVisibleX() + ", high: " + lineChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + lineChart.getXChartMin() + ", xmax: " + lineChart.getXChartMax() + ", ymin: " + lineChart.getYChartMin() + ", ymax: " + lineChart.getYChartMax());
        selectedIndexes.clear();
        // All three entry lists use the row index as x, so the tapped x picks the same row in each
        // list: tapping x 4.0 on any line shows row 4 of sale, cost and profit.
        selectedIndexes.add((int) e.getX());
        ChartSelection.setSelectedIndexes(selectedIndexes);
        // The else branches apply if a list is null or has no row at this index. The fields start
        // as empty lists, and loadData only assigns non-null lists to them.
        if (saleList != null && (int) e.getX() < saleList.size()) {
            dateText.setText(saleList.get((int) e.getX()).getDate());
            saleTopText.setText(saleList.get((int) e.getX()).getMoney() + "");
        } else {
            // dateText is left unchanged when the sale series has no row at this index.
            saleTopText.setText("0");
        }
        if (costList != null && (int) e.getX() < costList.size()) {
            costTopText.setText(costList.get((int) e.getX()).getMoney() + "");
        } else {
            costTopText.setText("0");
        }
        if (profitList != null && (int) e.getX() < profitList.size()) {
            profitTopText.setText(profitList.get((int) e.getX()).getMoney() + "");
        } else {
            profitTopText.setText("0");
        }

    }


    @Override
    public void onNothingSelected() {

    }

}
