/*
 * Edits contact details (shop name, contact name and phone) and returns them to the caller as an
 * activity result. The stored login type picks the form. Type "2" shows the shop name row with a
 * red theme and requires all three fields. Any other value hides that row, uses a green theme and
 * requires only name and phone. Values arrive as extras, prefill the fields, and on submit are
 * trimmed, checked in order, and returned under the same keys with result code 666.
 */
package com.garreria.zjrnewapp.supplier.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private LinearLayout shopNameLayout;
    private LinearLayout userNameLayout;
    private LinearLayout phoneLayout;
    private EditText shopNameInput;
    private EditText userNameInput;
    private EditText phoneInput;
    private TextView submitView;
    private View dividerLine;

    private String loginType;
    private String shopName;
    private String contact;
    private String contactPhone;

    @Override
    protected void initParams() {
        // Defaults to "1" when nothing is stored under logintype, so the form then takes the
        // branch without the shop name.
        loginType = SpUtils.getString("logintype","1");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // These keys match the ones submit writes back, so a previous result's extras can be
            // passed straight in. Missing keys leave the fields empty.
            shopName = bundle.getString("shop_name");
            contact = bundle.getString("contact");
            contactPhone = bundle.getString("contact_phone");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_info;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        shopNameLayout = (LinearLayout) findViewById(R.id.ll_layout);
        userNameLayout = (LinearLayout) findViewById(R.id.ll_layout2);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_layout3);
        dividerLine = findViewById(R.id.view_line);

        shopNameInput = (EditText) findViewById(R.id.et_shop_name);
        userNameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        submitView = (TextView) findViewById(R.id.tv_submit);

    }

    @Override
    protected void initListener() {
        if ("2".equals(loginType)) {
            shopNameLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            titleView.setLeftBtnImg(R.mipmap.return_white);
            titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
            submitView.setBackgroundResource(R.drawable.bg_shape_red);
        }else {
            shopNameLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            titleView.setLeftBtnImg(R.mipmap.return_white);
            titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030),getResources().getColor(R.color.white));
            submitView.setBackgroundResource(R.drawable.bg_shape_green);
        }

        // Tapping anywhere on a row moves focus to its field. The shop row's listener is attached
        // even when that row is hidden.
        shopNameLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        shopNameInput.setText(shopName);
        userNameInput.setText(contact);
        phoneInput.setText(contactPhone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_layout://store name
                focusEditText(context, shopNameInput);
                break;
            case R.id.ll_layout2://user name
                focusEditText(context, userNameInput);
                break;
            case R.id.ll_layout3://contact phone
                focusEditText(context, phoneInput);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Values are trimmed first, so input of only spaces counts as empty.
        shopName = shopNameInput.getText().toString().trim();
        contact = userNameInput.getText().toString().trim();
        contactPhone = phoneInput.getText().toString().trim();
        // Checks stop at the first empty field. For example, with shop name and phone both blank
        // under type "2", only the shop name toast shows.
        if ("2".equals(loginType)){
            if (TextUtils.isEmpty(shopName)){
                ToastUtils.showToast(context,getString(R.string.shop_name));
                return;
            }
            if (TextUtils.isEmpty(contact)){
                ToastUtils.showToast(context,getString(R.string.user_name));
                return;
            }
            if (TextUtils.isEmpty(contactPhone)){
                ToastUtils.showToast(context, getString(R.string.contact_phone));
                return;
            }
        }else {
            if (TextUtils.isEmpty(contact)){
                ToastUtils.showToast(context,getString(R.string.user_name));
                return;
            }
            if (TextUtils.isEmpty(contactPhone)){
                ToastUtils.showToast(context, getString(R.string.contact_phone));
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("shop_name",shopName);
        intent.putExtra("contact",contact);
        intent.putExtra("contact_phone",contactPhone);
        // The caller receives code 666 with the trimmed values. In the non-"2" form the shop name
        // is the hidden field's text, normally the prefilled value.
        setResult(666,intent);
        finish();
    }
}
