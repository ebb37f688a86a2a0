/*
 * Registers a new user from a phone number, an SMS code, a password typed twice and an optional
 * recommender. initParams reads loginType from SpUtils before initView uses it to show or hide the
 * recommender row. Four text watchers keep one flag per required field, and updateRegisterButton
 * turns the flags into the button's clickability. A click validates the fields in a fixed order
 * and calls RequestApi.registerUser. On success, loginType and the recommender decide between
 * PerfectInfoActivity and closing.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CityModel;
import com.garreria.zjrnewapp.supplier.activity.login.PerfectInfoActivity;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.view.SendSmsView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: RegistActivity
 * @Description: 注册页面
 */
public class RegistActivity extends BaseActivity {
    private TitleView titleView;
    private EditText phoneInput;
    private EditText smsInput;
    private SendSmsView sendSmsView;
    private EditText passwordInput;
    private EditText passwordAgainInput;
    private EditText recommendInput;//推荐人
    private TextView registerButton;
    private TextView tosText;
    /**
     * One flag per required field, true while its raw text is non-empty. Spaces count as text, so
     * submitRegistration checks the trimmed value again: "   " enables the button but then fails
     * with a toast.
     */
    private boolean phoneFilled;
    private boolean smsFilled;
    private boolean passwordFilled;
    private boolean passwordAgainFilled;
    private CheckBox agreeCheck;
    /**
     * Read from the preferences key logintype, defaulting to "1". "1" shows the recommender row;
     * "2" sends every new user on to PerfectInfoActivity.
     */
    private String loginType;
    private LinearLayout recommendLayout;
    /**
     * Filled by loadCityList in step with cityNames: index i of each list holds the same city.
     */
    private List<CityModel.ListBean> cities = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();

