/*
 * Lets a supplier view and change four freight values: the shipping fee, and the order totals
 * above which standard goods, non-standard goods and the whole order ship free. initData loads the
 * saved values with getFreightDetail and writes them into the four EditTexts. That fires the same
 * TextWatchers that run while typing, so the hint line under each field also shows the loaded
 * value. Tapping a row moves focus to its field. The confirm button checks that no field is empty,
 * then addFreight sends all four values as strings. Only a successful save closes the screen.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.FreightDetailModel;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 运费设置
 */
public class FreightSettingActivity extends BaseActivity {
    private static final int requestCode = 0x00;

    private TitleView titleView;
    private RelativeLayout moneyLayout;
    private RelativeLayout standardLayout;
    private RelativeLayout notStandardLayout;
    private RelativeLayout fullMoneyLayout;
    private EditText freightEdit;
    private EditText standardEdit;
    private EditText notStandardEdit;
    private EditText fullMoneyEdit;
    /**
     * Each hint TextView repeats its field's value in a sentence. It is hidden while the field is
     * empty or blank.
     */
    private TextView moneyHint;
    private TextView standardHint;
    private TextView notStandardHint;
    private TextView fullMoneyHint;
    private TextView confirmButton;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_freight_setting;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        freightEdit = (EditText) findViewById(R.id.et_money);
        standardEdit = (EditText) findViewById(R.id.et_money2);
        notStandardEdit = (EditText) findViewById(R.id.et_money3);
        fullMoneyEdit = (EditText) findViewById(R.id.et_money4);
        moneyHint = (TextView) findViewById(R.id.tv_hint);
        standardHint = (TextView) findViewById(R.id.tv_hint2);
        notStandardHint = (TextView) findViewById(R.id.tv_hint3);
        fullMoneyHint = (TextView) findViewById(R.id.tv_hint4);
        moneyLayout = (RelativeLayout) findViewById(R.id.rl_money);
        standardLayout = (RelativeLayout) findViewById(R.id.rl_money2);
        notStandardLayout = (RelativeLayout) findViewById(R.id.rl_money3);
        fullMoneyLayout = (RelativeLayout) findViewById(R.id.rl_money4);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // Each row layout passes taps to focusEditText with its own field, so a tap anywhere on
        // the row goes to that input.
        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(context, freightEdit);
            }
        });
        standardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(context, standardEdit);
            }
        });
        notStandardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(context, notStandardEdit);
            }
        });
        fullMoneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(context, fullMoneyEdit);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed and then sent as typed, with no number parsing. The fields
                // are tested in screen order, so the first empty one gets the toast.
                String money = freightEdit.getText().toString().trim();
                String standardMoney = standardEdit.getText().toString().trim();
                String notStandardMoney = notStandardEdit.getText().toString().trim();
                String fullMoney = fullMoneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast("请设置运费");
                } else if (TextUtils.isEmpty(standardMoney)) {
                    ToastUtils.showToast("请设置标品免邮金额");
                } else if (TextUtils.isEmpty(notStandardMoney)) {
                    ToastUtils.showToast("请设置非标品免邮金额");
                } else if (TextUtils.isEmpty(fullMoney)) {
                    ToastUtils.showToast("请设置总金额免邮金额");
                } else {
                    submitSettings(money, standardMoney, notStandardMoney, fullMoney);
                }
            }
        });
        // Only the freight field limits its input as it changes; the other three watchers only
        // update their hints.
        freightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Digits beyond the second after the decimal point are cut: "12.345" becomes
                // "12.34". setText runs this watcher again on "12.34", which has only two digits
                // after the point, so the rewrite stops there.
                if (s.toString().contains(".")) {
                    // The number of digits after the point is length - 1 - index of the point. For
                    // "3.1415" that is 6 - 1 - 1 = 4, so the text is cut at index 1 + 2 + 1 = 4,
                    // leaving "3.14".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        // s is reassigned so the checks below test the cut text, not the text as
                        // typed.
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        freightEdit.setText(s);
                        freightEdit.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only a lone ".". It
                // becomes "0." with the cursor at index 2, after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    freightEdit.setText(s);
                    freightEdit.setSelection(2);
                }

                // A leading zero followed by anything but a point is cut back to "0". For example,
                // "05" becomes "0" with the cursor after it. The rerun on "0" changes nothing
                // because it is one character long. "0." from the step above passes, since its
                // second character is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        freightEdit.setText(s.subSequence(0, 1));
                        freightEdit.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's current text rather than s, so the hint shows the trimmed text
                // left after any rewrite above.
                if (!TextUtils.isEmpty(freightEdit.getText().toString().trim())) {
                    moneyHint.setVisibility(View.VISIBLE);
                    moneyHint.setText("运费设置为" + freightEdit.getText().toString().trim() + "元");
                } else {
                    moneyHint.setVisibility(View.GONE);
                }
            }
        });
        standardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(standardEdit.getText().toString().trim())) {
                    standardHint.setVisibility(View.VISIBLE);
                    standardHint.setText("当订单标品合计金额大于" + standardEdit.getText().toString().trim() + "元免运费");
                } else {
                    standardHint.setVisibility(View.GONE);
                }
            }
        });
        notStandardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(notStandardEdit.getText().toString().trim())) {
                    notStandardHint.setVisibility(View.VISIBLE);
                    notStandardHint.setText("当订单非标品合计金额大于" + notStandardEdit.getText().toString().trim() + "元免运费");
                } else {
                    notStandardHint.setVisibility(View.GONE);
                }
            }
        });
        fullMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(fullMoneyEdit.getText().toString().trim())) {
                    fullMoneyHint.setVisibility(View.VISIBLE);
                    fullMoneyHint.setText("当订单金额大于" + fullMoneyEdit.getText().toString().trim() + "元免运费");
                } else {
                    fullMoneyHint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The setText calls in the reply fire the watchers, so loaded values show their hints. The
        // freight value also goes through the decimal and leading-zero rules.
        loadFreightDetail();
    }

    /**
     * 提交运费设置
     */
    private void submitSettings(String money, String standardMoney, String notStandardMoney, String fullMoney) {
        // On error nothing is shown here and the screen stays open with the entered values.
        RequestApi.addFreight(context, money, standardMoney, notStandardMoney, fullMoney, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel result) {
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {

            }
        });
    }

    /**
     * 加载运费明细
     */
    private void loadFreightDetail() {
        RequestApi.getFreightDetail(context, new RequestCallback<FreightDetailModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(FreightDetailModel result) {
                // A null result leaves all four fields and their hints as they were.
                if (result != null) {
                    freightEdit.setText(result.getMoney());
                    standardEdit.setText(result.getStandard_money());
                    notStandardEdit.setText(result.getNot_standard_money());
                    fullMoneyEdit.setText(result.getFull_money());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable FreightDetailModel result) {

            }
        });
    }
}
