/*
 * Lists the supplier's sales outbound orders, with paging, a date-range filter, a button to add an
 * order, and an edit mode for voiding or approving many orders at once. Choosing a start date
 * opens the end-date picker after a short delay through `handler`. A valid end date then refreshes
 * the list with both dates as filters. In edit mode a second bottom bar and adapter mode 1 let
 * rows be checked. `confirmOperation` then joins the checked ids and, after a confirm dialog,
 * sends a void or approve request followed by a refresh.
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
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.OrderOutBoundModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.OrderOutBoundAdapter;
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
 * 销售出库单（供货商）
 */
public class OrderOutBoundActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private OrderOutBoundAdapter adapter;
    PageModel page = new PageModel();
    private boolean hasMore = true;
    /**
     * Taken from the launching intent and forwarded unchanged to the add and detail screens.
     */
    private int orderType;
    /**
     * Flipped by both the edit and cancel buttons. It picks the visible bottom bar and the adapter
     * mode, and is forced back to false when the list comes back empty.
     */
    private boolean editMode;
    private TextView editText;
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;
    private TextView cancelText;
    private TextView voidText;
    private TextView approveText;
    /**
     * Set just before `confirmOperation`: 1 means void, 0 means approve.
     */
    private int operationType;

    @Override
    public void onEventReceived(String tag, Bundle bundle) {
        // Another screen reports a successful add with this tag, and the list reloads from page 1.
        if ("stock_begin_add_success".equals(tag)) {
            refreshLayout.beginRefreshing();
        }
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // `Bundle.getInt` returns 0 when the key is absent, so `orderType` stays 0 without
            // that extra.
            orderType = bundle.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_out_bound;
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
        // The date icon opens only the start picker. The end picker follows from the start
        // picker's listener.
        titleView.setRightImg(R.mipmap.date_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker.show();
            }
        });
        // Opens the add screen with no order id, only the order type.
        titleView.setRightImgNewWithListener(R.mipmap.add_jiajia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(context.getString(R.string.intent_key), orderType);
                IntentUtils.startActivityWithBundle(context, AddOrderOutBoundActivity.class, bundle);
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
        // An EmptyView is attached to the list, and the adapter is created here, after `initView`
        // has found the list view.
        adapter = new OrderOutBoundAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        adapter.setListener(new OrderOutBoundAdapter.OutBoundActionListener() {
            @Override
            public void onItemClick(int position, String id, String status, String status2) {
                if ("1".equals(status2)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), id);
                    bundle.putInt(context.getString(R.string.intent_key), orderType);
                    IntentUtils.startActivityWithBundle(context, OrderOutBoundDetailActivity.class, bundle);
                } else if ("1".equals(status)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), id);
                    bundle.putInt(context.getString(R.string.intent_key), orderType);
                    IntentUtils.startActivityWithBundle(context, AddOrderOutBoundActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), id);
                    bundle.putInt(context.getString(R.string.intent_key), orderType);
                    IntentUtils.startActivityWithBundle(context, OrderOutBoundDetailActivity.class, bundle);
                }
            }

            @Override
            public void onCheckChanged(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        titleView.setTitle("销售出库单列表");
        // The pickers are built here, before the refresh, and the date icon depends on
        // `startTimePicker` existing.
        initTimePickers();
        refreshLayout.beginRefreshing();
    }

    /**
     * Receives the delayed message posted by the start picker and answers it by showing the end
     * picker. Other message codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    endTimePicker.show();
                    break;
                default:
                    break;
            }
        }
    };

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Kept as a Date so the end date can be compared with it. The strings below are what the
     * request sends.
     */
    private Date startDate;

    /**
     * Both strings are null until chosen and hold `yyyy-MM-dd` text once set.
     */
    private String startTime;
    private String endTime;

    private void initTimePickers() {
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTitle(getString(R.string.start_time));
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                startTime = format.format(date);
                // Open the end time picker shortly after the start time is chosen
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTitle(getString(R.string.end_time));
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // `before` is strict, so an end date equal to the start passes. An earlier end
                // date clears `startTime`, keeps the old `endTime` and skips the refresh.
                if (startDate != null && date != null) {
                    if (date.before(startDate)) {
                        ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                        startTime = "";
                        return;
                    }
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                endTime = format.format(date);
                // The new range takes effect through the refresh path, which resets paging to page
                // 1.
                refreshLayout.beginRefreshing();
            }
        });
    }

    /**
     * Edit mode shows the second bar and puts the adapter in mode 1, and leaving it returns to
     * mode 0. Either way every check is cleared, so no selection survives a mode switch.
     */
    private void updateBottomBar() {
        if (editMode) {
            bottomLayout.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            adapter.setMode(1);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            adapter.setMode(0);
        }
        // 重置所有选项
        List<OrderOutBoundModel.ListBean> data = adapter.getData();
        if (data != null && data.size() > 0) {
            OrderOutBoundModel.ListBean bean;
            for (int i = 0; i < data.size(); i++) {
                bean = data.get(i);
                bean.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadListData() {
        // Null or empty `startTime` and `endTime` go straight into the request as the date filter.
        RequestApi.getOrderOutboundList(context, page.getCurrPage(), startTime, endTime, new RequestCallback<OrderOutBoundModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(OrderOutBoundModel result) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                page.update(result.getPage());
                if (page.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(result.getList());
                // With no rows there is nothing to select, so edit mode is left and the normal
                // bottom bar comes back.
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    // 退出编辑模式
                    editMode = false;
                    updateBottomBar();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable OrderOutBoundModel errorBean) {
                page.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page.resetPage();
        loadListData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // This works as in the finance screen. When `increment` reports no further page, the
        // method returns false and shows the no-more toast only the first time.
        if (!page.increment()) {
            refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadListData();
            return true;
        }
        return hasMore;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Edit and cancel both flip the mode, so either button toggles between the two bars.
            case R.id.tv_edit:
                editMode = !editMode;
                updateBottomBar();
                break;
            case R.id.tv_cancel:
                editMode = !editMode;
                updateBottomBar();
                break;
            case R.id.tv1:
                operationType = 1;
                confirmOperation();
                break;
            case R.id.tv2:
                operationType = 0;
                confirmOperation();
                break;

        }
    }

    /**
     * Collects the checked rows into one comma-separated id string. For example, checked ids 12
     * and 15 build "12,15,", which is trimmed to "12,15". An empty list or no checked row returns
     * without showing a dialog.
     */
    private void confirmOperation() {
        List<OrderOutBoundModel.ListBean> data = adapter.getData();
        String ids = "";
        if (data != null && data.size() > 0) {
            OrderOutBoundModel.ListBean bean;
            for (int i = 0; i < data.size(); i++) {
                bean = data.get(i);
                if (bean != null && bean.isChecked()) {
                    ids += (bean.getOrder_outbound_id() + ",");
                }
            }
            if (TextUtils.isEmpty(ids)) {
                return;
            }
            // Declared final so the dialog listeners below can capture it.
            final String toIds = ids.substring(0, ids.length() - 1);

            // The request is sent only when the user confirms. Dismissing the dialog leaves the
            // selection and edit mode as they were.
            if (operationType == 1) {
                DialogUtils.showConfirmDialog(context, "", "确定要作废选中销售出库单吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        voidOrders(toIds);
                    }
                });
            } else {
                DialogUtils.showConfirmDialog(context, "", "确定要审核通过选中销售出库单吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        approveOrders(toIds);
                    }
                });
            }
        }
    }

    /**
     * Sends the joined ids to the delete endpoint while a loading indicator shows. On success the
     * list reloads from page 1, which also rebuilds the adapter data.
     */
    private void voidOrders(String ids) {
        RequestApi.deleteOrderOutbound(context, ids, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorBean) {
                hideLoading();
            }
        });
    }

    /**
     * Works like `voidOrders` but calls the audit endpoint with the same joined ids.
     */
    private void approveOrders(String ids) {
        RequestApi.auditOrderOutbound(context, ids, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorBean) {
                hideLoading();
            }
        });
    }
}
