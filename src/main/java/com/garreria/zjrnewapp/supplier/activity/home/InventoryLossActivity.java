/*
 * Lists inventory loss reports page by page, filtered by an optional start and end date, and lets
 * the user void or approve several at once. The refresh layout drives paging: a pull-to-refresh
 * resets the page counter and loadList replaces the rows, while load-more advances the counter and
 * appends rows. Picking a start date opens the end-date picker through the handler, and a valid
 * end date triggers a refresh. Edit mode swaps the bottom bars and enables row checkboxes.
 * confirmBatchAction joins the checked ids and sends them after a confirm dialog.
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
import com.garreria.zjrnewapp.model.InventoryLossListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.InventoryLossAdapter;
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

public class InventoryLossActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate{

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private InventoryLossAdapter adapter;

    /**
     * Tracks the current page; it is read when building each list request and updated from the
     * server's page info.
     */
    PageModel pageModel = new PageModel();
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    //起始时间
    private String startTime;
    //结束时间
    private String endTime;
    /**
     * Kept as a Date so the end-date picker can compare dates without parsing startTime back.
     */
    private Date startDate;

    //标记编辑模式
    private boolean editMode;

    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;
    private TextView editButton;
    private TextView cancelButton;
    private TextView voidButton;
    private TextView approveButton;

    //1 作废 0 审核通过
    private int action;

    /**
     * Message 66 opens the end-date picker, posted 500 ms after a start date is chosen, so the two
     * pickers are shown in turn.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66://选择起始时间后弹出结束时间选择
                    endTimePicker.show();
                    break;
            }
        }
    };

    /**
     * Taken from the intent and passed on unchanged to the add and detail screens.
     */
    private int type;

    @Override
    public void onEventReceived(String name, Bundle extras) {
        // Another screen posts this event after a report is added, and refreshing from page one
        // makes the new report appear.
        if("stock_begin_add_success".equals(name)){
            refreshLayout.beginRefreshing();
        }
    }

    @Override
    protected void initParams() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt(context.getString(R.string.intent_key));
        }
    }

    private void initTimePickers(){
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTitle(getString(R.string.start_time));
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                startTime = dateString;
                // The end picker opens by delayed message, not directly, and endTime is left as it
                // was until a valid end date is chosen.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTitle(getString(R.string.end_time));
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if(startDate != null && date != null){
                    // An end date before the start date is rejected. startTime is cleared, endTime
                    // keeps its old value, and the list is not refreshed. startDate is kept, so
                    // the next end date is still checked against it.
                    if(date.before(startDate)){
                        ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                        startTime = "";
                        return;
                    }
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                endTime = dateString;
                refreshLayout.beginRefreshing();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_inventory_loss;
    }

    @Override
    protected void initView() {
        this.titleView = (TitleView) this.findViewById(R.id.title_view);
        this.refreshLayout = (BGARefreshLayout)findViewById(R.id.refreshlayout);
        this.listView = (ListView)findViewById(R.id.listview);
        this.editButton = (TextView)findViewById(R.id.tv_edit);
        this.cancelButton = (TextView)findViewById(R.id.tv_cancel);
        this.voidButton = (TextView)findViewById(R.id.tv1);
        this.approveButton = (TextView)findViewById(R.id.tv2);
        this.bottomLayout = (LinearLayout)findViewById(R.id.ll_bottom_layout);
        this.bottomLayout2 = (LinearLayout)findViewById(R.id.ll_bottom_layout2);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        titleView.setRightImg(R.mipmap.date_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads startTimePicker when clicked, so initTimePickers must have run by then.
                startTimePicker.show();
            }
        });
        // The add button opens the add screen with no id, while a row click on an editable report
        // passes its id to the same screen.
        titleView.setRightImgNewWithListener(R.mipmap.add_jiajia, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt(context.getString(R.string.intent_key), type);
                IntentUtils.startActivityWithBundle(context, AddInventoryLossActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        this.editButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.voidButton.setOnClickListener(this);
        this.approveButton.setOnClickListener(this);

        refreshLayout.setDelegate(this);
        adapter = new InventoryLossAdapter(context);
        listView.setAdapter(adapter);
        new EmptyView(context).setListView(listView);
        adapter.setListener(new InventoryLossAdapter.InventoryLossListener() {
            @Override
            public void onCheckChanged(int position) {

            }

            @Override
            public void onLayoutClicked(int position, String loss_id, String can_update, String can_view) {
                // can_view is checked first: a report marked "1" there opens read-only even if
                // can_update is also "1". Only can_update "1" opens the edit screen, and any other
                // case falls back to the detail screen.
                if("1".equals(can_view)){//只能查看
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), loss_id);
                    bundle.putInt(context.getString(R.string.intent_key), type);
                    IntentUtils.startActivityWithBundle(context, InventoryLossDetailActivity.class, bundle);
                }else if("1".equals(can_update)){//可以修改
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), loss_id);
                    bundle.putInt(context.getString(R.string.intent_key), type);
                    IntentUtils.startActivityWithBundle(context, AddInventoryLossActivity.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), loss_id);
                    bundle.putInt(context.getString(R.string.intent_key), type);
                    IntentUtils.startActivityWithBundle(context, InventoryLossDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        titleView.setTitle("报损单列表");
        initTimePickers();
        refreshLayout.beginRefreshing();
    }

    /**
     * Clears every row's check on each toggle, so leaving and re-entering edit mode starts with
     * nothing selected.
     */
    private void updateEditMode(){
        if(editMode){
            bottomLayout.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            adapter.setEditMode(1);
        }else{
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            adapter.setEditMode(0);
        }

        List<InventoryLossListModel.ListBean> data = adapter.getData();
        if(data!= null && data.size() > 0){
            for(int i = 0; i < data.size(); i++){
                data.get(i).setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadList(){
        // Dates may be null or empty here when no range has been picked.
        RequestApi.getInventoryLossList(context, pageModel.getCurrPage(), startTime, endTime, new RequestCallback<InventoryLossListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(InventoryLossListModel model) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();

                // Page info from the response is applied first, so the page-1 check below sees the
                // server's current page.
                pageModel.update(model.getPage());
                // Page 1 means a refresh, so old rows are dropped before new ones are appended.
                // Later pages only append.
                if(pageModel.getCurrPage() == 1){
                    adapter.clear();
                }
                adapter.addAll(model.getList());
                //数据全部删除后，默认回到非选择模式
                if(adapter.getData()== null || adapter.getData().size() <= 0){
                    editMode = false;
                    updateEditMode();
                }
            }

            @Override
            public void onError(VolleyError e, @Nullable InventoryLossListModel model) {
                // Steps the page counter back after a failed request.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A refresh always starts again from the first page.
        pageModel.resetPage();
        loadList();
    }

    private boolean canLoadMore = true;
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // increment returns false when no further page can be requested. The toast shows only the
        // first time, because canLoadMore is never set back to true in this class. For example,
        // the first end of list sets the flag false, toasts, and returns false. Each later end of
        // list returns false silently.
        if(!pageModel.increment()){
            refreshLayout.endLoadingMore();

            if (canLoadMore) {
                canLoadMore = false;
                showToast(getString(R.string.no_more));
            }
        }else {
            loadList();
            // Returning true tells the layout a load is in progress. loadList ends it in onFinish,
            // onSuccess or onError.
            return true;
        }

        return canLoadMore;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_edit://编辑状态
                editMode = !editMode;//反向
                updateEditMode();
                break;
            case R.id.tv_cancel://取消编辑
                editMode = !editMode;//反向
                updateEditMode();
                break;
            case R.id.tv1://作废
                // action is read later by confirmBatchAction to choose between voiding (1) and
                // approving (0).
                action = 1;
                confirmBatchAction();
                break;
            case R.id.tv2://审核通过
                action = 0;
                confirmBatchAction();
                break;
        }
    }

    /**
     * Joins the ids of checked rows with commas, then asks for confirmation. For example, checked
     * ids 12 and 15 give "12,15," and the trailing comma is cut to "12,15". With no rows or
     * nothing checked, it returns without any dialog.
     */
    private void confirmBatchAction(){
        String lossIds = "";
        List<InventoryLossListModel.ListBean> data = adapter.getData();
        if(data == null || data.size() <= 0){
            return;
        }
        for(int i = 0; i < data.size(); i++){
            InventoryLossListModel.ListBean model = data.get(i);
            if(model != null && model.isChecked()){
                lossIds = lossIds + model.getLoss_id() + ",";
            }
        }
        if(TextUtils.isEmpty(lossIds)){
            return;
        }
        // ids is final so the dialog listeners can capture it.
        final String ids = lossIds.substring(0, lossIds.length() - 1);


        if(action == 1){
            DialogUtils.showConfirmDialog(context, "", "确定要作废选中报损单吗?", "", null, "", new AppDialog.ConfirmListener() {
                @Override
                public void onConfirm(AppDialog dialog) {
                    voidLossReports(ids);
                }
            });
        }else{
            DialogUtils.showConfirmDialog(context, "", "确定要审核通过选中报损单吗?", "", null, "", new AppDialog.ConfirmListener() {
                @Override
                public void onConfirm(AppDialog dialog) {
                    approveLossReports(ids);
                }
            });
        }

    }

    /**
     * Voids the given reports through deleteInventoryLoss with a loading indicator. On success the
     * list is refreshed from page one.
     */
    private void voidLossReports(String ids){
        RequestApi.deleteInventoryLoss(context, ids, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                hideLoading();

                // The refresh reloads page one, and onSuccess leaves edit mode if no rows come
                // back.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError e, @Nullable BaseActModel model) {
                hideLoading();
            }
        });
    }

    /**
     * Approves the given reports through auditInventoryLoss. It mirrors voidLossReports,
     * refreshing the list on success.
     */
    private void approveLossReports(String ids){
        RequestApi.auditInventoryLoss(context, ids, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                hideLoading();

                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError e, @Nullable BaseActModel model) {
                hideLoading();
            }
        });
    }
}
