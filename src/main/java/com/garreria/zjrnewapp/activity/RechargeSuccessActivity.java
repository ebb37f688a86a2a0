/*
 * Shows the recharge success screen; both the title's back action and the complete text leave it.
 */
package com.garreria.zjrnewapp.activity;

import android.view.View;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * @Title: RechargeSuccessActivity
 * @Description: 充值成功
 */
public class RechargeSuccessActivity extends BaseActivity {
    private TitleView titleView;
    private TextView completeText;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recharge_success;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        completeText = (TextView) findViewById(R.id.txt_complete);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        // finish() removes only this screen, returning to the one below it in the back stack.
        completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    @Override
    protected void initPage() {

    }

}
