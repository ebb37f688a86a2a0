/*
 * Shows the wallet screen. It reads a balance string from the launching intent's extras and
 * formats it with PriceUtils.formatAmount into the balance text. It also wires the title's right
 * text and three rows to open the detail, recharge, bank card list and pay password screens.
 * initParams fills balance and initView looks up the views; initListener and initData both need
 * those views to have been found first.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 我的钱包
 */
public class MywalletActivity extends BaseActivity {

    private TitleView titleView;
    private TextView balanceText, rechargeText, updatePayPwdText, bankcardText;
    private String balance;

    @Override
    protected void initParams() {
        // Extras are absent when the screen is started without a bundle; balance then stays null
        // and is handed to formatAmount as it is.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            balance = bundle.getString(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_wallet;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        balanceText = (TextView) findViewById(R.id.txt_balance);
        rechargeText = (TextView) findViewById(R.id.txt_recharge);
        updatePayPwdText = (TextView) findViewById(R.id.txt_update_pay_pwd);
        bankcardText = (TextView) findViewById(R.id.txt_my_bankcard);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        titleView.setRightTxtWithListener(getString(R.string.look_detail), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, LookDeteilActivity.class);
            }
        });
        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, RechargeActivity.class);
            }
        });
        bankcardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, BankcardListActivity.class);
            }
        });
        updatePayPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, SetPayPwdActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        titleView.setTransparentStyle();
        titleView.setLightTextStyle();
        titleView.setDividerLine(8);
        // The balance is formatted once, when data is initialised; coming back to this screen does
        // not refresh it, since onResume only calls through to the superclass.
        balanceText.setText(PriceUtils.formatAmount(balance));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
