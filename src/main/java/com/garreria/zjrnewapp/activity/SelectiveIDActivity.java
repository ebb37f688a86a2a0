/*
 * Entry screen where the user picks one of two identities before logging in. It starts
 * ShowWebPopService when data is initialised. Tapping either image saves a "logintype" of "1" or
 * "2" through SpUtils, then opens LoginActivity. The back key is taken over here: it takes two
 * presses within two seconds to exit the whole app.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.service.ShowWebPopService;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 选择身份界面
 */
public class SelectiveIDActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private ImageView circleImage1;
    private ImageView circleImage2;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always falls in the toast branch.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void initParams() {
        setBackEnabled(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_selective_id;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        circleImage1 = (ImageView) findViewById(R.id.iv_circle);
        circleImage2 = (ImageView) findViewById(R.id.iv_circle2);
        titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        circleImage1.setOnClickListener(this);
        circleImage2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //启动服务
        Intent intent = new Intent(context, ShowWebPopService.class);
        startService(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_circle:
                // LoginActivity is opened the same way for both images; only the stored
                // "logintype" value differs.
                SpUtils.putString("logintype", "1");
                IntentUtils.startActivity(context, LoginActivity.class);
                break;
            case R.id.iv_circle2:
                SpUtils.putString("logintype", "2");
                IntentUtils.startActivity(context, LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first down event of a press counts, so holding the key does not count as a
            // double press.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // The window is 2000 ms. With a first press at t, a second at t+1500 exits the
                // app, while one at t+2500 shows the toast again and restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.showToast(context, getString(R.string.double_click_exit));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // The Umeng analytics agent is told the process is ending before AppManager
                    // closes the app.
                    MobclickAgent.onKillProcess(getApplicationContext());
                    AppManager.getInstance().exitApp();
                }
            }
            // The back key is always consumed, so the default back handling never finishes this
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
