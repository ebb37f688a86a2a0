/*
 * Shows one page of sales board rows for a chosen date range, with previous and next paging.
 * Picking a start date opens the end-date picker 500 ms later through a handler message, and a
 * valid end date resets to page 1 and reloads. loadBoardData sends page, startDate and endDate,
 * stores the returned paging info in pageModel and replaces the list contents. The up and down
 * buttons keep page between 1 and pageModel's total page count before reloading.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.SaleIndexBoardModel;
import com.garreria.zjrnewapp.supplier.adapter.SaleIndexBoardAdapter;
import com.garreria.zjrnewapp.utils.DateUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 销售看板
 */

public class SaleIndexBoardActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private LinearLayout llStartTime;
    private LinearLayout llEndTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvUp;
    private TextView tvDown;
    private ListView listView;
    private SaleIndexBoardAdapter adapter;

    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * Formatted yyyy-MM-dd choices from the two pickers, sent with every request; each stays null
     * until a date is picked in its picker.
     */
    private String startDate;
    private String endDate;

    /**
     * Raw start Date kept so the end picker can compare against it; while it is null the end-date
     * check is skipped.
     */
    private Date startDateValue;
    /**
     * 1-based page number sent by loadBoardData; only the up and down buttons change it, and a new
     * end date resets it to 1.
     */
    private int page = 1;
    /**
     * Holds paging info from the last successful response; the next button reads its total page
     * count.
     */
    PageModel pageModel = new PageModel();

    @Override
    protected void initParams() {

    }

    /**
     * Builds both pickers. Their listeners write into tvStartTime and tvEndTime, so those views
     * must already be found before a date is picked.
     */
    private void initTimePickers() {

        startPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startPicker.setTitle(getString(R.string.start_time));

        startPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                startDateValue = date;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                startDate = df.format(date);
                tvStartTime.setText(startDate);
                // The start choice does not reload by itself; it posts message 66 so the handler
                // opens the end picker 500 ms later, and the request only goes out once an end
                // date is accepted.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endPicker.setTitle(getString(R.string.end_time));
        endPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {

                // An end date earlier than the chosen start is rejected, e.g. start on the 10th
                // and end on the 9th shows a toast and leaves endDate and the list unchanged. With
                // no start picked, any end date is accepted.
                if (startDateValue != null && date != null && date.before(startDateValue)) {
                    ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                } else {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    endDate = df.format(date);
                    tvEndTime.setText(endDate);
                    // A new range is always shown from its first page.
                    page = 1;
                    loadBoardData();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sale_indexboard;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        llStartTime = (LinearLayout) findViewById(R.id.ll_start_time);
        llEndTime = (LinearLayout) findViewById(R.id.ll_end_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvUp = (TextView) findViewById(R.id.tv_up);
        tvDown = (TextView) findViewById(R.id.tv_down);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new SaleIndexBoardAdapter(context);
        listView.setAdapter(adapter);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }


    @Override
    protected void initListener() {
        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        tvDown.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvStartTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        tvEndTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        // Pickers are created before the first load, which goes out on page 1 with the date
        // strings not yet picked.
        initTimePickers();
        loadBoardData();
    }


    private void loadBoardData() {

        RequestApi.getSaleIndexBoard(context, page, startDate, endDate, new RequestCallback<SaleIndexBoardModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(SaleIndexBoardModel result) {

                if (result != null) {

                    // Paging info is stored before the rows are shown, so the next button checks
                    // against the latest total.
                    pageModel.update(result.getPage());

                    // Clearing before adding makes the list show only the current page instead of
                    // piling up pages.
                    adapter.clear();
                    adapter.addAll(result.getList());
                }
            }

            // Nothing is done on failure, and the list keeps its previous rows.
            @Override
            public void onError(VolleyError error, @Nullable SaleIndexBoardModel result) {

            }
        });


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_start_time:

                startPicker.show();

                break;


            case R.id.ll_end_time:

                endPicker.show();

                break;


            case R.id.tv_up:

                // Going back is allowed only above page 1; on page 1 a toast appears and no
                // request is sent.
                if (page > 1) {
                    page--;
                    loadBoardData();
                } else {
                    ToastUtils.showToast("没有上一页了");
                }

                break;


            case R.id.tv_down:

                // Going forward is allowed only while page is below the total; e.g. with 3 total
                // pages, page 3 shows a toast instead of loading.
                if (page < pageModel.getTotalPage()) {
                    page++;
                    loadBoardData();
                } else {
                    ToastUtils.showToast("没有下一页了");
                }

                break;
        }
    }

    /**
     * Receives the delayed message 66 posted by the start picker and opens the end picker; other
     * message codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    endPicker.show();
                    break;
            }
        }
    };
}
