/*
 * Settles an outstanding balance for the account passed in the intent. On start, loadFinanceInfo
 * shows the arrears and the last settled amount, and resets the amount to 0.00. A TextWatcher
 * limits typed amounts to two decimals, fixes a leading dot or zero, and copies the result into
 * settleMoneyView. The settle button reads that mirrored text, rejects empty or non-positive
 * amounts, and asks for a password. submitSettlement then sends the request. On success it posts
 * an event and reloads the figures.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.MyFinanceTopModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

/**
 * 结算
 */
public class SettleAccountsActivity extends BaseActivity {
    private TitleView titleView;
    //应付欠款
    private TextView arrearsView;
    //上次结算金额;
    private TextView lastMoneyView;
    //结算金额
    private TextView settleMoneyView;
    private EditText moneyInput;

    //结算
    private TextView settleButton;
    /**
     * Account from the intent extras. It is sent with both the finance lookup and the settlement,
     * and is null when no extras were passed.
     */
    private String accountId;
    /**
     * Most digits kept after the decimal point in the amount input.
     */
    private static final int DECIMAL_DIGITS = 2;//小数的位数


    @Override
    protected void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            accountId = extras.getString(context.getString(R.string.intent_key_id));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_settle_accounts;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        arrearsView = (TextView) findViewById(R.id.tv_money1);
        lastMoneyView = (TextView) findViewById(R.id.tv_money2);
        settleMoneyView = (TextView) findViewById(R.id.tv_money);
        settleButton = (TextView) findViewById(R.id.tv_settle_accounts);
        moneyInput= (EditText) findViewById(R.id.et_money);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        settleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The amount is read from the mirror TextView, not the EditText. The watcher keeps
                // the two the same.
                String money = settleMoneyView.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast("请输入结算金额");
                } else {
                    // Zero or negative amounts stop here before the password dialog, including the
                    // 0.00 placed after each load.
                    if (Float.parseFloat(money) <= 0.0f){
                        ToastUtils.showToast("结算金额需大于0");
                        return;
                    }
                    //输入密码
                    DialogUtils.showPasswordDialog(context, "请输入结算密码", settleMoneyView.getText().toString().trim(), "", false, new AppDialog.InputListener() {
                        // The entered password is sent with the amount read again from the mirror
                        // at confirm time.
                        @Override
                        public void onInput(AppDialog dialog, String content, int id) {
                            //结算

                            submitSettlement(content,settleMoneyView.getText().toString().trim());
                        }
                    });
                }
            }
        });
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts extra decimals. For 12.345 the dot is at index 2, and 6 - 1 - 2 = 3 is more
                // than 2, so the text becomes the first 5 characters, 12.34, with the cursor at
                // the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        // setText inside onTextChanged runs this watcher again for the new text.
                        // The nested call does the mirroring for the corrected value.
                        moneyInput.setText(s);
                        moneyInput.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. and the cursor moves after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyInput.setText(s);
                    moneyInput.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to 0. For example, 05 becomes
                // 0. This call returns early; the nested call from setText mirrors the result.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyInput.setText(s.subSequence(0, 1));
                        moneyInput.setSelection(1);
                        return;
                    }
                }

                // Copies the field's current text rather than s, so after any correction above it
                // mirrors the corrected value.
                settleMoneyView.setText(moneyInput.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        loadFinanceInfo();
    }

    /**
     * 加载财务信息
     */
    private void loadFinanceInfo() {
        RequestApi.getPayIndex(context, accountId, new RequestCallback<MyFinanceTopModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(MyFinanceTopModel model) {
                hideLoading();
                // A null model leaves the amounts already on screen unchanged.
                if (model != null) {
                    //应付欠款
                    arrearsView.setText(PriceUtils.formatPrice(model.getArrears()));
                    //上次结算金额
                    lastMoneyView.setText(PriceUtils.formatPrice(model.getLast_money()));

                    //结算金额
                    moneyInput.setText("0.00");
                    // Setting the input also fires the watcher, which mirrors it. Setting the
                    // mirror here as well makes sure both read 0.00.
                    settleMoneyView.setText("0.00");
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable MyFinanceTopModel model) {
                hideLoading();
            }
        });

    }

    /**
     * 结算
     *
     * @param password
     */
    private void submitSettlement(String password,String money) {
        RequestApi.savePayLaterLog(context, accountId, password, money, new RequestCallback<BaseActModel>() {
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
                // After a successful settlement an event goes out and the figures reload, which
                // also resets the amount to 0.00. On error nothing is shown here and the entered
                // amount stays.
                hideLoading();
                //发一条结算成功Event
                EventUtils.postEvent(EventUtils.createEvent("supplier_settle_accounts_success"));
                loadFinanceInfo();

            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {
                hideLoading();
            }
        });
    }

}
