/*
 * Lets a supplier change their login password. Each of the three fields (old password, new
 * password, repeat) drives its own flag through a TextWatcher, and updateSubmitState enables and
 * recolors the submit button only when the flags say every field has content. Tapping submit runs
 * submit, which checks the trimmed values again and confirms that both new entries match. It then
 * calls updatePwd, which sends the old and new passwords through RequestApi.updatePassword. On
 * success, the single locally stored LocalUserModel gets the new password, passed through
 * HashUtil.hash, written back, and the screen closes.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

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
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.utils.HashUtil;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 供应商修改密码页面
 */
public class SupplierUpdatePwdActivity extends BaseActivity {

    private TitleView titleView;
    private EditText etOldPwd;
    private EditText etPwd;
    private EditText etPwdAgain;
    private TextView txtSubmit;

    /**
     * Each flag records whether its field holds at least one character. Only the watchers in
     * initListener write these flags, and only updateSubmitState reads them.
     */
    private boolean oldPwdFilled;
    private boolean phoneValid = true;
    private boolean pwdFilled;
    private boolean pwdAgainFilled;

    /**
     * Copied from the stored LocalUserModel in initData, and stays null when no user row exists.
     */
    private String phone;
    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_update_pwd;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwdAgain = (EditText) findViewById(R.id.et_pwd_again);
        txtSubmit = (TextView) findViewById(R.id.txt_submit);

    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts raw characters, so a field holding only spaces still sets the flag and
                // can enable the button. submit later trims the text and rejects it with a toast.
                if(charSequence != null && charSequence.length() > 0){
                    oldPwdFilled = true;
                }else{
                    oldPwdFilled = false;
                }
                // Runs on every edit, so deleting the last character greys the button again, just
                // as typing enables it.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence != null && charSequence.length() > 0){
                    pwdFilled = true;
                }else{
                    pwdFilled = false;
                }
                // Same rule as the old-password watcher, applied to the new password.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        etPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence != null && charSequence.length() > 0){
                    pwdAgainFilled = true;
                }else{
                    pwdAgainFilled = false;
                }
                // Same rule again, for the repeated password.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        // The button starts disabled until all three watchers report content. Android's
        // setOnClickListener marks a view clickable, so this reset only holds if it runs after the
        // listener in initListener has been registered.
        txtSubmit.setClickable(false);
        // greenDAO's unique() returns the single matching row, or null when the table is empty (it
        // throws if there are several), so the null check covers a missing login record.
        LocalUserModel localUserModel = DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder()
                .build().unique();
        if(localUserModel != null){
            phone = localUserModel.getPhone();
        }
    }

    private void updateSubmitState(){
        // All four flags must be true. The else branch also restores the grey text and background,
        // so the button's look always matches its clickability.
        if(oldPwdFilled && phoneValid && pwdFilled && pwdAgainFilled){
            txtSubmit.setClickable(true);
            txtSubmit.setTextColor(getResources().getColor(R.color.white));
            txtSubmit.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
        }else{
            txtSubmit.setClickable(false);
            txtSubmit.setTextColor(getResources().getColor(R.color.color_666666));
            txtSubmit.setBackgroundResource(R.drawable.bg_graysolid_conner_shape);
        }
    }

    private void submit() {
        // Values are trimmed here, unlike in the watchers. Checks run in field order and stop at
        // the first failure, so only one toast is shown per tap.
        final String oldPwd = etOldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(getString(R.string.input_your_old_pwd));
            return;
        }
        final String pwd = etPwd.getText().toString().trim();
        //判断密码合法性
        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.input_password));
            return;
        }

        final String pwdAgain = etPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(pwdAgain)) {
            showToast(getString(R.string.input_password_again));
            return;
        }

        // String.equals is exact and case-sensitive: for example, "abc123" and "abc124" fail here,
        // and no request is sent.
        if (!pwd.equals(pwdAgain)) {
            showToast(getString(R.string.input_password_diff));
            return;
        }

        updatePwd(oldPwd, pwd);
    }

    private void updatePwd(final String oldPwd, final String pwd){
        // onStart, onFinish and onError are empty, so a failed request leaves the screen open with
        // the typed values still in the fields.
        RequestApi.updatePassword(context,
                oldPwd, pwd, new RequestCallback<BaseActModel>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseActModel response) {

                        //保存用户信息
                        LocalUserModelDao modelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                        // Reads the same single row that initData used and replaces only its
                        // password field, keeping the other stored user data.
                        LocalUserModel localUserModel = modelDao.queryBuilder().build().unique();
                        localUserModel.setPwd(HashUtil.hash(pwd));
                        modelDao.update(localUserModel);
                        // Closing only after the local row is updated keeps the stored password in
                        // step with the one the server accepted.
                        finish();
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable BaseActModel response) {
                    }
                });
    }
}
