/*
 * Takes the SMS code the bank sent to the card's reserved mobile and confirms either a card
 * binding or a quick recharge, depending on a type fixed when the screen opens. The type comes
 * from the static checkType, is copied into a field, and is kept across recreation through the
 * saved state. On a bound card it posts add_bank_card_success, closes the card-entry screens
 * through AppManager and finishes; on a confirmed recharge it posts quick_pay_success and
 * finishes.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.model.BankCardModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 验证手机号：输入银行发到预留手机号的短信验证码，确认绑卡，或确认快捷充值
 */
public class CheckMobileActivity extends BaseActivity {

    /**
     * "pay_recharge_quick" makes the code confirm a quick recharge (RechargeActivity sets it);
     * anything else confirms binding the card. Read once when the screen opens and then cleared,
     * so it never carries over to a later card binding.
     */
    public static String checkType;
    /**
     * The screen that began the card-entry flow ("quick_pay_list"). Its list reloads on the
     * add_bank_card_success event.
     */
    public static String fromPage;

    private TitleView titleView;
    private TextView mobileText;
    private EditText codeInput;
    private TextView confirmText;

    private BankCardModel bankCard;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because that call runs initParams; a restored type is then
        // non-null there and wins over checkType, which was already cleared when the screen first
        // opened.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("check_type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Example: RechargeActivity sets checkType to "pay_recharge_quick", the screen opens and
        // copies it, and checkType becomes ""; after a rotation the saved "check_type" brings back
        // recharge mode instead of the cleared static.
        outState.putString("check_type", type);
    }

    @Override
    protected void initParams() {
        if (type == null) {
            type = checkType;
        }
        // Cleared whether or not it was used, so a screen opened later without setting it confirms
        // a binding.
        checkType = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both confirm calls read this card: binding sends its id and mobile, recharge its
            // business number and id.
            bankCard = (BankCardModel) bundle.getSerializable(getString(R.string.intent_key_content));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_check_mobile;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        mobileText = (TextView) findViewById(R.id.txt_mobile);
        codeInput = (EditText) findViewById(R.id.et_code);
        confirmText = (TextView) findViewById(R.id.txt_confirm);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                // An empty or whitespace-only code stops here with a toast and nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.input_verify));
                } else if ("pay_recharge_quick".equals(type)) {
                    confirmPay(code);
                } else {
                    confirmBind(code);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (bankCard != null) {
            mobileText.setText("验证码已发送至银行预留手机号" + bankCard.getMobile());
        }
    }

    /**
     * 确认绑卡
     */
    private void confirmBind(String code) {
        RequestApi.confirmBind(context, bankCard.getId(), bankCard.getMobile(), code, new RequestCallback<BaseActModel>() {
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
                // Posted before finish so the screens below, still registered with EventBus, can
                // reload; BankcardListActivity refreshes on it.
                EventUtils.postEvent(EventUtils.createEvent("add_bank_card_success"));
                // The card-entry screens close with this one.
                AppManager.getInstance().finishActivity(InputCardNoActivity.class);
                AppManager.getInstance().finishActivity(AddBankCardInfoActivity.class);
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                hideLoading();
            }
        });
    }

    /**
     * 确认快捷充值
     */
    private void confirmPay(String code) {
        RequestApi.confirmPay(activity, bankCard.getBusiness_no(), bankCard.getId(), code, new RequestCallback<BaseActModel>() {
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
                EventUtils.postEvent(EventUtils.createEvent("quick_pay_success"));
                // This screen only finishes; whatever follows the payment is left to the screens
                // listening for quick_pay_success.
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                hideLoading();
            }
        });
    }
}
