/*
 * Shows a paged list of stock-in orders whose kind comes from the intent's integer extra (0 or 1),
 * filtered by a date range picked through two chained pickers. Several things start a refresh: the
 * pull gesture, an accepted end date, the add-success event and a finished batch action. Each
 * refresh resets the shared PageModel and calls loadList, which sends the type, the page and both
 * date strings to RequestApi. Load-more advances the same PageModel and appends rows, and a failed
 * request steps the page back. Edit mode swaps the bottom bars and puts the adapter into check
 * mode, and the checked rows feed the void and stock-in requests, each behind a confirmation
 * dialog.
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
import com.garreria.zjrnewapp.model.BeginningInventoryListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.BeginningInventoryAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：期初入库/采购入库列表
 */
public class BeginningInventoryActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private TextView editButton;
    private TextView cancelButton;
    private TextView voidButton;//作废
    private TextView stockInButton;
    private LinearLayout bottomLayout;//正常列表页底部布局
    private LinearLayout bottomLayout2;//编辑模式下底部布局

    private BeginningInventoryAdapter adapter;
    /**
     * Shared by refresh and load-more. Refresh resets it, load-more increments it, and loadList
     * reads the current page from it and then overwrites it with the server's page info on
     * success.
     */
    PageModel pageModel = new PageModel();
    /**
     * 开始、结束日期选择器
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * yyyy-MM-dd strings sent with every list request. Both stay null until the pickers set them,
     * so the first load carries null for each.
     */
    private String startDateText;
    private String endDateText;
    /**
     * Kept as a Date only so the end picker can compare the chosen end against it.
     */
    private Date startDate;
    /**
     * When true, the second bottom bar is visible and the adapter is in select mode 1.
     * refreshEditState applies each change of this flag.
     */
    private boolean editMode;
    /**
     * Set in initParams and forwarded to every request and to each screen opened from here.
     */
    private int type;//0-期初入库 1-采购入库

    /**
     * Only message 66 is handled. The start picker posts it 500 ms after a pick, so the end picker
     * opens on its own once a start date is chosen.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 66:
                    endTimePicker.show();
                    break;
            }
        }
    };

    /******************* Begin 批量操作 *************************/
    private int actionType;//1-作废 其他-入库

    /******************* End 批量操作 *************************/

    @Override
    public void onEventReceived(String s, Bundle bundle) {
        // Only this exact event name starts a refresh, which reloads from page 1; other names are
        // ignored.
        if ("stock_begin_add_success".equals(s)) {
            refreshLayout.beginRefreshing();
        }
    }

    @Override
    protected void initParams() {
        // Extras are optional; without them type keeps its default of 0.
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            type = b.getInt(context.getString(R.string.intent_key));
        }
    }

    /**
     * 初始化日期选择器
     */
    private void initTimePickers() {
        /**
         * 开始日期选择器
         */
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTitle(getString(R.string.start_time));
        // Stores the start date both as a Date and as text, then schedules message 66. No list
        // load happens here; the reload waits until an end date is accepted.
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                startDateText = format.format(date);
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        /**
         * 结束日期选择器
         */
        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTitle(getString(R.string.end_time));
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //判断结束时间是否小于起始时间
                if (startDate != null && date != null && date.before(startDate)) {
                    ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                    startDateText = "";
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    endDateText = format.format(date);
                    refreshLayout.beginRefreshing();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_beginning_inventory;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        editButton = (TextView) findViewById(R.id.tv_edit);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        voidButton = (TextView) findViewById(R.id.tv1);
        stockInButton = (TextView) findViewById(R.id.tv2);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        bottomLayout2 = (LinearLayout) findViewById(R.id.ll_bottom_layout2);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        // The date icon starts the two-step range selection. startTimePicker is only assigned in
        // initTimePickers, which initData calls.
        titleView.setRightImg(R.mipmap.date_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker.show();
            }
        });
        // The add icon passes only the type and no order id, unlike the edit path in the item
        // listener, which also passes the purchase id.
        titleView.setRightImgNewWithListener(R.mipmap.add_jiajia,  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt(context.getString(R.string.intent_key), type);
                IntentUtils.startActivityWithBundle(context, AddBeginningInventoryActivity.class, b);
            }
        });
    }

    @Override
    protected void initListener() {
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        voidButton.setOnClickListener(this);
        stockInButton.setOnClickListener(this);
        refreshLayout.setDelegate(this);
        adapter = new BeginningInventoryAdapter(context);
        listView.setAdapter(adapter);

        new EmptyView(context).setListView(listView);
        adapter.setListener(new BeginningInventoryAdapter.OnInventoryItemListener() {
            @Override
            public void onItemClick(int position, String purchaseId, String status, String strSub5) {
                if ("1".equals(strSub5)) {
                    Bundle b = new Bundle();
                    b.putString(BeginningInventoryActivity.this.context.getString(R.string.intent_key_id), purchaseId);
                    b.putInt(context.getString(R.string.intent_key), type);
                    IntentUtils.startActivityWithBundle(BeginningInventoryActivity.this.context, BeginningInventoryDetailActivity.class, b);
                } else if ("1".equals(status) ) {//可编辑时跳到编辑界面
                    Bundle b = new Bundle();
                    b.putString(BeginningInventoryActivity.this.context.getString(R.string.intent_key_id), purchaseId);
                    b.putInt(context.getString(R.string.intent_key), type);
                    IntentUtils.startActivityWithBundle(BeginningInventoryActivity.this.context, AddBeginningInventoryActivity.class, b);
                } else {
                    Bundle b = new Bundle();
                    b.putString(BeginningInventoryActivity.this.context.getString(R.string.intent_key_id), purchaseId);
                    b.putInt(context.getString(R.string.intent_key), type);
                    IntentUtils.startActivityWithBundle(BeginningInventoryActivity.this.context, BeginningInventoryDetailActivity.class, b);
                }
            }

            @Override
            public void onCheckChanged(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // Only types 0 and 1 set a title; any other value leaves the title unchanged.
        if (type == 0) {
            titleView.setTitle("期初入库列表");
        } else if (type == 1) {
            titleView.setTitle("采购入库列表");
        }
        // The pickers are built before the first load. beginRefreshing makes BGARefreshLayout call
        // onBGARefreshLayoutBeginRefreshing, which issues the request.
        initTimePickers();
        refreshLayout.beginRefreshing();
    }

    /**
     * 根据编辑模式适配布局元素
     */
    private void refreshEditState() {
        // Select mode 1 turns on row checking and mode 0 turns it off; the bottom bars swap to
        // match.
        if (editMode) {
            bottomLayout.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            adapter.setSelectMode(1);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            adapter.setSelectMode(0);
        }
        // Every row is unchecked in both directions, so a batch action only sees rows checked
        // during the current edit session.
        List<BeginningInventoryListModel.ListBean> list = adapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载列表数据
     */
    private void loadList() {
        RequestApi.getBeginningInventoryList(context, type, pageModel.getCurrPage(), startDateText, endDateText, new RequestCallback<BeginningInventoryListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // onSuccess ends both indicators too, so the spinners stop whichever callback the
                // request path reaches.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(BeginningInventoryListModel beginningInventoryListModel) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                pageModel.update(beginningInventoryListModel.getPage());
                // A page-1 response replaces the adapter contents, and any later page is appended
                // to what is already shown.
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(beginningInventoryListModel.getList());
                // When the list ends up empty, edit mode is forced off and the normal bottom bar
                // comes back.
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    editMode = false;
                    refreshEditState();
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BeginningInventoryListModel beginningInventoryListModel) {
                // Undoes the increment made by load-more, so the failed page is requested again on
                // the next attempt.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Going back to the first page makes loadList clear the adapter before it adds the
        // results.
        pageModel.resetPage();
        loadList();
    }

    /**
     * Only limits the no-more toast to one showing. Once cleared it stays false for the life of
     * the activity.
     */
    private boolean canLoadMore = true;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When increment fails there is no further page. The indicator stops, the toast shows only
        // on the first such call, and false is returned every time because the flag is already
        // false by the return. On success the next page is requested and true is returned.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            if (canLoadMore) {
                canLoadMore = false;
                showToast(getString(R.string.no_more));
            }

        } else {
            loadList();
            return true;
        }
        return canLoadMore;
    }

    @Override
    public void onClick(View view) {
        // Edit and cancel both flip editMode and then call refreshEditState, which swaps the bars
        // and clears all checks.
        switch (view.getId()) {
            case R.id.tv_edit://进入编辑状态
                editMode = !editMode;
                refreshEditState();
                break;
            case R.id.tv_cancel://退出编辑状态
                editMode = !editMode;
                refreshEditState();
                break;
            case R.id.tv1://作废
                actionType = 1;
                handleBatchAction();
                break;
            case R.id.tv2://入库
                actionType = 0;
                handleBatchAction();
                break;
        }
    }

    private void handleBatchAction() {
        // Builds the ids from checked rows, skipping null rows. For example, checked ids 12 and 15
        // give "12,15," and then "12,15" once the trailing comma is cut. With nothing checked the
        // string stays empty, so no dialog opens and no request is sent.
        String ids = "";
        List<BeginningInventoryListModel.ListBean> list = adapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BeginningInventoryListModel.ListBean bean = list.get(i);
                if (bean != null && bean.isChecked()) {
                    ids += bean.getPurchase_id() + ",";
                }
            }
            if (!TextUtils.isEmpty(ids)) {
                ids = ids.substring(0, ids.length() - 1);
                // Copied into a final local so the anonymous confirm listeners can capture it.
                final String finalIds = ids;
                if (actionType == 1) {
                    DialogUtils.showConfirmDialog(context, "", "确定要作废选中入库单吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            voidBills(finalIds);
                        }
                    });
                } else {
                    DialogUtils.showConfirmDialog(context, "", "确定要入库选中商品吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            stockInGoods(finalIds);
                        }
                    });
                }
            }
        }
    }


    /**
     * 调用接口作废选中入库单
     */
    private void voidBills(String ids) {
        // Loading shows for the request. It is hidden in onSuccess and again in onFinish, and a
        // success triggers a full refresh from page 1.
        RequestApi.deleteInventoryOrder(context, type, ids, new RequestCallback<BaseActModel>() {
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
            public void onError(VolleyError volleyError, @Nullable BaseActModel baseActModel) {
                hideLoading();

            }
        });
    }

    /**
     * 调用接口入库选中商品
     */
    private void stockInGoods(String ids) {
        // Works like voidBills, but calls the audit endpoint; a success likewise refreshes the
        // list from page 1.
        RequestApi.auditInventoryOrder(context, type, ids, new RequestCallback<BaseActModel>() {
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
            public void onError(VolleyError volleyError, @Nullable BaseActModel baseActModel) {
                hideLoading();

            }
        });
    }
}
