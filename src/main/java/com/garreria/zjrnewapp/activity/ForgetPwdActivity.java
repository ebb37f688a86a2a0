/*
 * Resets a forgotten password in two requests: sendSmsCode asks for a code for the typed phone and
 * runs the SendSmsView countdown, and submit checks the form and calls resetPassword with the
 * phone, new password and code, closing the screen on success. The countdown starts with the
 * request and stops on an error reply or when the screen is destroyed.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.view.SendSmsView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 忘记密码：手机号收短信验证码，设置新密码
 */
public class ForgetPwdActivity extends BaseActivity {

    private TitleView titleView;
    private EditText phoneInput;
    private EditText smsInput;
    private SendSmsView sendSmsView;
    private EditText passwordInput;
    private EditText passwordAgainInput;
    private TextView submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.act_forget_pwd;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        smsInput = (EditText) findViewById(R.id.et_sms);
        sendSmsView = (SendSmsView) findViewById(R.id.txt_send_code);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        passwordAgainInput = (EditText) findViewById(R.id.et_pwd_again);
        submitButton = (TextView) findViewById(R.id.txt_submit);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        sendSmsView.setOnSendSmsListener(new SendSmsView.OnSendSmsListener() {
            @Override
            public void onSendClick() {
                String phone = phoneInput.getText().toString().trim();
                // An empty phone shows a toast; no request is sent and no countdown starts.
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
    public void onDestroy() {
        super.onDestroy();
        // Set to null after stopping, so a reply arriving after destruction skips the countdown in
        // onError.
        if (sendSmsView != null) {
            sendSmsView.stopCountDown();
            sendSmsView = null;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phone) {
        RequestApi.sendSmsCode(context, phone, "2", new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                // The countdown begins when the request starts, before any reply.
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
                // sendSmsView is null once the screen is destroyed, and a late error reply must
                // not touch it.
                if (sendSmsView != null) {
                    sendSmsView.stopCountDown();
                }
            }
        });
    }

    /**
     * Checks run in the order phone, SMS code, password, confirmation, match; the first failure
     * shows its toast and stops.
     */
    private void submit() {
        // Example: with phone and code filled but the second password empty, submit stops at
        // input_password_again without a request.
        String phoneStr = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast(getString(R.string.input_phone));
            return;
        }
        String smsStr = smsInput.getText().toString().trim();
        if (TextUtils.isEmpty(smsStr)) {
            showToast(getString(R.string.input_verify));
            return;
        }
        // Passwords are trimmed like the other fields, so " abc " is sent as "abc".
        String passwordStr = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(passwordStr)) {
            showToast(getString(R.string.input_password));
            return;
        }
        String passwordAgain = passwordAgainInput.getText().toString().trim();
        if (TextUtils.isEmpty(passwordAgain)) {
            showToast(getString(R.string.input_password_again));
            return;
        }
        // resetPassword sends the new password as its own confirmation, so the match is checked
        // here.
        if (!passwordStr.equals(passwordAgain)) {
            showToast(getString(R.string.input_password_diff));
            return;
        }
        // Reached only once all five checks pass.
        RequestApi.resetPassword(context, phoneStr, passwordStr, smsStr, new RequestCallback<BaseActModel>() {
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
                // On success the screen closes; on error it stays, with the fields as typed.
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                hideLoading();
            }
        });
    }
}
