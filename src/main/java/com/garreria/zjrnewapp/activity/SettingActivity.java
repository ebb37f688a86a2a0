/*
 * Settings screen that opens the password change flow, a privacy page in WebActivity, and logout.
 * Logout calls signOut. On success it rebuilds the local user store, posts logout_success and
 * closes. On failure it changes nothing locally.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.manager.AccountUtil;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 设置：修改登录密码、隐私政策、退出登录
 */
public class SettingActivity extends BaseActivity {

    private TitleView titleView;
    private TextView updatePwdText;
    private TextView tosText;
    private TextView logoutText;

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        updatePwdText = (TextView) findViewById(R.id.txt_update_pwd);
        tosText = (TextView) findViewById(R.id.tv_tos);
        logoutText = (TextView) findViewById(R.id.txt_logout);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        updatePwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is set anew with an SMS code, as on the forgotten-password screen.
                IntentUtils.startActivity(context, ForgetPwdActivity.class);
            }
        });
        tosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy page has a fixed address, and only the last argument carries it.
                WebActivity.start(context, "", "", "", "http://shop.example/public/privacy/");
            }
        });
        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * As on the supplier's settings: once the server accepts, the stored user keeps only its
     * accounts and phone, the city cache is emptied and logout_success is posted; the main screen
     * then goes back to its home tab.
     */
    private void logout() {
        RequestApi.signOut(context, new RequestCallback<BaseActModel>() {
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
                // The user table is read as holding at most one row; greenDAO's unique() throws if
                // there are more.
                LocalUserModelDao localUserDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                LocalUserModel oldUser = localUserDao.queryBuilder().build().unique();
                LocalUserModel newUser = new LocalUserModel();
                // With no stored user, the new row stays blank and no account is removed.
                if (oldUser != null) {
                    newUser.setAccounts(oldUser.getAccounts());
                    newUser.setPhone(oldUser.getPhone());
                    AccountUtil.removeAccount(oldUser.getAccounts());
                }
                // deleteAll then insert leaves exactly one row, which holds only the kept accounts
                // and phone.
                localUserDao.deleteAll();
                localUserDao.insert(newUser);
                DaoManager.getInstance().getDaoSession().getLocalUserCityModelDao().deleteAll();
                EventUtils.postEvent(EventUtils.createEvent("logout_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {
                // On failure no local data is cleared and the user stays logged in.
                hideLoading();
            }
        });
    }
}
