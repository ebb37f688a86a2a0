/*
 * Lists sales return orders for a date range, with pull-to-refresh, page-by-page loading and a
 * batch edit mode. Every refresh goes through onBGARefreshLayoutBeginRefreshing, which resets
 * pageModel and calls loadList; loading more advances pageModel and appends, and a failed request
 * steps the page back. The title bar opens the date pickers, where a start pick leads to the end
 * picker through the handler and a valid end pick refreshes; a second icon opens
 * AddSaleReturnActivity. In edit mode rows can be checked, and the void or audit button joins the
 * checked ids, asks for confirmation and refreshes after the request succeeds.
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
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.SaleReturnListModel;
import com.garreria.zjrnewapp.supplier.adapter.SaleReturnListAdapter;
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
 * 销售退货单列表
 */

public class SaleReturnActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;

    /**
     * yyyy-MM-dd strings sent with each list request; each is null until its picker is used.
     */
    private String startDateStr;
    private String endDateStr;
    private SaleReturnListAdapter adapter;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    /**
     * Start Date kept only to compare with the end pick; while it is null any end date is
     * accepted.
     */
    private Date startDate;

    //编辑模式
    private boolean isEditMode;
    private LinearLayout llBottomLayout;
    private LinearLayout llBottomLayout2;
    private TextView tvEdit;
    private TextView tvCancel;
    private TextView tvVoid;  //作废
    private TextView tvAudit; //审核
    /**
     * Set by the button just before confirmBatchAction reads it to choose the dialog text and the
     * request.
     */
    private int actionType;   //0-审核 1-作废
    /**
     * Read from the intent in initParams and passed unchanged to every screen this list opens.
     */
    private int saleType;

    /**
     * Tracks the page for loadList: reset on refresh, advanced on load more and stepped back on
     * failure.
     */
    PageModel pageModel = new PageModel();

    @Override
    public void onEventReceived(String event, Bundle bundle) {

        // Reloads from page 1 when this event arrives, through the refresh delegate.
        if ("stock_begin_add_success".equals(event)) {
            //刷新列表
            refreshLayout.beginRefreshing();
        }
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // saleType stays 0 when there are no extras or the key is absent.
            saleType = bundle.getInt(context.getString(R.string.intent_key));
        }
    }

    private void initTimePickers() {

        startPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startPicker.setTitle(getString(R.string.start_time));

        startPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                startDateStr = df.format(date);
                // A start pick does not refresh; message 66 opens the end picker 500 ms later, so
                // the range is applied only once an end date is chosen.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endPicker.setTitle(getString(R.string.end_time));
        endPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {

                // An end date earlier than the start, e.g. start on the 10th and end on the 9th,
                // is rejected with a toast. startDateStr is cleared while startDate keeps the
                // earlier Date, and no refresh happens.
                if (startDate != null && date != null && date.before(startDate)) {
                    ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                    startDateStr = "";
                } else {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    endDateStr = df.format(date);
                    // The refresh reaches loadList through onBGARefreshLayoutBeginRefreshing,
                    // which first puts the page back to 1.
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
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvVoid = (TextView) findViewById(R.id.tv1);
        tvAudit = (TextView) findViewById(R.id.tv2);
        llBottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        llBottomLayout2 = (LinearLayout) findViewById(R.id.ll_bottom_layout2);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        // The first right icon starts the date flow at the start picker.
        titleView.setRightImg(R.mipmap.date_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //弹出时间选择
                startPicker.show();
            }
        });
        // The second right icon opens the add screen with only saleType and no id.
        titleView.setRightImgNewWithListener(R.mipmap.add_jiajia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putInt(context.getString(R.string.intent_key), saleType);
                IntentUtils.startActivityWithBundle(context, AddSaleReturnActivity.class, params);
            }
        });
    }

    @Override
    protected void initListener() {

        tvEdit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvVoid.setOnClickListener(this);
        tvAudit.setOnClickListener(this);

        refreshLayout.setDelegate(this);
        // The adapter is created here and not in initView, so updateEditMode and loadList depend
        // on this method having run first.
        adapter = new SaleReturnListAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        adapter.setListener(new SaleReturnListAdapter.OnSaleReturnListener() {

            @Override
            public void onCheck(int position) {

            }

            @Override
            public void onItemClick(int position, String returnId, String canEdit, String canView) {


                // canView takes priority over canEdit. Only a row whose canView is not "1" and
                // whose canEdit is "1" opens the add screen with its id; every other row opens the
                // detail screen. Each target gets returnId and saleType.
                if ("1".equals(canView)) {

                    Bundle params = new Bundle();
                    params.putString(context.getString(R.string.intent_key_id), returnId);
                    params.putInt(context.getString(R.string.intent_key), saleType);
                    IntentUtils.startActivityWithBundle(context, SaleReturnDetailActivity.class, params);
                } else if ("1".equals(canEdit)) {

                    Bundle params = new Bundle();
                    params.putString(context.getString(R.string.intent_key_id), returnId);
                    params.putInt(context.getString(R.string.intent_key), saleType);
                    IntentUtils.startActivityWithBundle(context, AddSaleReturnActivity.class, params);
                } else {

                    Bundle params = new Bundle();
                    params.putString(context.getString(R.string.intent_key_id), returnId);
                    params.putInt(context.getString(R.string.intent_key), saleType);
                    IntentUtils.startActivityWithBundle(context, SaleReturnDetailActivity.class, params);
                }
            }
        });
    }

    @Override
    protected void initData() {

        titleView.setTitle("退货单列表");

        initTimePickers();

        // The first load goes through the refresh delegate, so it asks for page 1 with the date
        // strings still unset.
        refreshLayout.beginRefreshing();
    }

    /**
     * Sets the bottom bar and the adapter mode to match isEditMode, with 1 for edit and 0 for
     * normal. It then unchecks every row and redraws, so checks from an earlier edit session are
     * not carried into the next batch action.
     */
    private void updateEditMode() {

        if (isEditMode) {

            llBottomLayout.setVisibility(View.GONE);
            llBottomLayout2.setVisibility(View.VISIBLE);
            adapter.setMode(1);
        } else {

            llBottomLayout.setVisibility(View.VISIBLE);
            llBottomLayout2.setVisibility(View.GONE);
            adapter.setMode(0);
        }

        //清除选择状态
        List<SaleReturnListModel.ListBean> data = adapter.getData();
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void loadList() {

        RequestApi.getSaleReturnList(context, pageModel.getCurrPage(), startDateStr, endDateStr, new RequestCallback<SaleReturnListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(SaleReturnListModel result) {

                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();

                // Paging is updated before the page-1 check: a refresh clears the list, while any
                // later page is appended to it.
                pageModel.update(result.getPage());
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(result.getList());

                // When the list ends up empty, edit mode is switched off so the batch buttons are
                // not left up with nothing to select.
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    isEditMode = false;
                    updateEditMode();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SaleReturnListModel result) {
                // Steps back the page that load more had advanced, so the next attempt asks for
                // the same page again.
                pageModel.decrement();

                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Every refresh starts from the first page, and loadList's success then clears the adapter
        // because the current page is 1.
        pageModel.resetPage();
        loadList();
    }

    private boolean canLoadMore = true;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // When no further page exists, the no-more toast is shown just once. canLoadMore is never
        // set back to true in this class, so later attempts stay silent.
        if (!pageModel.increment()) {

            // No request is made here, so the load-more indicator is stopped at once.
            refreshLayout.endLoadingMore();
            if (canLoadMore) {
                canLoadMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            // A next page exists: loadList fetches it and its success appends the rows, and true
            // is returned while it loads.
            loadList();
            return true;
        }

        // In this branch canLoadMore is false by now, cleared either just above or on an earlier
        // call, so false is returned.
        return canLoadMore;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_edit:

                // Edit and cancel both flip the mode, so each acts as a toggle.
                isEditMode = !isEditMode;
                updateEditMode();
                break;


            case R.id.tv_cancel:

                isEditMode = !isEditMode;
                updateEditMode();
                break;


            case R.id.tv1:

                // tv1 voids with actionType 1 and tv2 audits with actionType 0.
                actionType = 1;
                confirmBatchAction();
                break;


            case R.id.tv2:

                actionType = 0;
                confirmBatchAction();
                break;
        }
    }

    /**
     * Joins the ids of checked rows with commas, e.g. checked rows 12 and 15 give "12,15," and the
     * trailing comma is cut to "12,15". With no rows, or none checked, no dialog is shown. The
     * void or audit request goes out only when the user confirms the dialog.
     */
    private void confirmBatchAction() {


        String selectedIds = "";
        List<SaleReturnListModel.ListBean> data = adapter.getData();
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {

                SaleReturnListModel.ListBean model = data.get(i);
                if (model != null && model.isChecked()) {
                    selectedIds += model.getReturn_id() + ",";
                }
            }

            if (!TextUtils.isEmpty(selectedIds)) {

                // Declared final so the dialog listeners can capture it.
                final String ids = selectedIds.substring(0, selectedIds.length() - 1);


                if (actionType == 1) {
                    DialogUtils.showConfirmDialog(context, "", "确定要作废选中退货单吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {

                            voidReturnOrders(ids);
                        }
                    });
                } else {
                    DialogUtils.showConfirmDialog(context, "", "确定要审核通过选中退货单吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {

                            auditReturnOrders(ids);
                        }
                    });
                }
            }
        }
    }

    //批量作废
    private void voidReturnOrders(String selectedIds) {

        // Voids all joined ids in one request; on success the list refreshes from page 1.
        // hideLoading runs in onSuccess or onError as well as in onFinish.
        RequestApi.deleteSaleReturn(context, selectedIds, new RequestCallback<BaseActModel>() {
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
            public void onError(VolleyError error, @Nullable BaseActModel result) {

                hideLoading();
            }
        });
    }

    //批量审核
    private void auditReturnOrders(String selectedIds) {

        // Audits all joined ids in one request; on success the list refreshes from page 1 to show
        // the new states.
        RequestApi.auditSaleReturn(context, selectedIds, new RequestCallback<BaseActModel>() {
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
            public void onError(VolleyError error, @Nullable BaseActModel result) {

                hideLoading();
            }
        });
    }

    /**
     * Receives the start picker's delayed message 66 and opens the end picker; other codes are
     * ignored.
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