    @Override
    protected void initParams() {
        // Must run before initView, which reads loginType to set the recommender row's visibility.
        loginType = SpUtils.getString("logintype", "1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_regist;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        smsInput = (EditText) findViewById(R.id.et_sms);
        sendSmsView = (SendSmsView) findViewById(R.id.txt_send_code);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        passwordAgainInput = (EditText) findViewById(R.id.et_pwd_again);
        recommendInput = (EditText) findViewById(R.id.et_recommend_man);
        tosText = (TextView) findViewById(R.id.tv_tos);
        registerButton = (TextView) findViewById(R.id.txt_regist);
        agreeCheck = (CheckBox) findViewById(R.id.ck_select);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend_man);
        if (loginType.equals("1")) {
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030), getResources().getColor(R.color.white));
    }


    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every keystroke: deleting the last character sets the flag false and
                // greys the button again.
                if (s != null && s.length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smsInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    smsFilled = true;
                } else {
                    smsFilled = false;
                }
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    passwordFilled = true;
                } else {
                    passwordFilled = false;
                }
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordAgainInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    passwordAgainFilled = true;
                } else {
                    passwordAgainFilled = false;
                }
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendSmsView.setOnSendSmsListener(new SendSmsView.OnSendSmsListener() {
            @Override
            public void onSendClick() {
                // An empty phone number shows a toast and sends nothing. Both login types request
                // the code with type "1".
                if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    if ("2".equals(loginType)) {
                        sendSmsCode(phoneInput.getText().toString().trim(), "1");
                    } else {
                        sendSmsCode(phoneInput.getText().toString().trim(), "1");
                    }
                } else {
                    showToast(getString(R.string.input_phone));
                }
            }

            @Override
            public void onCountDownEnd() {
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });
        tosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy page in WebActivity.
                WebActivity.start(context, "", "", "", "http://shop.example/public/privacy/");
            }
        });
    }

    /**
     * 更新注册按钮
     */
    private void updateRegisterButton() {
        // All four required fields must be non-empty. The recommender field and the agreement box
        // are checked only on submit.
        if (phoneFilled && smsFilled && passwordFilled && passwordAgainFilled) {
            registerButton.setClickable(true);
            registerButton.setTextColor(getResources().getColor(R.color.white));
            registerButton.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
        } else {
            registerButton.setClickable(false);
            registerButton.setTextColor(getResources().getColor(R.color.color_666666));
            registerButton.setBackgroundResource(R.drawable.bg_graysolid_conner_shape);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown and drops the view so later request callbacks see null and skip it.
        super.onDestroy();
        if (sendSmsView != null) {
            sendSmsView.stopCountDown();
            sendSmsView = null;
        }
    }

    @Override
    protected void initPage() {
        // The filled flags all start false, so the button begins unclickable until each watcher
        // reports text.
        registerButton.setClickable(false);
        showKeyboardDelayed();
    }

    /**
     * 弹出键盘
     */
    private void showKeyboardDelayed() {
        // Posted 200 ms later on a Handler of the current thread, then pops up the keyboard for
        // the phone field.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(phoneInput, 0);
            }
        };
        handler.postDelayed(r, 200);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phone, String type) {
        // The countdown starts as soon as the request starts. onFinish and onError stop it,
        // checking for null because onDestroy may already have cleared the view.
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
            public void onSuccess(BaseActModel result) {
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                if (sendSmsView != null) {
                    sendSmsView.stopCountDown();
                }
            }
        });
    }

    /**
     * 提交注册信息
     */
    private void submitRegistration() {
        // Checks run in this order: phone, password, repeat, match, SMS code, agreement. The first
        // failure shows its toast and stops. For example, "abc" against "abd" fails at the match
        // step before an empty SMS code is reported.
        String phoneStr = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast(getString(R.string.input_phone));
            return;
        }
        final String passwordStr = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(passwordStr)) {
            showToast(getString(R.string.input_password));
            return;
        }
        String passwordAgain = passwordAgainInput.getText().toString().trim();
        if (TextUtils.isEmpty(passwordAgain)) {
            showToast(getString(R.string.input_password_again));
            return;
        }
        if (!passwordStr.equals(passwordAgain)) {
            showToast(getString(R.string.input_password_diff));
            return;
        }
        String smsStr = smsInput.getText().toString().trim();
        if (TextUtils.isEmpty(smsStr)) {
            showToast(getString(R.string.input_verify));
            return;
        }
        // The recommender is optional and may be empty; it is still sent to registerUser.
        final String recommend = recommendInput.getText().toString().trim();
        if (!agreeCheck.isChecked()) {
            showToast(getString(R.string.agree_tos));
            return;
        }
        register(phoneStr, passwordStr, smsStr, recommend, 1);
    }

    /**
     * 注册
     */
    private void register(final String phone, final String pwd, String sms, final String recommend, int type) {
        // pwd is sent as both the password and its confirmation, since submitRegistration has
        // already checked the two equal.
        RequestApi.registerUser(context, phone, sms, pwd, pwd, recommend, new RequestCallback<BaseActModel>() {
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
                // loginType "2" always continues to PerfectInfoActivity with the phone. Otherwise
                // that happens only without a recommender; with one, the screen just closes.
                if ("2".equals(loginType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.intent_key_data), phone);
                    IntentUtils.startActivityWithBundle(context, PerfectInfoActivity.class, bundle);
                } else {
                    if (TextUtils.isEmpty(recommend)) {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.intent_key_data), phone);
                        IntentUtils.startActivityWithBundle(context, PerfectInfoActivity.class, bundle);
                    } else {
                        finish();
                    }


                }
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                hideLoading();
            }
        });

    }

    /**
     * 城市列表
     */
    private void loadCityList() {
        RequestApi.getCityList(context, new RequestCallback<CityModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CityModel result) {
                // Both lists are cleared before refilling so they stay in step; a null or empty
                // list leaves both empty.
                List<CityModel.ListBean> list = result.getList();
                //清空并重新设置数据
                cities.clear();
                cityNames.clear();
                if (list != null && list.size() > 0) {
                    cities.addAll(list);
                    for (int i = 0, il = list.size(); i < il; i++) {
                        CityModel.ListBean bean = list.get(i);
                        cityNames.add(bean.getCity_name());
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable CityModel result) {

            }
        });
    }

}
