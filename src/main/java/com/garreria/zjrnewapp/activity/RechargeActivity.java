/*
 * Lets the user top up a balance by choosing a payment method and an amount. initPage loads the
 * methods into a list, and refreshPayState combines the tapped entry with the amount field to
 * style the pay button. A click takes one of three flows. For "baofu", a card is picked in
 * QuickPayListActivity and reported back through onEventReceived, then prepareQuickPay passes it
 * to CheckMobileActivity. Type "2" runs the Alipay SDK on a worker thread and posts its status to
 * payHandler, and type "1" hands a signed request to the WeChat SDK. Every successful flow ends in
 * showSuccessPage.
 */
package com.garreria.zjrnewapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.PayMethodAdapter;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BankCardModel;
import com.garreria.zjrnewapp.model.PayModel;
import com.garreria.zjrnewapp.model.PayModel.ListBean;
import com.garreria.zjrnewapp.model.PrePayResltModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;
import java.util.Map;

/**
 * @Title: RechargeActivity
 * @Description: 充值
 */
public class RechargeActivity extends BaseActivity {
    private TitleView titleView;
    private TextView rechargeMoneyText;
    private TextView givenText;
    private LinearLayout inputLayout;
    private EditText moneyInput;
    private View activeLayout;
    private CustomListView payListView;
    private PayMethodAdapter payAdapter;
    /**
     * Pay_type of the chosen list entry. It is set only by refreshPayState and cleared on each
     * list tap. While it is empty the pay button is greyed and clicks are ignored.
     */
    private String payType;

    /**
     * Passed as the mode argument to RequestApi.getPayType when the method list is loaded.
     */
    private static final int RECHARGE_MODE = 2;
    private TextView payButton;
    /**
     * True while the amount field holds at least one character. It is updated in afterTextChanged
     * and read by refreshPayState.
     */
    private boolean hasAmount;
    /**
     * Card reported by the select_quick_bank_card event. prepareQuickPay sends nothing while this
     * is null.
     */
    private BankCardModel selectedBankCard;
    /**
     * Passed unchanged as the last request argument of RequestApi.readPay.
     */
    private String quickPayParam = "";
    /**
     * -1 matches no list index, so refreshPayState then marks no entry selected.
     */
    private int selectedIndex = -1;   //记录选中的支付方式

