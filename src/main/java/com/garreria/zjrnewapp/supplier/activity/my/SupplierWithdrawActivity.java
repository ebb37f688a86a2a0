/*
 * Drives a supplier's withdrawal request to a bank card. initData loads the wallet (withdrawable
 * amount, non-withdrawable amount and a label for the reason dialog) and the card list, whose
 * first card becomes the selected cardId. Picking another card from SupplierBankCardListActivity
 * replaces that selection in onActivityResult. A TextWatcher keeps the amount field to a plain
 * decimal with at most two fractional digits. Submitting validates the card and amount, fetches
 * the fee through requestPoundage and shows it in poundageDialog. Only when the user confirms does
 * submitWithdraw send the request, post a submit_withdrawal_success event and close the screen.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.activity.WebActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BankCardListModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PoundageModel;
import com.garreria.zjrnewapp.model.SupplierBankCardModel;
import com.garreria.zjrnewapp.model.SupplierMyWalletModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.io.Serializable;

/**
 * 申请提现
 */
public class SupplierWithdrawActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private View bankRow;
    private View bankContainer;
    private TextView cardName;
    private TextView cardNo;
    private TextView addBankView;
    private EditText moneyInput;
    private TextView allButton;
    private TextView balanceText;
    private TextView reasonView;
    private TextView submitButton;

    private RelativeLayout moneyRow;

    /**
     * Selected card id as text. It stays empty until loadBankCard or onActivityResult sets it, and
     * submit refuses to continue while it is empty.
     */
    private String cardId;
    /**
     * Withdrawable amount from the wallet response. The all button copies it into the field as-is.
     */
    private String maxAmount;
    /**
     * Amount read when submit is tapped, with any trailing dot already removed.
     */
    private String amountText;
    /**
     * Wallet label shown in the tip dialog opened from the reason text.
     */
    private String reasonLabel;
    /**
     * Created once in initListener and reused for every fee confirmation.
     */
    private AppDialog poundageDialog;
    private static final int TYPE_CODE = 2;
    private ImageView helpIcon;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_withdraw;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        bankRow = findViewById(R.id.rl_bank);
        bankContainer = findViewById(R.id.ll_bank);
        cardName = (TextView) findViewById(R.id.tv_card_name);
        cardNo = (TextView) findViewById(R.id.tv_card_no);
        addBankView = (TextView) findViewById(R.id.tv_add);
        moneyInput = (EditText) findViewById(R.id.et_money);
        allButton = (TextView) findViewById(R.id.tv_all);
        balanceText = (TextView) findViewById(R.id.tv_money);
        reasonView = (TextView) findViewById(R.id.tv_reason);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        moneyRow = (RelativeLayout) findViewById(R.id.rl_money);
        helpIcon = (ImageView) findViewById(R.id.img);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // The dialog must exist before any submit tap can reach requestPoundage, whose success
        // callback uses it.
        poundageDialog = new AppDialog(context);

        bankRow.setOnClickListener(this);
        allButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reasonView.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        addBankView.setOnClickListener(this);
        moneyRow.setOnClickListener(this);

        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Caps the fraction at two digits. For "12.345", length 6 minus 1 minus the dot
                // index 2 gives 3, which is greater than 2, so the text becomes subSequence(0, 5)
                // = "12.34" and the cursor moves to the end. setText fires this watcher again, and
                // the shortened text then passes every check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        moneyInput.setText(s);
                        moneyInput.setSelection(s.length());
                    }
                }
                // substring(0) is the whole string, so this only matches a lone dot. That dot is
                // turned into "0." with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyInput.setText(s);
                    moneyInput.setSelection(2);
                }

                // Blocks leading zeros: "05" starts with 0 and its second character is not a dot,
                // so the field resets to "0". Input such as "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyInput.setText(s.subSequence(0, 1));
                        moneyInput.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    protected void initData() {
        // The two requests are independent and may finish in either order; each one fills its own
        // part of the screen.
        loadWallet();
        loadBankCard();
    }

    /**
     * 获取钱包信息
     */
    private void loadWallet() {
        RequestApi.getSupplierWallet(context,
                new RequestCallback<SupplierMyWalletModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(SupplierMyWalletModel response) {

                        // With a null response, maxAmount stays unset, so the all button does
                        // nothing and the field keeps its earlier hint.
                        if (response != null) {
                            maxAmount = response.getWithdraw_money();
                            balanceText.setText("有" + response.getUnwithdraw_money() + "元不可转出到卡");
                            moneyInput.setHint("可转到卡" + response.getWithdraw_money() + "元");
                            reasonLabel = response.getLabel();
                        }
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable SupplierMyWalletModel response) {

                    }
                });
    }

    /**
     * 获取银行卡信息
     */
    private void loadBankCard() {
        RequestApi.getBankCardList(context, new RequestCallback<BankCardListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BankCardListModel response) {

                // Only the first card in the list is preselected. An empty or missing list shows
                // the add-card link instead and leaves cardId unset, so submit asks the user to
                // choose a card.
                if (response != null && response.getLists() != null && !response.getLists().isEmpty()) {
                    SupplierBankCardModel current = response.getLists().get(0);
                    // Concatenating with an empty string turns the id into text, whatever its
                    // declared type.
                    cardId = current.getCard_id() + "";
                    cardName.setText(current.getBank_name());
                    cardNo.setText(current.getCard_num());
                    bankContainer.setVisibility(View.VISIBLE);
                    addBankView.setVisibility(View.GONE);

                } else {
                    bankContainer.setVisibility(View.GONE);
                    addBankView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable BankCardListModel response) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img://手续费明细
                // Taps for which ClickUtils.isFastDoubleClick returns true are ignored here, as in
                // the submit and bank-row cases.
                if (!ClickUtils.isFastDoubleClick()) {
                    WebActivity.start(context, "提现手续费", "",
                            "", "http://shop.example/public/problem/charge.html");
                }
                break;
            case R.id.tv_add:
                IntentUtils.startActivity(context, AddCardNoActivity.class);
                break;
            case R.id.rl_money://选择金额
                // Tapping anywhere on the amount row hands focus to the amount field through the
                // base class's focusEditText.
                focusEditText(context, moneyInput);
                break;
            case R.id.tv_submit://提交信息
                if (!ClickUtils.isFastDoubleClick()) {
                    amountText = moneyInput.getText().toString().trim();
                    // The card is checked before the amount, so with neither set, the user is
                    // first asked to choose a card.
                    if (TextUtils.isEmpty(cardId)) {
                        ToastUtils.showToast("请选择银行卡");
                        return;
                    }
                    if (!TextUtils.isEmpty(amountText)) {
                        // A trailing dot is stripped and written back, so "12." becomes "12". Only
                        // on this path is the number parsed and required to be above zero, so "0."
                        // becomes "0" and is rejected with a toast.
                        if (amountText.length() > 0
                                && ".".equals(amountText.substring(amountText
                                .length() - 1, amountText.length()))) {
                            amountText = amountText.substring(0,
                                    amountText.length() - 1);
                            moneyInput.setText(amountText);
                            float amount = Float.parseFloat(amountText);
                            if (amount <= 0) {
                                ToastUtils.showToast("提现金额需大于零");
                                return;
                            }
                        }
                    }
                    // Catches an amount field left empty.
                    if (TextUtils.isEmpty(amountText)) {
                        ToastUtils.showToast("请输入提现金额");
                        return;
                    }
                    // The fee is quoted first; no withdrawal is sent until the user confirms it in
                    // poundageDialog.
                    requestPoundage(cardId, amountText);
                }
                break;
            case R.id.rl_bank://选择银行卡
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle mBundle = new Bundle();
                    // Request code 888 must match the check in onActivityResult. The value 1 is
                    // passed to the list activity under intent_key_type.
                    mBundle.putInt(context
                            .getString(R.string.intent_key_type), 1);
                    IntentUtils.startActivityForResultWithBundle(context,
                            SupplierBankCardListActivity.class, mBundle,
                            888);
                }
                break;
            case R.id.tv_all:
                // Does nothing until loadWallet has succeeded. The text watcher still formats the
                // copied value.
                if (!TextUtils.isEmpty(maxAmount)) {
                    moneyInput.setText(maxAmount);
                }
                break;
            case R.id.tv_reason://原因
                // Shows reasonLabel from the wallet response; the confirm listener only closes the
                // tip and triggers nothing.
                DialogUtils.showTipDialog(context, reasonLabel, "",
                        new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                            }
                        });
                break;
        }
    }

    /**
     * These parameters shadow the fields of the same names. The confirm callback therefore submits
     * exactly the card and amount validated at tap time, even if the selection changes while the
     * dialog is open.
     */
    private void requestPoundage(final String cardId, final String amount) {
        RequestApi.getWithdrawPoundage(context,
                cardId, amount, new RequestCallback<PoundageModel>() {
                    @Override
                    public void onStart() {
                        // The loading indicator covers the fee request; onFinish and both result
                        // callbacks hide it again.
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(PoundageModel response) {

                        hideLoading();
                        if (response != null) {

                            // Shows the server's withdraw amount, fee, resulting money and prompt.
                            // This dialog's confirm listener is the only path to submitWithdraw.
                            poundageDialog.showServiceCharge(response.getWithdraw_money(), response.getPoundage(),
                                    response.getMoney(), response.getPrompt(), new AppDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(AppDialog dialog) {
                                            submitWithdraw(cardId, amount);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable PoundageModel response) {
                        hideLoading();
                    }
                });
    }

    /**
     * 提交申请提现
     */
    private void submitWithdraw(final String cardId, final String amount) {

        RequestApi.submitWithdrawal(context,
                cardId, amount, new RequestCallback<BaseActModel>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseActModel response) {
                        hideLoading();
                        // Posted before finish so that subscribers on EventUtils learn of the
                        // successful withdrawal.
                        EventUtils.postEvent(
                                EventUtils.createEvent("submit_withdrawal_success"));
                        finish();
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable BaseActModel response) {
                        // On failure, the screen stays open with the card and amount unchanged, so
                        // the user can submit again.
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 888 with result code 666 and non-null data are handled. Other
        // returns, such as backing out of the list, keep the current card.
        if (requestCode == 888 && resultCode == 666 && data != null) {
            Serializable serializable = data.
                    getSerializableExtra(context.getString(R.string.intent_key_data));
            if (serializable != null) {
                // The extra is cast to SupplierBankCardModel, so the list activity must put that
                // type under intent_key_data.
                SupplierBankCardModel bankCardModel = (SupplierBankCardModel) serializable;
                bankContainer.setVisibility(View.VISIBLE);
                addBankView.setVisibility(View.GONE);
                cardId = bankCardModel.getCard_id() + "";
                cardName.setText(bankCardModel.getBank_name());
                cardNo.setText(bankCardModel.getCard_num());
            } else {
                // With no card in the data, the add-card link is shown, but cardId keeps its
                // previous value.
                bankContainer.setVisibility(View.GONE);
                addBankView.setVisibility(View.VISIBLE);
            }
        }
    }
}
