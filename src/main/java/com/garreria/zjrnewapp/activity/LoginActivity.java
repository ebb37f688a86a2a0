/*
 * Shows a login form, enables its login button only while both fields hold text, and sends the
 * credentials through RequestApi. It then opens a next screen chosen by the status the server
 * returns. A login type read from preferences decides several things: the register label, whether
 * the first field takes a phone number or an account name, which stored value pre-fills it, and
 * where a successful login leads. initData relies on loginType from initParams and on the views
 * looked up in initView. A "regist_success" event fills both fields and logs in at once.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.UserModel;
import com.garreria.zjrnewapp.supplier.activity.SupplierMainActivity;
import com.garreria.zjrnewapp.supplier.activity.login.AuditActivity;
import com.garreria.zjrnewapp.supplier.activity.login.PerfectInfoActivity;
import com.garreria.zjrnewapp.supplier.activity.login.SelectSupplierActivity;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.KeyboardLayout;
import com.garreria.zjrnewapp.view.KeyboardResizer;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {

    private TitleView titleView;
    private EditText phoneInput;
    private EditText passwordInput;
    private TextView forgetPwdButton;
    private TextView loginButton;
    private TextView registerButton;
    private ScrollView scrollView;
    private ImageView logoImage;
    private KeyboardLayout keyboardLayout;


    /**
     * Holds "1" for phone login (numeric keyboard, stored phone, merchant wording) and any other
     * value for account login; only "2" switches the register label to the supplier wording.
     */
    private String loginType;
    /**
     * Written only by the two text watchers; updateLoginButton needs both flags true before it
     * makes the button clickable.
     */
    private boolean phoneFilled;
    private boolean passwordFilled;


    @Override
    protected void initParams() {
        // Falls back to "1" when nothing is stored, so phone login is the default.
        loginType = SpUtils.getString("logintype", "1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void initView() {
        keyboardLayout = (KeyboardLayout) findViewById(R.id.main_layout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        titleView = (TitleView) findViewById(R.id.view_title);
        logoImage = (ImageView) findViewById(R.id.img_logo);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        loginButton = (TextView) findViewById(R.id.txt_login);
        registerButton = (TextView) findViewById(R.id.txt_regist);
        forgetPwdButton = (TextView) findViewById(R.id.txt_forget_pwd);
    }

    @Override
    protected void initListener() {
        // Registers the keyboard listener that hides the logo while the soft keyboard is up.
        initKeyboardListener();

        titleView.setLeftBackAction();
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character counts, including spaces, so a whitespace-only field still enables
                // the button; attemptLogin trims and rejects that case with a toast.
                if (s != null && s.length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                updateLoginButton();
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
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils reports as a fast double click is ignored, so rapid repeat
                // taps do not start a second login request.
                if (!ClickUtils.isFastDoubleClick()) {
                    attemptLogin();
                }
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(context, RegistActivity.class);
            }
        });

        forgetPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(context, ForgetPwdActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // The button starts unclickable. Pre-filling the phone field further down fires the phone
        // watcher, so only the password then remains to enable it.
        loginButton.setClickable(false);
        String registerTxt;

        if ("2".equals(loginType)) {
            registerTxt = "没有账号?" + "供应商注册";
        } else {
            registerTxt = "没有账号?" + "商家注册";
        }
        SpannableString spannableString = new SpannableString(registerTxt);
        // The span starts at index 5, the length of the "没有账号?" prefix, and runs to the end, so
        // only the register part, e.g. "商家注册", turns green.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.rgb(103, 183, 0)),
                5,
                registerTxt.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerButton.setText(spannableString);

        // The keyboard is requested after a 200 ms delay, not at once; see showKeyboard.
        showKeyboard();

        LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
        // Expects at most one stored local user; the result is null when none has been saved, and
        // the field is then left empty.
        LocalUserModel localUserModel = localUserModelDao.queryBuilder().build().unique();

        // Type "1" restricts input to digits and pre-fills the saved phone; every other type keeps
        // the layout's input type and pre-fills the saved account name instead.
        if ("1".equals(loginType)) {
            phoneInput.setHint(context.getString(R.string.input_phone));
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (localUserModel != null) {
                phoneInput.setText(localUserModel.getPhone());
            }
        } else {
            phoneInput.setHint(context.getString(R.string.input_accounts));

            if (localUserModel != null) {
                phoneInput.setText(localUserModel.getAccounts());
            }
        }
    }

    /**
     * 显示账号输入框键盘
     */
    private void showKeyboard() {
        // Waits 200 ms before asking the input method service to show the keyboard for the first
        // input field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(phoneInput, 0);
            }
        }, 200);
    }

    /**
     * Keeps clickability and styling in step: white text on the green selector when both fields
     * have text, grey text on the grey shape otherwise.
     */
    private void updateLoginButton() {
        if (phoneFilled && passwordFilled) {
            loginButton.setClickable(true);
            loginButton.setTextColor(getResources().getColor(R.color.white));
            loginButton.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
        } else {
            loginButton.setClickable(false);
            loginButton.setTextColor(getResources().getColor(R.color.color_666666));
            loginButton.setBackgroundResource(R.drawable.bg_graysolid_conner_shape);
        }
    }

    private void attemptLogin() {
        // The trimmed values are checked again here because the watchers accept whitespace. The
        // toast wording follows loginType, and the phone field is checked before the password.
        final String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if ("1".equals(loginType)) {
                ToastUtils.showToast(getString(R.string.input_phone));
            } else {
                ToastUtils.showToast(getString(R.string.input_accounts));
            }
        } else {
            String password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(getString(R.string.input_password));
            } else {
                login(phone,password);
            }
        }
    }

    private void login(final String phone, String password) {
        // The phone is saved under the "phone" key before the request is sent, so it is stored
        // even if the login fails.
        SpUtils.putString("phone", phone);
        RequestApi.loginUser(context, phone, password,new RequestCallback<UserModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(UserModel model) {
                // A null model does nothing. Each status below opens a different screen, and every
                // branch except "1" passes the phone in a Bundle.
                if (model!= null) {
                    // Status "-1" opens PerfectInfoActivity with the phone under the data key and
                    // the status under the type key.
                    if ("-1".equals(model.getStatus())) {
                        Bundle data = new Bundle();
                        data.putString(getString(R.string.intent_key_data), phone);
                        data.putString(getString(R.string.intent_key_type), model.getStatus());
                        IntentUtils.startActivityWithBundle(context, PerfectInfoActivity.class, data);
                    } else if ("1".equals(model.getStatus())) {
                        jumpAfterLogin(false, phone);
                    } else if ("0".equals(model.getStatus()) || "4".equals(model.getStatus())) {
                        Bundle data = new Bundle();
                        data.putString(getString(R.string.intent_key_data), phone);
                        data.putString(getString(R.string.intent_key_type), model.getStatus());
                        IntentUtils.startActivityWithBundle(context, AuditActivity.class, data);
                    } else if ("2".equals(model.getStatus())) {
                        Bundle data = new Bundle();
                        data.putString(getString(R.string.intent_key_data), phone);
                        data.putString(getString(R.string.intent_key_type), model.getStatus());
                        IntentUtils.startActivityWithBundle(context, AuditActivity.class, data);
                    } else if ("5".equals(model.getStatus())) {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.intent_key_id), phone);
                        bundle.putString(getString(R.string.intent_key_type), "0");
                        IntentUtils.startActivityWithBundle(context, SelectSupplierActivity.class, bundle);
                    } else {
                        // Any other status shows the server's message as a toast and leaves the
                        // user on this screen.
                        ToastUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable UserModel volleyError) {

            }
        });
    }

    /**
     * The destination depends only on loginType and not on isLocation. Type "1" opens
     * SelectSupplierActivity with the phone as id and type "1"; any other type opens
     * SupplierMainActivity with no extras.
     */
    public void jumpAfterLogin(boolean isLocation, String phone) {
        if (loginType.equals("1")) {//商家
            Bundle data = new Bundle();
            data.putString(getString(R.string.intent_key_id), phone);
            data.putString(getString(R.string.intent_key_type), "1");
            IntentUtils.startActivityWithBundle(context, SelectSupplierActivity.class, data);
        } else {
            IntentUtils.startActivity(context, SupplierMainActivity.class);
        }
    }

    @Override
    public void onEventReceived(String tag, Bundle data) {
        // Reads "phone" and "pwd" from the event bundle. Setting the fields fires the watchers, so
        // the button state follows, and then the same login flow runs with those values.
        if ("regist_success".equals(tag)) {
            String registPhone = data.getString("phone");
            String registPassword = data.getString("pwd");

            phoneInput.setText(registPhone);
            passwordInput.setText(registPassword);

            login(registPhone, registPassword);
        }
    }

    /**
     * Sends the chosen city to the server. On success it writes the city id, city name and
     * province id to the single stored local user and continues with an empty phone; on error it
     * continues without saving anything.
     */
    private void saveCity(final int cityId, final String cityName, final int provinceId) {

        RequestApi.updateMemberCity(context,cityId,new RequestCallback<BaseActModel>() {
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
                LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                LocalUserModel localUserModel = localUserModelDao.queryBuilder().build().unique();
                localUserModel.setCityId(cityId);
                localUserModel.setCityName(cityName);
                localUserModel.setProviceId(provinceId);
                localUserModelDao.update(localUserModel);

                jumpAfterLogin(false,"");
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel volleyError) {
                hideLoading();
                jumpAfterLogin(true,"");
            }
        });
    }

    public void initKeyboardListener() {
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // Logs every keyboard state change, then hides the logo while the keyboard is
                // active and shows it again once the keyboard closes.
                Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
                if (isActive) {
                    logoImage.setVisibility(View.GONE);
                } else {
                    logoImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * After 100 ms, smooth-scrolls to the ScrollView's bottom plus the current keyboard height, so
     * content below the keyboard comes into view.
     */
    private void scrollToBottom() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, scrollView.getBottom() + KeyboardResizer.getKeyboardHeight(LoginActivity.this));
            }
        }, 100);
    }

}
