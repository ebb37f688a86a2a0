/*
 * Collects the remaining binding details for a card whose number and type are already in the
 * passed BankCardModel. Each InputInfoView reports its text and whether that text is valid. Its
 * listener stores the text on bankCard and sets a flag, then updateNextButton enables the next
 * button only when every flag it checks is true. Rows that initData hides get their flags preset
 * to true, so they never block the button. Next sends a pre-bind request; on success the returned
 * id is stored on the card and the model is passed to CheckMobileActivity.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BankCardModel;
import com.garreria.zjrnewapp.model.PreBindCardModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.InputInfoView;
import com.garreria.zjrnewapp.view.TitleView;

public class AddBankCardInfoActivity extends BaseActivity {

    private TitleView titleView;
    private InputInfoView cardNoView;               //卡号
    private InputInfoView cardTypeView;             //卡类型，类别
    private InputInfoView validityView;             //信用卡有效期
    private InputInfoView creditSafeNoView;         //信用卡安全码
    private InputInfoView holderView;               //持卡人
    private InputInfoView idCardTypeView;           //持卡人证件类型
    private InputInfoView idCardNoView;             //持卡人证件号码
    private InputInfoView mobileView;               //银行预留手机号

    private TextView nextText;

    /**
     * Card model shared by the whole flow: read from the intent, changed by each input listener,
     * sent in the request and passed on. initData calls its getters, so the intent must carry it
     * under intent_key_content.
     */
    private BankCardModel bankCard;

    /**
     * One validity flag per input. All start false and become true either through valid input or
     * through initData when a row is hidden.
     */
    private boolean validDateOk;
    private boolean validNoOk;
    private boolean holderOk;
    private boolean idCardTypeOk;
    private boolean idCardNoOk;
    private boolean mobileOk;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bankCard = (BankCardModel) bundle.getSerializable(getString(R.string.intent_key_content));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_bankcard_info;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        cardNoView = (InputInfoView) findViewById(R.id.inputview_card_no);
        cardTypeView = (InputInfoView) findViewById(R.id.inputview_card_type);
        validityView = (InputInfoView) findViewById(R.id.credit_validity);
        creditSafeNoView = (InputInfoView) findViewById(R.id.credit_saft_no);
        holderView = (InputInfoView) findViewById(R.id.inputview_hold_man);
        idCardTypeView = (InputInfoView) findViewById(R.id.inputview_idcard_type);
        idCardNoView = (InputInfoView) findViewById(R.id.inputview_idcard_no);
        mobileView = (InputInfoView) findViewById(R.id.inputview_mobile);

        nextText = (TextView) findViewById(R.id.txt_next);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();

        validityView.setOnInputViewClickListener(new InputInfoView.OnInputViewClickListener() {
            @Override
            public void onHelpClick() {

            }

            @Override
            public void onInputChanged(boolean isContentOk, String content) {
                validDateOk = isContentOk;
                // The text is stored even when it is invalid; only the flag controls the button.
                bankCard.setValid_date(content);
                updateNextButton();
            }
        });
        creditSafeNoView.setOnInputViewClickListener(new InputInfoView.OnInputViewClickListener() {
            @Override
            public void onHelpClick() {

            }

            @Override
            public void onInputChanged(boolean isContentOk, String content) {
                validNoOk = isContentOk;
                bankCard.setValid_no(content);
                updateNextButton();
            }
        });
        holderView.setOnInputViewClickListener(new InputInfoView.OnInputViewClickListener() {
            @Override
            public void onHelpClick() {
                DialogUtils.showTipDialog(activity, "", getString(R.string.mobile_intrduce_content), "", null);
            }

            @Override
            public void onInputChanged(boolean isContentOk, String content) {

                holderOk = isContentOk;
                bankCard.setId_holder(content);
                updateNextButton();
            }
        });

        idCardNoView.setOnInputViewClickListener(new InputInfoView.OnInputViewClickListener() {
            @Override
            public void onHelpClick() {

            }

            @Override
            public void onInputChanged(boolean isContentOk, String content) {

                idCardNoOk = isContentOk;
                bankCard.setId_card(content);
                updateNextButton();

            }
        });
        mobileView.setOnInputViewClickListener(new InputInfoView.OnInputViewClickListener() {
            @Override
            public void onHelpClick() {
                DialogUtils.showTipDialog(activity, "", getString(R.string.mobile_intrduce_content), "", null);
            }

            @Override
            public void onInputChanged(boolean isContentOk, String content) {
                mobileOk = isContentOk;
                bankCard.setMobile(content);
                updateNextButton();
            }
        });

        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preBindCard();
            }
        });
    }

    @Override
    protected void initData() {
        cardNoView.setContent(bankCard.getAcc_no(), false);
        cardTypeView.setContent(bankCard.getBankName() + "  " + bankCard.getCardType(), false);

        // Only these two card type strings need the expiry and security code rows. For any other
        // type both rows are hidden and their flags are preset to true.
        if ("信用卡".equals(bankCard.getCardType()) || "贷记卡".equals(bankCard.getCardType())) {
            validityView.setVisibility(View.VISIBLE);
            creditSafeNoView.setVisibility(View.VISIBLE);
            validityView.setCreditValidity(true);
        } else {
            validityView.setVisibility(View.GONE);
            creditSafeNoView.setVisibility(View.GONE);
            //借记卡直接放行
            validDateOk = true;
            validNoOk = true;
        }

        //判断是否是第一次绑卡
        if (bankCard.getIsFirstBind() == 1) {
            //隐藏持卡人信息
            idCardTypeView.setVisibility(View.GONE);
            // When getIsFirstBind returns 1, the holder name, id type and id number rows are
            // hidden and counted as valid.
            holderView.setVisibility(View.GONE);
            idCardNoView.setVisibility(View.GONE);
            //直接放行
            holderOk = true;
            idCardTypeOk = true;
            idCardNoOk = true;
        }

        // The button starts unclickable and becomes clickable only when an input callback runs
        // updateNextButton with every checked flag true.
        nextText.setClickable(false);
    }

    /**
     * Runs after every input change. When all checked flags are true the button becomes clickable
     * with white text on green; otherwise it is unclickable with gray styling. Example: a debit
     * card on a first bind presets the date, code, holder and id number flags, so mobileOk alone
     * decides the state.
     */
    public void updateNextButton() {
        if (validDateOk && validNoOk && holderOk && idCardNoOk && mobileOk) {
            nextText.setClickable(true);
            nextText.setTextColor(getResources().getColor(R.color.white));
            nextText.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
        } else {
            nextText.setClickable(false);
            nextText.setTextColor(getResources().getColor(R.color.color_666666));
            nextText.setBackgroundResource(R.drawable.bg_graysolid_conner_shape);
        }
    }

    /**
     * Sends the collected card fields in one request and shows loading while it runs.
     */
    private void preBindCard() {
        RequestApi.readBind(activity, bankCard.getAcc_no(), bankCard.getBankName(), bankCard.getId_card(),
                bankCard.getId_holder(), bankCard.getMobile(), bankCard.getValid_date(), bankCard.getValid_no(),
                bankCard.getCardType(), new RequestCallback<PreBindCardModel>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(PreBindCardModel model) {
                        hideLoading();
                        Bundle bundle = new Bundle();
                        // The server's pre-bind id is stored on the card, so CheckMobileActivity
                        // receives it with the rest of the model.
                        bankCard.setId(model.getId());
                        bundle.putSerializable(getString(R.string.intent_key_content), bankCard);
                        IntentUtils.startActivityWithBundle(activity, CheckMobileActivity.class, bundle);
                    }

                    @Override
                    public void onError(VolleyError volleyError, @Nullable PreBindCardModel preBindCardModel) {
                        hideLoading();
                    }
                });
    }
}
