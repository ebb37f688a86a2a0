/*
 * Lists received payments using the same paged pull-to-refresh and date-range flow as the
 * receivables screen. It reuses the receivables layout and sets its own title in code. Loads go
 * through loadList with the page from pageModel, the date strings and status. Refresh resets the
 * page, and load-more advances it. Row taps reach an empty listener, so nothing opens from a row.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.ReceivedListModel;
import com.garreria.zjrnewapp.supplier.adapter.ReceivableAdapter;
import com.garreria.zjrnewapp.supplier.adapter.ReceivedListAdapter;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 已收欠款列表页面
 */

public class ReceivedListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Date strings in yyyy-MM-dd form, set by the pickers and still null on the first load.
     */
    private String startDateFormatted;
    private String endDate;
    /**
     * Never assigned in this class, so getReceivedList always receives null for status.
     */
    private String status;
    private ReceivedListAdapter adapter;
    /**
     * Page cursor, reset on refresh, advanced on load-more, moved back on error and updated from
     * each response.
     */
    PageModel pageModel = new PageModel();

    @Override
    protected void initParams() {
    }

    @Override
    protected int getLayoutId() {
        // The same layout as the receivables list, so the view ids looked up below must exist in
        // it.
        return R.layout.act_receivable_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);

        titleView.setTitle("已收欠款");
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        titleView.setRightImg(R.mipmap.date_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker.show();
            }
        });

        adapter = new ReceivedListAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        // The adapter takes the receivables click-listener type; this implementation ignores every
        // tap.
        adapter.setListener(new ReceivableAdapter.ReceivableClickListener() {
            @Override
            public void onItemClick(int position, String toString) {
            }
        });
    }

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private Date selectedStartDate;

    @Override
    protected void initData() {
        initTimePickers();

        // The first load goes through the refresh delegate, which resets the page before calling
        // loadList.
        refreshLayout.beginRefreshing();
    }

    /**
     * Works the same way as the receivables screen. A start date schedules the end picker through
     * message 66, and a valid end date reloads through refreshLayout.beginRefreshing().
     */
    private void initTimePickers() {
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTitle(getString(R.string.start_time));

        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                selectedStartDate = date;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                startDateFormatted = formatter.format(date);

                // The handler answers code 66 by opening the end picker half a second later; no
                // other code path shows it.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTitle(getString(R.string.end_time));

        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (selectedStartDate != null && date != null && date.before(selectedStartDate)) {
                    ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                    // When the end date is earlier than the start date, a toast is shown, no
                    // reload happens and the start string becomes empty.
                    startDateFormatted = "";
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    endDate = formatter.format(date);
                    refreshLayout.beginRefreshing();
                }
            }
        });
    }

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

    private void loadList() {
        RequestApi.getReceivedList(context, pageModel.getCurrPage(), startDateFormatted, endDate, status,
                new RequestCallback<ReceivedListModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.endRefreshing();
                    }

                    @Override
                    public void onSuccess(ReceivedListModel response) {
                        // Both indicators are closed, because this request may have come from
                        // either a refresh or a load-more.
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                        pageModel.update(response.getPage());

                        // Page 1 means a fresh load, so the old rows are dropped before adding;
                        // later pages are appended.
                        if (pageModel.getCurrPage() == 1) {
                            adapter.clear();
                        }

                        adapter.addAll(response.getList());
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable ReceivedListModel response) {
                        // Undoes the page advance made in onBGARefreshLayoutBeginLoadingMore after
                        // a failed request.
                        pageModel.decrement();
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        pageModel.resetPage();
        loadList();
    }

    /**
     * Once false, it is never set back to true here, so the no-more toast is shown at most once.
     */
    private boolean hasMore = true;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // A failed increment() closes the indicator and returns false, because hasMore is false by
        // the time it is returned. A successful one starts a load and returns true.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadList();
            return true;
        }
        return hasMore;
    }

}
