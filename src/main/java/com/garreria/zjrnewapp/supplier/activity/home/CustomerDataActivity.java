/*
 * Shows one customer's profile to a supplier, lets the supplier edit the customer's remark, credit
 * amount, deferred-payment switch and purchase status, and lists that customer's orders by tab
 * with pull-to-refresh and paging. initParams reads relevance_id, and initData highlights the
 * first tab and requests the customer info. When that request succeeds, it stores buyerId and
 * starts a refresh; the refresh delegate resets paging and fetches orders filtered by buyerId,
 * tabType, filter and searchKey. Edits are staged in fields and sent together by saveCustomer,
 * whose success reloads the customer info and so the orders as well. Order actions from the
 * adapter ask for confirmation, call the API and, on success, trigger the same refresh.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CustomerDataModel;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.SupplierOrderListAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.List;

/**
 * 客户资料
 */
public class CustomerDataActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Override
    protected void initParams() {
        // relevance_id is the only extra read here; without it relevanceId stays null and is
        // passed as-is to getCustomerInfo and editCustomer.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            relevanceId=bundle.getString("relevance_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_customer_data;
    }

    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private SupplierOrderListAdapter orderAdapter;

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        // All profile widgets live in this header, inflated without a parent, so they scroll
        // together with the order list.
        View headview = LayoutInflater.from(context).inflate(R.layout.head_act_customer_data, null);
        gradeImage=(ImageView)headview.findViewById(R.id.iv_grade);
        gradeText=(TextView)headview.findViewById(R.id.tv_grade);
        headImage=(ImageView)headview.findViewById(R.id.img);
        remarkText=(TextView)headview.findViewById(R.id.tv_remark);
        remarkRightText=(TextView)headview.findViewById(R.id.tv_remark_right);
        nameText=(TextView)headview.findViewById(R.id.tv_name);
        phoneText=(TextView)headview.findViewById(R.id.tv_phone);
        addressText=(TextView)headview.findViewById(R.id.tv_address);
        attributionText=(TextView)headview.findViewById(R.id.tv_attribution);
        consumeText=(TextView)headview.findViewById(R.id.tv_consume);
        debtText=(TextView)headview.findViewById(R.id.tv_debt);
        payLaterGroup=(RadioGroup)headview.findViewById(R.id.radiogroup);
        statusGroup=(RadioGroup)headview.findViewById(R.id.radiogroup2);
        payLaterOpenBtn=(RadioButton)headview.findViewById(R.id.rb1);
        payLaterCloseBtn=(RadioButton)headview.findViewById(R.id.rb2);
        enableBtn=(RadioButton)headview.findViewById(R.id.rb3);
        disableBtn=(RadioButton)headview.findViewById(R.id.rb4);
        tab1Text = (TextView) headview.findViewById(R.id.tv1);
        tab2Text = (TextView) headview.findViewById(R.id.tv2);
        tab3Text = (TextView) headview.findViewById(R.id.tv3);
        tab4Text = (TextView) headview.findViewById(R.id.tv4);
        moneyText = (TextView) headview.findViewById(R.id.tv_money);
        creditText=(TextView)headview.findViewById(R.id.tv_credit);
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        listView.addHeaderView(headview);
        // initListener dereferences this adapter and the header widgets found above, so it relies
        // on initView having run first.
        orderAdapter = new SupplierOrderListAdapter(context);
        listView.setAdapter(orderAdapter);
    }

    /**
     * relevanceId identifies the customer record for info and edit requests; buyerId is filled
     * only from the info response and scopes the order list.
     */
    private String relevanceId;
    private String buyerId;
    private ImageView headImage;
    private TextView remarkText;
    private TextView remarkRightText;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView debtText;
    private TextView consumeText;
    private TextView attributionText;
    private ImageView gradeImage;
    private TextView gradeText;
    private TextView moneyText;
    private TextView creditText;
    private RadioGroup payLaterGroup;
    private RadioGroup statusGroup;
    private RadioButton payLaterOpenBtn;
    private RadioButton payLaterCloseBtn;
    private RadioButton enableBtn;
    private RadioButton disableBtn;

    /**
     * nickname holds the remark text (from getRemark and from the remark dialog), statusValue and
     * payLaterValue hold the radio selections, and creditLine holds the amount; saveCustomer sends
     * all four. customerStatus and payLaterStatus keep the server values from the last load and
     * decide whether a radio tap changed anything.
     */
    private String nickname;
    private String statusValue;
    private String payLaterValue;
    private String creditLine;
    private String customerStatus;
    private String payLaterStatus;
    /**
     * One AppDialog instance is reused for both the remark and credit input prompts.
     */
    private AppDialog dialog;

    @Override
    protected void initListener() {
        dialog=new AppDialog(context);
        refreshLayout.setDelegate(this);
        remarkRightText.setOnClickListener(this);
        payLaterOpenBtn.setOnClickListener(this);
        payLaterCloseBtn.setOnClickListener(this);
        enableBtn.setOnClickListener(this);
        disableBtn.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        tab4Text.setOnClickListener(this);
        moneyText.setOnClickListener(this);
        creditText.setOnClickListener(this);
        // The group listener fires on user taps and on the check() calls in loadCustomerInfo, so
        // payLaterValue follows the server state after each load without a dialog; onClick fires
        // only for user taps. A checkedId of -1 from clearing leaves the value unchanged.
        payLaterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.rb1:
                        payLaterValue="1";
                        break;
                    case R.id.rb2:
                        payLaterValue="0";
                        break;
                }
            }
        });

        // Maps rb3 to "4" and rb4 to "1", mirroring the server status that loadCustomerInfo reads
        // back into this group.
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.rb3:
                        statusValue="4";
                        break;
                    case R.id.rb4:
                        statusValue="1";
                        break;
                }
            }
        });


        // Each action is guarded by isFastDoubleClick so quick repeated taps do not open several
        // detail screens or confirmation dialogs.
        orderAdapter.setListener(new SupplierOrderListAdapter.OrderActionListener() {
            @Override
            public void onOrderClick(String orderId) {
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId);
                    IntentUtils.startActivityWithBundle(context, SupplierOrderDetailActivity.class, bundle);
                }
            }

            @Override
            public void onFirstActionClick(final String orderId) {
                if (!ClickUtils.isFastDoubleClick()) {
                    // After confirmation the order goes to shipOrder with status "2"; the list
                    // refreshes only if that request succeeds.
                    DialogUtils.showConfirmDialog(context, "", "确定该订单发货了吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            shipOrder(orderId, "2");
                        }
                    });
                }
            }

            @Override
            public void onSecondActionClick(final String orderId) {
                if (!ClickUtils.isFastDoubleClick()) {
                    DialogUtils.showConfirmDialog(context, "", "确定同意退款吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            refundOrder(orderId);
                        }
                    });
                }
            }

            @Override
            public void onThirdActionClick(final String orderId) {
                if (!ClickUtils.isFastDoubleClick()) {
                    DialogUtils.showConfirmDialog(context, "", "确定需要自家人介入吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            applyPersonalDelivery(orderId);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Orders are not requested here directly, because buyerId is unknown until the customer
        // info returns.
        refreshTabs();
        loadCustomerInfo();
    }

    /**
     * status is passed straight through to editOrderStatus; the only caller passes "2". The empty
     * onError means a failure leaves the list unchanged and shows nothing.
     */
    private void shipOrder(String orderId, String status) {
        RequestApi.editOrderStatus(context, orderId, status, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                // beginRefreshing goes through onBGARefreshLayoutBeginRefreshing, which resets to
                // page 1 and refetches, so the changed order shows its new state.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {

            }
        });
    }



    /**
     * Same pattern as shipOrder: one request, and on success a full refresh of the order list.
     */
    private void refundOrder(String orderId) {
        RequestApi.agreeRefund(context, orderId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel baseActModel) {

            }
        });
    }

    /**
     * Sends the intervention request for the order; like the other order actions, it only
     * refreshes the list on success.
     */
    private void applyPersonalDelivery(String orderId) {
        RequestApi.applyIntervention(context, orderId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                refreshLayout.beginRefreshing();

            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel baseActModel) {

            }
        });
    }


    /**
     * Fills the header from the server; onError does nothing, so the header keeps whatever it
     * showed before.
     */
    private void loadCustomerInfo(){
        RequestApi.getCustomerInfo(context, relevanceId, new RequestCallback<CustomerDataModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CustomerDataModel customerDataModel) {
                if (customerDataModel != null) {
                    final CustomerDataModel.CustomerInfoBean customerInfo = customerDataModel.getCustomer_info();
                    if (customerInfo != null) {
                        buyerId=customerInfo.getBuyer_id();
                        // The refresh starts only after buyerId is set, so the first order request
                        // is scoped to this buyer; it reruns after every successful save too.
                        refreshLayout.beginRefreshing();
                        ImageLoader2.displayImage(customerInfo.getHead_img(),headImage,context);
                        creditLine=customerInfo.getCredit_line();
                        // Overwrites creditLine with the server value, discarding any amount typed
                        // into the credit dialog but not yet sent.
                        moneyText.setText(creditLine);
                        remarkText.setText(customerInfo.getRemark());
                        // nickname takes the remark, not the nickname, so a save that does not
                        // touch the remark resends the current one.
                        nickname=customerInfo.getRemark();
                        gradeImage.setImageResource(R.mipmap.icon_grade);
                        gradeText.setText(customerInfo.getRank_name());
                        nameText.setText("名称："+customerInfo.getNickname());
                        phoneText.setText("手机："+customerInfo.getMobile());
                        // The three region parts are joined with no separator; a null part appears
                        // as "null" through string concatenation.
                        addressText.setText("地址："+customerInfo.getProvince_name()+customerInfo.getCity_name()+customerInfo.getArea_name());
                        attributionText.setText("归属："+customerInfo.getAffiliation());
                        consumeText.setText("消费："+ PriceUtils.formatPrice(customerInfo.getDeal_money()));
                        debtText.setText("欠款："+PriceUtils.formatPrice(customerInfo.getArear_money()));
                        customerStatus = customerInfo.getStatus();
                        payLaterStatus = customerInfo.getIs_paylater();
                        // Status "1" checks rb4, and any other value, including null, checks rb3;
                        // is_paylater "1" checks rb1, otherwise rb2. These checks fire the group
                        // listeners, e.g. status "1" checks rb4 and sets statusValue to "1".
                        if ("1".equals(customerInfo.getStatus())){
                            statusGroup.check(R.id.rb4);
                        } else {
                            statusGroup.check(R.id.rb3);
                        }
                        if ("1".equals(customerInfo.getIs_paylater())){
                            payLaterGroup.check(R.id.rb1);
                        } else {
                            payLaterGroup.check(R.id.rb2);
                        }
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable CustomerDataModel customerDataModel) {

            }
        });
    }

    private void saveCustomer(){
        // All four staged values go out at once, so an unsent amount typed in the credit dialog is
        // also sent when a radio change is confirmed.
        RequestApi.editCustomer(context, relevanceId, nickname, statusValue, payLaterValue, creditLine, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                // Reloading refreshes customerStatus and payLaterStatus, so later radio taps
                // compare against the saved state.
                loadCustomerInfo();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel baseActModel) {

            }
        });
    }

    private TitleView titleView;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private TextView tab4Text;

    /**
     * tabType is "1", "2", "4" or "11" for tv1 to tv4; filter is "1" only for tv4, and searchKey
     * is always "" in this class.
     */
    private String tabType = "1";
    /**
     * Holds the current page: resetPage on refresh, increment on load-more, update from each
     * response and decrement on error.
     */
    PageModel pageModel = new PageModel();
    private String searchKey = "";
    private String filter = "";

    private List<OrderModel.ListBean> orderList;

    private void loadOrderList() {
        RequestApi.getOrderList(context, pageModel.getCurrPage(), tabType, buyerId, filter, searchKey, new RequestCallback<OrderModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // The indicators are also stopped in onSuccess and onError, so they end whichever
                // callbacks the request layer invokes.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(OrderModel orderModel) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (orderModel != null) {
                    // The page info is updated before the page check. A refresh asks for page 1,
                    // so the adapter is cleared and refilled; a load-more at page 2 appends to the
                    // rows already shown.
                    pageModel.update(orderModel.getPage());
                    orderList = orderModel.getOrder_list();
                    if (pageModel.getCurrPage() == 1) {
                        orderAdapter.clear();
                    }
                    orderAdapter.addAll(orderList);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable OrderModel data) {
                // Steps the page counter back after a failed request, so a failed load-more does
                // not leave the counter on a page that never loaded.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting first makes loadOrderList ask for page 1, which makes onSuccess clear the
        // adapter.
        pageModel.resetPage();
        loadOrderList();
    }

    private boolean noMoreShown = true;

    /**
     * The "no more" toast appears at most once per activity instance, since nothing sets
     * noMoreShown back to true. The method returns true when a next page is requested and false
     * when there is none.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!pageModel.increment()) {
            // No request will end the loading indicator in this branch, so it is ended here.
            this.refreshLayout.endLoadingMore();
            if (noMoreShown) {
                noMoreShown = false;
                showToast(getString(R.string.no_more));
            }
            return false;
        } else {
            loadOrderList();
        }
        return true;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Each tab case sets the tab, clears filter and search, re-highlights and refreshes. For
        // example, tapping tv3 sends tabType "4" with filter "" for page 1.
        switch (v.getId()) {
            case R.id.tv1:
                tabType = "1";
                filter = "";
                searchKey = "";
                refreshTabs();
                refreshLayout.beginRefreshing();
                break;
            case R.id.tv2:
                tabType = "2";
                filter = "";
                searchKey = "";
                refreshTabs();
                refreshLayout.beginRefreshing();
                break;
            case R.id.tv3:
                tabType = "4";
                filter = "";
                searchKey = "";
                refreshTabs();
                refreshLayout.beginRefreshing();
                break;
            case R.id.tv4:
                // tv4 is the only tab that also sends filter "1".
                tabType = "11";
                filter = "1";
                searchKey = "";
                refreshTabs();
                refreshLayout.beginRefreshing();
                break;
            case R.id.tv_remark_right:
                // The prompt is prefilled with the current remark. On input, the remark is staged
                // and saved at once, and shown immediately; a successful save then reloads and
                // shows the server's remark.
                dialog.showInput("修改备注", remarkText.getText().toString().trim(), "", false, new AppDialog.InputListener() {
                    @Override
                    public void onInput(AppDialog dialog, String value, int layoutIndex) {
                        if(CustomerDataActivity.this.dialog!=null){
                            CustomerDataActivity.this.dialog.dismiss();
                        }
                        nickname=value;
                        saveCustomer();
                        remarkText.setText(nickname);
                    }
                });
                break;
            case R.id.tv_money:
                // This only stages creditLine and shows it; nothing is sent until tv_credit is
                // confirmed or another save goes out.
                dialog.showInput("授信额度", moneyText.getText().toString().trim(), "", true, new AppDialog.InputListener() {
                    @Override
                    public void onInput(AppDialog dialog, String value, int layoutIndex) {
                        if(CustomerDataActivity.this.dialog!=null){
                            CustomerDataActivity.this.dialog.dismiss();
                        }
                        creditLine=value;
                        moneyText.setText(creditLine);
                    }
                });
                break;
            case R.id.rb1:
                // The value is staged before the comparison, and the dialog appears only if it
                // differs from the server's last value. Example: server is_paylater "0", tap rb1,
                // "1" differs, so the dialog shows; cancel restores "0" and rechecks rb2, while
                // confirm sends "1".
                payLaterValue="1";
                if(!payLaterValue.equals(payLaterStatus)){
                    DialogUtils.showConfirmDialog(context, "", "确定开通该商户的后付款支付功能吗?", "", new AppDialog.CancelListener() {
                        @Override
                        public void onCancel(AppDialog dialog) {
                            payLaterValue="0";
                            payLaterCloseBtn.setChecked(true);
                        }
                    }, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            saveCustomer();
                        }
                    });
                }
                break;
            case R.id.rb2:
                // Mirror of rb1: stages "0", and cancel restores "1" and rechecks rb1; tapping the
                // value already saved does nothing.
                payLaterValue="0";
                if(!payLaterValue.equals(payLaterStatus)){
                    DialogUtils.showConfirmDialog(context, "", "确定不开通该商户的后付款支付功能吗?", "", new AppDialog.CancelListener() {
                        @Override
                        public void onCancel(AppDialog dialog) {
                            payLaterValue="1";
                            payLaterOpenBtn.setChecked(true);
                        }
                    }, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            saveCustomer();
                        }
                    });
                }
                break;
            case R.id.rb3:
                // Stages "4", whose dialog asks to forbid purchases. Any server status other than
                // "4", even one that already checked rb3, makes the dialog appear; cancel restores
                // "1" and rechecks rb4.
                statusValue="4";
                if(!statusValue.equals(customerStatus)){
                    DialogUtils.showConfirmDialog(context, "", "确定禁止该商户在您店铺消费吗?", "", new AppDialog.CancelListener() {
                        @Override
                        public void onCancel(AppDialog dialog) {
                            statusValue="1";
                            disableBtn.setChecked(true);
                        }
                    }, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            saveCustomer();
                        }
                    });
                }
                break;
            case R.id.rb4:
                // Stages "1", whose dialog asks to restore purchases; cancel restores "4" and
                // rechecks rb3.
                statusValue="1";
                if(!statusValue.equals(customerStatus)){
                    DialogUtils.showConfirmDialog(context, "", "确定恢复该商户在您店里消费吗?", "", new AppDialog.CancelListener() {
                        @Override
                        public void onCancel(AppDialog dialog) {
                            statusValue="4";
                            enableBtn.setChecked(true);
                        }
                    }, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            saveCustomer();
                        }
                    });
                }
                break;
            case R.id.tv_credit:
                // This is the only path that confirms before sending the staged credit amount; it
                // sends the current values even if nothing changed.
                DialogUtils.showConfirmDialog(context, "", "是否确定修改?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        saveCustomer();
                    }
                });
                break;
        }
    }

    /**
     * 刷新标签的点击
     */
    public void refreshTabs() {
        // Exactly one tab gets color_e62e2e and the other three get color_666666, chosen by
        // tabType.
        if ("1".equals(tabType)) {
            tab1Text.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            tab2Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab3Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab4Text.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if ("2".equals(tabType)) {
            tab1Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab2Text.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            tab3Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab4Text.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if ("4".equals(tabType)) {
            tab1Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab2Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab3Text.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            tab4Text.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if ("11".equals(tabType)) {
            tab1Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab2Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab3Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab4Text.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        } else {
            // An unrecognized tabType highlights tv1, the same as "1".
            tab1Text.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            tab2Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab3Text.setTextColor(context.getResources().getColor(R.color.color_666666));
            tab4Text.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }
}