    public static final int MSG_PAY_RESULT = 1;
    /**
     * Created during construction on the activity's thread. Statuses posted from the Alipay worker
     * thread are therefore handled where toasts and activity starts can run; msg.obj carries the
     * resultStatus string.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    String resultStatus = (String) msg.obj;
                    // Only the status "9000" leads to the success toast and success page. Any
                    // other value, including null, shows the failure toast.
                    if ("9000".equals(resultStatus)) {
                        ToastUtils.showToast(context, "充值成功");
                        showSuccessPage();
                    } else {
                        ToastUtils.showToast(context, "充值失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recharge;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        inputLayout = (LinearLayout) findViewById(R.id.ll_input);
        moneyInput = (EditText) findViewById(R.id.et_money);
        activeLayout = findViewById(R.id.ll_active);
        rechargeMoneyText = (TextView) findViewById(R.id.txt_recharge_money);
        givenText = (TextView) findViewById(R.id.txt_recharge_given);
        payListView = (CustomListView) findViewById(R.id.listview);
        payButton = (TextView) findViewById(R.id.txt_pay);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        // Limits the amount to two digits after the point and allows a leading zero only before a
        // point. Each setText below re-enters this watcher with the corrected text, which then
        // passes every check unchanged.
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point = length - 1 - index of the point. For "12.345" that
                    // is 6 - 1 - 2 = 3, so the text is cut to index + 3 characters, "12.34", and
                    // the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        moneyInput.setText(s);
                        moneyInput.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyInput.setText(s);
                    moneyInput.setSelection(2);
                }

                // A leading zero not followed by a point collapses to just "0": typing "05" leaves
                // "0", while "0.5" passes.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyInput.setText(s.subSequence(0, 1));
                        moneyInput.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even a single ".", counts as an amount here; the click handler
                // only trims the text before sending it.
                if (s.length() > 0) {
                    hasAmount = true;
                } else {
                    hasAmount = false;
                }
                // Runs after every edit so the button tracks both the amount and the chosen
                // method.
                refreshPayState();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String moneyStr = moneyInput.getText().toString().trim();
                // This guard matters because setPayButtonEnabled(true) re-enables the button after
                // a request without looking at the amount or the method.
                if (TextUtils.isEmpty(moneyStr) || TextUtils.isEmpty(payType)) {
                    return;
                }
                // "baofu" entries never reach submitPay; they go through the bound-card request
                // first.
                if ("baofu".equals(payType)) {
                    //宝付快捷支付
                    prepareQuickPay(moneyStr);
                } else {
                    submitPay(moneyStr);
                }
            }
        });
    }

    @Override
    protected void initPage() {
        payAdapter = new PayMethodAdapter(context);
        payListView.setAdapter(payAdapter);
        payAdapter.setOnPayItemClickListener(new PayMethodAdapter.OnPayItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Cleared first so the type is re-read from the tapped entry, either now by
                // refreshPayState or, in the card flow, when a card comes back.
                payType = "";
                selectedIndex = position;
                List<ListBean> list = payAdapter.getData();
                if (list != null && list.size() > position) {
                    toggleKeyboard(false);
                    ListBean bean = list.get(position);
                    // For the card method, the entry is shown unselected with its card suffix
                    // cleared, and the button is greyed. The select_quick_bank_card event later
                    // selects it, because selectedIndex still holds this position.
                    if (bean != null && "baofu".equals(bean.getPay_type())) {
                        bean.setIsSelected(false);
                        bean.setLastNo("");
                        payButton.setClickable(false);
                        payButton.setTextColor(getResources().getColor(R.color.color_666666));
                        payButton.setBackgroundResource(R.drawable.bg_graysolid_conner_shape);
                        payAdapter.notifyDataSetChanged();
                        IntentUtils.startActivity(context, QuickPayListActivity.class);
                    } else {
                        refreshPayState();
                    }
                }
            }
        });

        loadPayTypes();
    }

    /**
     * 控制键盘框
     */
    private void toggleKeyboard(final boolean b) {
        // Runs 150 ms later on a Handler of the calling thread. true shows the keyboard for the
        // amount field; false hides it using the field's window token.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (b) {
                    imm.showSoftInput(moneyInput, 0);
                } else {
                    imm.hideSoftInputFromWindow(moneyInput.getApplicationWindowToken(), 0);
                }
            }
        }, 150);
    }

    /**
     * 刷新支付页面
     */
    private void refreshPayState() {
        // Marks only the entry at selectedIndex as selected and copies its type into payType. It
        // then enables the button only when both a type and an amount are present. With
        // selectedIndex -1 every entry is cleared and payType keeps its last value.
        if (payAdapter != null) {
            List<ListBean> list = payAdapter.getData();
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                ListBean bean = list.get(i);
                if (i == selectedIndex) {
                    payType = bean.getPay_type();
                    bean.setIsSelected(true);
                } else {
                    bean.setIsSelected(false);
                }
            }
            payAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(payType) && hasAmount) {
                payButton.setClickable(true);
                payButton.setTextColor(Color.WHITE);
                payButton.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
            } else {
                payButton.setClickable(false);
                payButton.setTextColor(getResources().getColor(R.color.color_666666));
                payButton.setBackgroundResource(R.drawable.bg_graysolid_conner_shape);
            }
        }
    }

    /**
     * 加载充值方式
     */
    private void loadPayTypes() {
        // Errors are ignored, so the list stays empty if the load fails.
        RequestApi.getPayType(context, RECHARGE_MODE, "", "", new RequestCallback<PayModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(PayModel result) {
                if (result != null) {
                    List<ListBean> list = result.getPay_type();
                    if (list != null && list.size() > 0) {
                        // Cleared before addAll so a reload replaces the entries instead of
                        // appending. An empty or missing list skips this and keeps what is shown.
                        payAdapter.clear();
                        payAdapter.addAll(list);
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable PayModel result) {

            }
        });
    }

    /**
     * 检测绑卡情况
     */
    private void prepareQuickPay(String moneyStr) {
        // Without a selected card no request is made and the click has no effect.
        if (selectedBankCard != null) {
            //读取卡信息
            RequestApi.readPay(context, selectedBankCard.getId(), "", moneyStr, quickPayParam, new RequestCallback<PrePayResltModel>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }

                @Override
                public void onSuccess(PrePayResltModel result) {
                    hideLoading();
                    //标记为快捷充值
                    CheckMobileActivity.checkType = "pay_recharge_quick";
                    // CheckMobileActivity.checkType is set on the class just above, before that
                    // screen is started.
                    Bundle bundle = new Bundle();
                    // The business number from the pre-pay response travels on the card object to
                    // CheckMobileActivity. Completion comes back here as the quick_pay_success
                    // event.
                    selectedBankCard.setBusiness_no(result.getBusiness_no());
                    bundle.putSerializable(getString(R.string.intent_key_content), selectedBankCard);
                    IntentUtils.startActivityWithBundle(context, CheckMobileActivity.class, bundle);
                }

                @Override
                public void onError(VolleyError error, @Nullable PrePayResltModel result) {
                    hideLoading();
                }
            });
        }
    }

    /**
     * 提交支付
     */
    private void submitPay(String moneyStr) {
        // Greyed before the request so it cannot be submitted twice. onFinish, onSuccess and
        // onError each turn it back on.
        setPayButtonEnabled(false);

        RequestApi.payByType(context, moneyStr, payType, new RequestCallback<PrePayResltModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
                setPayButtonEnabled(true);
            }

            @Override
            public void onSuccess(PrePayResltModel result) {
                hideLoading();
                // payType "2" uses the Alipay SDK and "1" the WeChat SDK; any other type gets no
                // client-side payment step.
                if ("2".equals(payType)) {
                    //支付宝
                    final String infoStr = result.getOrderString();
                    // Without an order string no Alipay call is made.
                    if (TextUtils.isEmpty(infoStr)) {
                        return;
                    }
                    // PayTask.payV2 blocks until the user leaves the payment UI. It therefore runs
                    // on a new thread and reports only through payHandler, never touching views
                    // itself.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(infoStr, true);
                            LogUtils.debug("-------------------" + result.toString());
                            // Only the resultStatus entry is forwarded to payHandler; the rest of
                            // the result map is just logged.
                            for (String key : result.keySet()) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    String resultStatus = result.get(key);
                                    Message msg = payHandler.obtainMessage();
                                    msg.what = MSG_PAY_RESULT;
                                    msg.obj = resultStatus;
                                    payHandler.sendMessage(msg);
                                }
                            }
                        }
                    };
                    // 异步调用
                    Thread thread = new Thread(payRunnable);
                    thread.start();

                } else if ("1".equals(payType)) {
                    //微信
                    final String WxInfo = result.getAppId();
                    // The app id comes from the server response; without it no WeChat request is
                    // built.
                    if (TextUtils.isEmpty(WxInfo)) {
                        return;
                    }
                    try {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, WxInfo);
                        PayReq request = new PayReq();
                        // Also kept in the static App.weChatAppId, so the id outlives this
                        // activity.
                        App.weChatAppId = WxInfo;
                        request.appId = WxInfo;
                        request.partnerId = result.getPartnerId();
                        request.prepayId = result.getPrepayId();
                        request.packageValue = result.getPackageX();
                        request.nonceStr = result.getNonceStr();
                        request.timeStamp = result.getTimeStamp();
                        request.sign = result.getSign();
                        // registerApp runs before sendReq so the SDK has the app id. The payment
                        // outcome is not returned by sendReq; this screen reacts to the
                        // pay_success_wechat event instead.
                        api.registerApp(WxInfo);
                        api.sendReq(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Re-enabled once the SDK call is handed off; the payment outcome arrives later
                // through payHandler or an event.
                setPayButtonEnabled(true);
            }

            @Override
            public void onError(VolleyError error, @Nullable PrePayResltModel result) {
                hideLoading();
                setPayButtonEnabled(true);
            }
        });
    }


    /**
     * Dispatches events by name. WeChat success and quick-pay success open the success page. A
     * picked card is stored and shown as a tail-number suffix on the baofu entry.
     */
    @Override
    public void onEventReceived(String evt, Bundle bundle) {
        //微信支付结果
        if ("pay_success_wechat".equals(evt)) {
            showSuccessPage();
        } else if ("select_quick_bank_card".equals(evt)) {
            //快捷支付银行卡
            selectedBankCard = (BankCardModel) bundle.getSerializable(getString(R.string.intent_key_data));
            if (selectedBankCard != null) {
                // Runs before the suffix is set so the entry still at selectedIndex becomes
                // selected and payType becomes "baofu", enabling the button once an amount exists.
                refreshPayState();
                //刷新列表
                String bankCode = selectedBankCard.getAcc_no();
                // Needs more than four characters. For example, acc_no "123456789" gives
                // "(尾号6789)", while a value of exactly four digits shows no suffix.
                if (!TextUtils.isEmpty(bankCode) && bankCode.length() > 4) {
                    String lastStr = "(尾号" + bankCode.substring(bankCode.length() - 4) + ")";
                    List<ListBean> list = payAdapter.getData();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            ListBean bean = list.get(i);
                            if ("baofu".equals(bean.getPay_type())) {
                                bean.setLastNo(lastStr);
                                payAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else if ("quick_pay_success".equals(evt)) {
            //快捷支付成功
            showSuccessPage();
        }
    }

    /**
     * 充值成功
     */
    public void showSuccessPage() {
        // Starts the success screen without finishing this one, so leaving it returns here.
        IntentUtils.startActivity(context, RechargeSuccessActivity.class);
    }

    /**
     * 设置支付按钮的可操作状态
     */
    private void setPayButtonEnabled(boolean enable) {
        // Sets clickability and style only. Unlike refreshPayState, it does not check payType or
        // hasAmount.
        if (enable) {
            payButton.setClickable(true);
            payButton.setTextColor(Color.WHITE);
            payButton.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
        } else {
            payButton.setClickable(false);
            payButton.setTextColor(getResources().getColor(R.color.color_666666));
            payButton.setBackgroundResource(R.drawable.bg_graysolid_conner_shape);
        }
    }

}
