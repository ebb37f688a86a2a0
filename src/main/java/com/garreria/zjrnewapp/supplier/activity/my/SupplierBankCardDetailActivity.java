/*
 * Shows one bank card passed in by the caller and lets the user unbind it. initParams reads the
 * card from the intent extras, and initData shows the bank name and a masked card number. The
 * title's right button opens a one-entry bottom list, and picking it sends the delete request.
 * After a successful delete it posts "unbind_bank_card_success" so that listening screens reload,
 * then closes.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.SupplierBankCardModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;

public class SupplierBankCardDetailActivity extends BaseActivity {

    private TextView bankNameView, cardNumView;
    /**
     * Card read from the intent under intent_key_content; it stays null when the intent has no
     * extras, and initData then leaves both text views untouched.
     */
    private SupplierBankCardModel bankCard;
    private TitleView titleView;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bankCard = (SupplierBankCardModel) bundle.getSerializable(getString(R.string.intent_key_content));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_bank_card_detail;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.title_view);
        bankNameView = findViewById(R.id.tv_bankname);
        cardNumView = findViewById(R.id.tv_card);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        titleView.setRightTxtWithListener("解绑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add("解除绑定");
                DialogUtils.showBottomList(context, list, new AppDialog.InputListener() {
                    @Override
                    public void onInput(AppDialog dialog, String content, int position) {
                        // The listener acts only when it receives the content "0"; any other
                        // content leaves the card bound.
                        if ("0".equals(content)) {
                            unbindCard();
                        }
                    }
                });
            }
        });
    }

    private void unbindCard() {
        // Concatenating with an empty string turns the card id into text, so an id of 123 is sent
        // as "123".
        RequestApi.deleteBankCard(context, "" + bankCard.getCard_id(), new RequestCallback<BaseActModel>() {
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
                // This tag must match the one SupplierBankCardListActivity checks in
                // onEventReceived, which reloads the card list when it arrives.
                EventUtils.postEvent(EventUtils.createEvent("unbind_bank_card_success"));
                // Closing after the event returns the user to the card list, which has already
                // started reloading.
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {
                hideLoading();
            }
        });
    }

    @Override
    protected void initData() {
        if (bankCard != null) {
            bankNameView.setText(bankCard.getBank_name());
            String cardNumString = bankCard.getCard_num();
            // Only the last four characters are shown. For example, "6222021234567890" is
            // displayed as "****  ****  ****  7890". A number of four or fewer characters, or an
            // empty one, leaves the field as the layout set it.
            if (!TextUtils.isEmpty(cardNumString) && cardNumString.length() > 4) {
                cardNumView.setText("****  ****  ****  " + cardNumString.substring(cardNumString.length() - 4));
            }
        }
    }
}
