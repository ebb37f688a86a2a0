/*
 * Shows a gross-profit report: a header of summary figures above a list of rows, both filled from
 * one RequestApi.getProfitsReport call. The first load runs from initData before any date is
 * chosen, so both date strings it sends are still null. Tapping the date text opens the start
 * picker, and choosing a start date opens the end picker half a second later through the handler.
 * A valid end date then reloads the report for that range. The date strings are shared between the
 * picker callbacks and loadReport, which reads them only when it sends the request.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.ProfitsReportModel;
import com.garreria.zjrnewapp.supplier.adapter.ProfitsReportAdapter;
import com.garreria.zjrnewapp.utils.DateUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 毛利报表
 */

public class ProfitsReportActivity extends BaseActivity {

    private TitleView titleView;
    private ListView listView;
    private ProfitsReportAdapter adapter;

    private TextView timeText;
    private TextView moneyText;
    private TextView profitRateText;
    private TextView orderSaleText;
    private TextView outboundSaleText;
    private TextView differenceText;
    private TextView outboundCostText;

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * The chosen start date, kept so the end picker can reject an earlier end date.
     */
    private Date startDate;

    @Override
    protected void initParams() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_profits_report;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (ListView) findViewById(R.id.listview);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));

        // Inflated without a parent and added as a list header, so the summary figures scroll
        // together with the rows.
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_profits_report, null);
        timeText = (TextView) headerView.findViewById(R.id.tv_time);
        moneyText = (TextView) headerView.findViewById(R.id.tv_money);
        profitRateText = (TextView) headerView.findViewById(R.id.tv_profit);
        orderSaleText = (TextView) headerView.findViewById(R.id.tv1);
        outboundSaleText = (TextView) headerView.findViewById(R.id.tv2);
        differenceText = (TextView) headerView.findViewById(R.id.tv3);
        outboundCostText = (TextView) headerView.findViewById(R.id.tv4);

        listView.addHeaderView(headerView);
        adapter = new ProfitsReportAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker.show();
            }
        });
    }

    @Override
    protected void initData() {
        // Until a range is picked, the label shows today's date, even though the first request
        // carries no dates.
        timeText.setText(DateUtils.getCurrentDate("yyyy年MM月dd日"));
        initTimePickers();
        loadReport();
    }

    /**
     * Written only by the picker callbacks in the yyyy-MM-dd form; loadReport passes whatever they
     * hold, which is null before any choice.
     */
    private String startDateFormatted;
    private String endDateFormatted;
    /**
     * Kept so the end-date callback can build the combined label from the start text, a hyphen and
     * the end text.
     */
    private String startDisplay;

    private void initTimePickers() {
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTitle(getString(R.string.start_time));

        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
                // One string in yyyy-MM-dd form is sent with the request, and one with year, month
                // and day characters is shown on the label.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat displayFormatter = new SimpleDateFormat("yyyy年MM月dd日");
                startDateFormatted = formatter.format(date);
                startDisplay = displayFormatter.format(date);
                timeText.setText(startDisplay);

                // The handler answers message 66 by showing the end picker, so the end picker
                // opens only after a start date has been chosen and startDisplay has been set.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTitle(getString(R.string.end_time));

        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // An end date before the start date is refused with a toast. No request is made,
                // the label keeps only the start text, and the stored start string is set to
                // empty.
                if (startDate != null && date != null && date.before(startDate)) {
                    ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                    startDateFormatted = "";
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat displayFormatter = new SimpleDateFormat("yyyy年MM月dd日");
                    endDateFormatted = formatter.format(date);
                    timeText.setText(startDisplay + "-" + displayFormatter.format(date));

                    loadReport();
                }
            }
        });
    }

    /**
     * Only message 66 does anything here; any other message code is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    endTimePicker.show();
                    break;
            }
        }
    };

    private void loadReport() {
        // The loading indicator shown in onStart is hidden by onFinish, and also by onSuccess and
        // onError.
        RequestApi.getProfitsReport(context, startDateFormatted, endDateFormatted, new RequestCallback<ProfitsReportModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(ProfitsReportModel response) {
                hideLoading();
                if (response != null) {
                    // Outbound profit is shown through plain string concatenation, while the other
                    // money fields go through PriceUtils.formatPrice.
                    moneyText.setText(response.getOutbound_profits() + "");

                    profitRateText.setText("利润率 " + response.getProfits_rate());
                    orderSaleText.setText(PriceUtils.formatPrice(response.getOrder_sale()));
                    outboundSaleText.setText(PriceUtils.formatPrice(response.getOutbound_sale()));

                    // Order sales minus outbound sales. For example, 1200.5 minus 1000 gives
                    // 200.5, and the result is negative when outbound sales exceed order sales.
                    double differenceMoney = response.getOrder_sale() - response.getOutbound_sale();

                    differenceText.setText(PriceUtils.formatPrice(differenceMoney));
                    outboundCostText.setText(PriceUtils.formatPrice(response.getOutbound_cost()));

                    // Each load replaces all rows, since this screen has no paging. A null
                    // response leaves the header and the rows unchanged.
                    adapter.clear();
                    adapter.addAll(response.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable ProfitsReportModel response) {
                hideLoading();
            }
        });
    }
}
