/*
 * First step of adding a bank card. The typed number is sent to the server, which answers with the
 * card's BankCardModel. That model, with the number set on it, is passed to
 * AddBankCardInfoActivity. Empty input stops at a toast and sends nothing.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BankCardModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 添加银行卡第一步：输入卡号，查出银行和卡类型后进入填写信息
 */
public class InputCardNoActivity extends BaseActivity {

    private TitleView titleView;
    private EditText cardNoInput;
    private TextView nextText;

    @Override
    protected int getLayoutId() {
        return R.layout.act_input_card_no;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        cardNoInput = (EditText) findViewById(R.id.et_card_no);
        nextText = (TextView) findViewById(R.id.txt_next);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty.
                String cardNo = cardNoInput.getText().toString().trim();
                if (TextUtils.isEmpty(cardNo)) {
                    showToast("请输入银行卡号");
                } else {
                    queryCard(cardNo);
                }
            }
        });
    }

    /**
     * The server names the card's bank and type; the number entered goes on with them to
     * AddBankCardInfoActivity.
     */
    private void queryCard(final String cardNo) {
        RequestApi.getCardNoByPayCode(context, cardNo, new RequestCallback<BankCardModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BankCardModel result) {
                // The spinner is hidden here as well as in onFinish.
                hideLoading();
                // The number is copied into the result so the next screen gets it inside the same
                // serialized model, under intent_key_content.
                result.setAcc_no(cardNo);
                Bundle bundle = new Bundle();
                bundle.putSerializable(getString(R.string.intent_key_content), result);
                // This screen is not finished, so it stays underneath the next one.
                IntentUtils.startActivityWithBundle(context, AddBankCardInfoActivity.class, bundle);
            }

            @Override
            public void onError(VolleyError error, @Nullable BankCardModel result) {
                // On failure nothing is passed on and the user stays here to try again.
                hideLoading();
            }
        });
    }
}
