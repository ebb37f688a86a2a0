/*
 * Lists receivables in a pull-to-refresh list with paged loading and an optional date-range
 * filter. Every load goes through loadList, which sends the current page from pageModel, the two
 * date strings and status. A refresh resets the page before loading, and load-more advances it
 * first. An accepted date range restarts the refresh, so a new filter always applies from the
 * first page. Tapping a row opens the supplier order detail for that row's order id.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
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
import com.garreria.zjrnewapp.model.ReceivableListModel;
import com.garreria.zjrnewapp.supplier.adapter.ReceivableAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 应收账款列表页面
 */

public class ReceivableListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Date strings in yyyy-MM-dd form, sent with every request. They stay null until a range is
     * picked, so the first load sends no dates.
     */
    private String startDateFormatted;
    private String endDate;
    /**
     * Never assigned in this class, so every request passes null for status.
     */
    private String status;
    private ReceivableAdapter adapter;
    /**
     * The shared page cursor. It is reset on refresh, advanced before load-more, moved back after
     * a failed request and updated from each response's page data.
     */
    PageModel pageModel = new PageModel();

    @Override
    protected void initParams() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_receivable_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        titleView.setRightImg(R.mipmap.date_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker.show();
            }
        });

        adapter = new ReceivableAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        adapter.setListener(new ReceivableAdapter.ReceivableClickListener() {
            @Override
            public void onItemClick(int position, String orderId) {
                // The order detail page opens only when ClickUtils.isFastDoubleClick() returns false.
                // The order id is passed under the key "order_id".
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle b = new Bundle();
                    b.putString("order_id", orderId);
                    IntentUtils.startActivityWithBundle(context, SupplierOrderDetailActivity.class, b);
                }
            }
        });
    }

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private Date selectedStartDate;

    @Override
    protected void initData() {
        initTimePickers();

        // Starts the first load through the refresh delegate rather than calling loadList
        // directly, so the page is reset and the refresh indicator is shown.
        refreshLayout.beginRefreshing();
    }

    /**
     * Choosing a start date stores it and schedules the end picker through message 66. Accepting
     * an end date reloads the list through refreshLayout.beginRefreshing().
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

                // The end picker opens half a second after this choice; nothing else in this class
                // shows it.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTitle(getString(R.string.end_time));

        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A refused end date shows a toast and triggers no reload. It also sets the start
                // string to empty, while the start Date is kept.
                if (selectedStartDate != null && date != null && date.before(selectedStartDate)) {
                    ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                    startDateFormatted = "";
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    endDate = formatter.format(date);
                    refreshLayout.beginRefreshing();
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

    private void loadList() {
        RequestApi.getReceivableList(context, pageModel.getCurrPage(), startDateFormatted, endDate, status,
                new RequestCallback<ReceivableListModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // onSuccess and onError also end refreshing, and both also end the
                        // load-more indicator.
                        refreshLayout.endRefreshing();
                    }

                    @Override
                    public void onSuccess(ReceivableListModel response) {
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                        // Runs before the page check below. When the page is 1, as after a
                        // refresh, the old rows are cleared; otherwise the new page is appended.
                        pageModel.update(response.getPage());

                        if (pageModel.getCurrPage() == 1) {
                            adapter.clear();
                        }

                        adapter.addAll(response.getList());
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable ReceivableListModel response) {
                        // Pairs with the increment() done before load-more, moving the page cursor
                        // back after a failed request.
                        pageModel.decrement();
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resetting before the load makes loadList send page 1, and the page-1 check in onSuccess
        // then clears the old rows.
        pageModel.resetPage();
        loadList();
    }

    /**
     * Once this is false, nothing in this class sets it back to true, so the no-more toast appears
     * at most once on this screen, even after later refreshes.
     */
    private boolean hasMore = true;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When increment() fails, the indicator is closed and the method returns hasMore. By then
        // hasMore is already false, so this branch always returns false; when increment()
        // succeeds, a load starts and the method returns true.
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
