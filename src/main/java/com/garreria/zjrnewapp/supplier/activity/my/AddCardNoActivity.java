/*
 * Adds a bank card after SMS verification. The user enters the card details and the reserved phone
 * number, requests a code through SendSmsView, and submits everything in one addBankCard request.
 * sendSmsCode drives the SendSmsView countdown from the request's callbacks. onDestroy stops the
 * countdown and sets the field to null, which is why those callbacks check it for null. On success
 * an "add_bank_card_success" event is posted through EventUtils before the screen closes, so other
 * screens can react to the new card.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.SendSmsView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 添加卡号
 */
public class AddCardNoActivity extends BaseActivity {

    private TitleView titleView;
    private EditText typeEdit;
    private EditText cardNoEdit;
    private EditText bankEdit;
    private EditText nameEdit;
    private TextView addView;
    /**
     * Shared between the send-code callbacks and onDestroy. It becomes null on destroy, so
     * callbacks that may arrive later must check it first.
     */
    private SendSmsView sendSmsView;
    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_card_no;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.title_view);
        typeEdit = findViewById(R.id.et_type);
        cardNoEdit = findViewById(R.id.et_card_no);
        bankEdit = findViewById(R.id.et_account_bank);
        nameEdit = findViewById(R.id.et_name);
        addView = findViewById(R.id.tv_add);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        sendSmsView = findViewById(R.id.txt_send_code);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        //发送验证码
        sendSmsView.setOnSendSmsListener(new SendSmsView.OnSendSmsListener() {
            @Override
            public void onSendClick() {
                // The phone is read from the box at the moment of the tap. An empty value shows a
                // toast and sends no request.
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.input_phone));
                } else {
                    sendSmsCode(phone, "5");
                }
            }

            @Override
            public void onCountDownEnd() {

            }
        });
    }

    @Override
    protected void loadData() {
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Validates six fields in the order bank name, card number, opening bank, holder name, phone,
     * code. The first empty one shows its toast and stops, and the request is sent only when all
     * six are filled.
     */
    private void submit() {
        String type = typeEdit.getText().toString().trim();
        String cardNo = cardNoEdit.getText().toString().trim();
        String bank = bankEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(type)){
            ToastUtils.showToast("请输入银行名称");
        } else if (TextUtils.isEmpty(cardNo)){
            ToastUtils.showToast("请输入卡号");
        } else if (TextUtils.isEmpty(bank)){
            ToastUtils.showToast("请输入开户银行");
        } else if (TextUtils.isEmpty(name)){
            ToastUtils.showToast("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast("请输入银行卡预留手机号码");
        } else if (TextUtils.isEmpty(code)){
            ToastUtils.showToast("请输入验证码");
        }else {
            RequestApi.addBankCard(context, type, cardNo, bank, name, phone, code, new RequestCallback<BaseActModel>() {
                @Override
                public void onStart() {
                    // The loading indicator is hidden in onFinish and again in onSuccess and
                    // onError, so it is cleared on every way the request ends.
                    showLoading();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }

                @Override
                public void onSuccess(BaseActModel bean) {
                    hideLoading();
                    // The event is posted before finish, so anything listening for
                    // "add_bank_card_success" learns of the new card even though this screen is
                    // closing.
                    EventUtils.postEvent(EventUtils.createEvent("add_bank_card_success"));
                    finish();
                }

                @Override
                public void onError(VolleyError error, @Nullable BaseActModel bean) {
                    hideLoading();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sendSmsView != null) {
            sendSmsView.stopCountDown();
            sendSmsView = null;
        }
    }

    /**
     * The countdown starts when the request starts, not when it succeeds, so the send button is
     * held off as soon as the request goes out. A finished or failed request stops the countdown
     * again.
     */
    private void sendSmsCode(final String phone, final String type) {
        RequestApi.sendSmsCode(context, phone, type, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                sendSmsView.startCountDown();
            }

            @Override
            public void onFinish() {
                if (sendSmsView != null) {
                    sendSmsView.stopCountDown();
                }
            }

            @Override
            public void onSuccess(BaseActModel bean) {

            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel bean) {
                if (sendSmsView != null) {
                    sendSmsView.stopCountDown();
                }
            }
        });
    }
}
