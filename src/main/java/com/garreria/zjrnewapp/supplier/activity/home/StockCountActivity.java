/*
 * Lists stock count sheets with paging, an optional date range and a batch mode for voiding or
 * approving the checked sheets. Refreshes reset pageModel and call loadStockCounts with startDate
 * and endDate. Refreshes are started by initData, by a completed date pick, by the add-success
 * event and after a successful batch action. Picking a start date opens the end-date picker
 * through the handler after a delay. isEditing swaps the two bottom bars and the adapter's mode,
 * and actionType tells confirmBatchAction which confirmation and request to use. The intent's mode
 * value is only forwarded to the add and detail screens.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StockCountListModel;
import com.garreria.zjrnewapp.supplier.adapter.StockCountAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 描述：库存盘点
 */

public class StockCountActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private StockCountAdapter adapter;
    PageModel pageModel = new PageModel();
    private boolean hasMore = true;
    /**
     * Defaults to 0 when no extras are present. It is forwarded under the same key to every screen
     * opened from here.
     */
    private int mode;
    /**
     * Both dates stay null until a range is picked and are sent as is in the list request.
     * startDate is reset to an empty string when the picked end is earlier than the start.
     */
    private String startDate;
    private String endDate;
    /**
     * Kept as a Date so the end picker can compare against it. The formatted string alone cannot
     * be compared that way.
     */
    private Date selectedStartDate;
    /**
     * The handler reads endTimePicker when the message runs, not when the handler is built, so the
     * picker only has to exist by then.
     */
    public Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 选完开始时间后弹出结束时间选择器
                case 66:
                    endTimePicker.show();
                    break;
            }
        }
    };
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private boolean isEditing;
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;
    private TextView editText;
    private TextView cancelText;
    private TextView voidText;
    private TextView approveText;
    private int actionType;

    @Override
    public void onEventReceived(String tag, Bundle data) {

        // Another screen reporting a new sheet with this tag reloads the list from page 1.
        if ("stock_begin_add_success".equals(tag)) {
            refreshLayout.beginRefreshing();
        }
    }

    @Override
    protected void initParams() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getInt(context.getString(R.string.intent_key));
        }
    }

    private void initTimePickers() {
        //时间选择器
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTitle(getString(R.string.start_time));
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override

            public void onTimeSelect(Date date) {
                // Stores the start both as a Date for the later comparison and as a yyyy-MM-dd
                // string for the request.
                selectedStartDate = date;
                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
                startDate = dateformat1.format(date);
                // Posts message 66 half a second later, so the end picker appears after the start
                // picker has had time to close.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });
        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTitle(getString(R.string.end_time));
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override

            public void onTimeSelect(Date date) {
                // The comparison runs only when a start date has been chosen. An end earlier than
                // the start shows a toast and sends nothing.
                if (selectedStartDate != null && date != null && date.before(selectedStartDate)) {
                    ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                    // Clears only the start string; endDate and selectedStartDate keep their old
                    // values, and no refresh follows.
                    startDate = "";
                } else {
                    SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
                    endDate = dateformat1.format(date);
                    // A valid range triggers a refresh, which resets to page 1 and sends both
                    // dates.
                    refreshLayout.beginRefreshing();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_inventory_loss;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        editText = (TextView) findViewById(R.id.tv_edit);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        voidText = (TextView) findViewById(R.id.tv1);
        approveText = (TextView) findViewById(R.id.tv2);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        bottomLayout2 = (LinearLayout) findViewById(R.id.ll_bottom_layout2);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        // The date icon only opens the start picker. The end picker is reached through the delayed
        // message after a start is chosen.
        titleView.setRightImg(R.mipmap.date_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker.show();
            }
        });
        titleView.setRightImgNewWithListener(R.mipmap.add_jiajia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(context.getString(R.string.intent_key), mode);
                IntentUtils.startActivityWithBundle(context, AddStockCountActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {

        editText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        voidText.setOnClickListener(this);
        approveText.setOnClickListener(this);

        refreshLayout.setDelegate(this);
        adapter = new StockCountAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        adapter.setListener(new StockCountAdapter.StockCountListener() {
            @Override
            public void onItemClick(int position, String id, String canEdit, String isAudit) {
                // isAudit is checked first, so an audited sheet always opens the read-only detail
                // screen. Only an unaudited sheet with canEdit "1" opens the add screen with its
                // id for editing. Every other case also falls back to the detail screen.
                if ("1".equals(isAudit)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), id);
                    bundle.putInt(context.getString(R.string.intent_key), mode);
                    IntentUtils.startActivityWithBundle(context, StockCountDetailActivity.class, bundle);
                } else if ("1".equals(canEdit)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), id);
                    bundle.putInt(context.getString(R.string.intent_key), mode);
                    IntentUtils.startActivityWithBundle(context, AddStockCountActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), id);
                    bundle.putInt(context.getString(R.string.intent_key), mode);
                    IntentUtils.startActivityWithBundle(context, StockCountDetailActivity.class, bundle);
                }
            }

            @Override
            public void onCheckChanged(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        titleView.setTitle("库存盘点单列表");
        // The pickers are built here, so the date icon listener set in initView relies on initData
        // having run before it is tapped.
        initTimePickers();
        refreshLayout.beginRefreshing();
    }

    /**
     * Applies isEditing to the UI. Edit mode shows the second bottom bar and adapter mode 1;
     * otherwise the first bar and mode 0 are shown. Every row is then unchecked, so a selection
     * never carries across a mode switch or into a later batch action.
     */
    private void refreshEditMode() {
        if (isEditing) {
            bottomLayout.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            adapter.setEditMode(1);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            adapter.setEditMode(0);
        }
        List<StockCountListModel.ListBean> dataList = adapter.getData();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }

    }

    private void loadStockCounts() {
        RequestApi.getStockCountList(context, pageModel.getCurrPage(), startDate, endDate, new RequestCallback<StockCountListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(StockCountListModel baseActModel) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The page number from the response decides the merge: page 1 replaces the rows
                // and later pages append.
                pageModel.update(baseActModel.getPage());
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(baseActModel.getList());
                // When the list comes back empty, edit mode is switched off so the batch bar is
                // not left showing over nothing.
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    isEditing = false;
                    refreshEditMode();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StockCountListModel baseActModel) {
                // Calls decrement(), the counterpart of the increment() made before a load-more
                // request, on any failed load.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadStockCounts();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // increment() returning false means no further page; the spinner is closed and hasMore,
        // which is never set back to true here, limits the toast to once.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadStockCounts();
            return true;
        }
        return hasMore;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Edit and cancel both flip isEditing, so each acts as a toggle rather than forcing a
            // fixed state.
            case R.id.tv_edit:
                isEditing = !isEditing;
                refreshEditMode();
                break;
            case R.id.tv_cancel:
                isEditing = !isEditing;
                refreshEditMode();
                break;
            // actionType 1 means void and 0 means approve. confirmBatchAction reads the field to
            // choose the dialog text and the request.
            case R.id.tv1:
                actionType = 1;
                confirmBatchAction();
                break;
            case R.id.tv2:
                actionType = 0;
                confirmBatchAction();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the checked rows and asks for confirmation before sending anything. With no rows or
     * nothing checked, no dialog is shown and no request is made.
     */
    private void confirmBatchAction() {
        String posIds = "";
        List<StockCountListModel.ListBean> dataList = adapter.getData();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                StockCountListModel.ListBean listBean = dataList.get(i);
                if (listBean != null && listBean.isChecked()) {
                    // Null rows are skipped. Each checked row adds its id and a comma, so checked
                    // ids 3 and 7 give "3,7,".
                    posIds += (listBean.getStock_id() + ",");
                }
            }
            if (!TextUtils.isEmpty(posIds)) {
                // Drops the trailing comma, turning "3,7," into "3,7". The empty check above
                // ensures there is at least one character to remove.
                final String ids = posIds.substring(0, posIds.length() - 1);

                if (actionType == 1) {
                    DialogUtils.showConfirmDialog(context, "", "确定要作废选中盘点单吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            voidStockCount(ids);
                        }
                    });
                } else {
                    DialogUtils.showConfirmDialog(context, "", "确定要审核通过选中盘点单吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {

                            approveStockCount(ids);
                        }
                    });
                }
            }
        }
    }


    /**
     * Sends the comma-joined ids to the delete request, with a loading indicator shown from start
     * to finish.
     */
    private void voidStockCount(String id) {
        RequestApi.deleteStockCount(context, id, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                hideLoading();
                // The refresh reloads from page 1. The new data runs through the empty-list check
                // that can leave edit mode.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel baseActModel) {
                hideLoading();
            }
        });
    }

    /**
     * Same flow as voidStockCount, but through the audit request. A success likewise reloads the
     * list from page 1.
     */
    private void approveStockCount(String id) {
        RequestApi.auditStockCount(context, id, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel baseActModel) {
                hideLoading();
            }
        });
    }
}
