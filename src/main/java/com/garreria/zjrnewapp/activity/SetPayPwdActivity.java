/*
 * Sets the payment password. An SMS code is requested for the logged-in user's phone, then the
 * code and a password typed twice are sent to the server. sendSmsView starts its countdown when
 * the SMS request starts and stops it if the request fails. onDestroy stops the countdown and
 * clears the field, so a late error callback skips it. Success posts set_paypwd_success and closes
 * the screen.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.view.SendSmsView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 设置支付密码：短信验证码发到登录手机号，两次输入一致后提交
 */
public class SetPayPwdActivity extends BaseActivity {

    private TitleView titleView;
    private TextView phoneText;
    private EditText smsInput;
    private SendSmsView sendSmsView;
    private EditText passwordInput;
    private EditText passwordAgainInput;
    private TextView submitButton;

    /**
     * Read once from App in initParams and only displayed, so the code always goes to the stored
     * number.
     */
    private String phone;

    @Override
    protected void initParams() {
        phone = App.getUserPhone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_set_pay_pwd;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        phoneText = (TextView) findViewById(R.id.txt_phone);
        smsInput = (EditText) findViewById(R.id.et_sms);
        sendSmsView = (SendSmsView) findViewById(R.id.txt_send_code);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        passwordAgainInput = (EditText) findViewById(R.id.et_pwd_again);
        submitButton = (TextView) findViewById(R.id.txt_submit);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        sendSmsView.setOnSendSmsListener(new SendSmsView.OnSendSmsListener() {
            @Override
            public void onSendClick() {
                // No SMS request is made without a stored phone.
                if (!TextUtils.isEmpty(phone)) {
                    sendSmsCode(phone);
                } else {
                    showToast(getString(R.string.input_phone));
                }
            }

            @Override
            public void onCountDownEnd() {
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        phoneText.setText(phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sendSmsView != null) {
            // Stopping the countdown and nulling the field here lets the SMS error callback, which
            // checks for null, do nothing once the screen is gone.
            sendSmsView.stopCountDown();
            sendSmsView = null;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phone) {
        RequestApi.sendSmsCode(context, phone, "3", new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                // The countdown begins when the request starts, before the server answers.
                sendSmsView.startCountDown();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseActModel result) {
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                // A failed send ends the countdown.
                if (sendSmsView != null) {
                    sendSmsView.stopCountDown();
                }
            }
        });
    }

    /**
     * Checks the code, the password and its repeat in that order; the first failure shows its
     * toast and stops.
     */
    private void submit() {
        // All three inputs are trimmed, so " 1234 " and "1234" count as the same password and the
        // trimmed value is what gets sent.
        String smsStr = smsInput.getText().toString().trim();
        if (TextUtils.isEmpty(smsStr)) {
            showToast(getString(R.string.input_verify));
            return;
        }
        String passwordStr = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(passwordStr)) {
            showToast("请输入支付密码");
            return;
        }
        String passwordAgain = passwordAgainInput.getText().toString().trim();
        if (TextUtils.isEmpty(passwordAgain)) {
            showToast("请再次输入支付密码");
            return;
        }
        // setPayPassword sends the password twice, so the match is checked here.
        if (!passwordStr.equals(passwordAgain)) {
            showToast(getString(R.string.input_password_diff));
            return;
        }
        // Only the first password is sent, together with the SMS code.
        RequestApi.setPayPassword(context, passwordStr, smsStr, new RequestCallback<BaseActModel>() {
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
                // PayActivity takes this as the password now being set.
                EventUtils.postEvent(EventUtils.createEvent("set_paypwd_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                // On failure the inputs stay filled for another try.
                hideLoading();
            }
        });
    }
}
