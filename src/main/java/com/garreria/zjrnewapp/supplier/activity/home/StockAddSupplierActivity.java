/*
 * Creates a supplier, or edits one when an id arrives in the intent. In edit mode,
 * loadSupplierDetail fills the inputs and the status and category fields. The category comes back
 * from SupplierSortListActivity through onActivityResult. The radio group sets the status string.
 * submitForm copies the text inputs into fields, checks name, category and status in that order,
 * then calls updateSupplier or addSupplier depending on supplierId. Both requests, on success,
 * post the same refresh event and close the screen.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.StockSupplierListModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 新建、修改供应商
 */
public class StockAddSupplierActivity extends BaseActivity {

    private TitleView titleView;
    private TextView submitButton;
    /**
     * 供应商名
     */
    private EditText shopNameInput;
    /**
     * 联系人
     */
    private EditText contactInput;
    private EditText phoneInput;
    private EditText addressInput;
    private EditText remarkInput;
    /**
     * 供应商分类
     */
    private TextView categoryView;
    /**
     * 当前状态
     */
    private RadioGroup statusGroup;

    /**
     * Form values copied from the inputs at submit time; these are what addSupplier and
     * updateSupplier send.
     */
    private String shopName;
    private String contact;
    private String phone;
    private String address;
    private String remark;
    //默认为1
    private String isEffect="1";
    /**
     * Set only by the picker result or the loaded detail. A submit without it is refused.
     */
    private String categoryId;
    /**
     * Id of the supplier being edited. Null or empty means a new supplier is created.
     */
    private String supplierId;

    @Override
    protected void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            supplierId = extras.getString(context.getString(R.string.intent_key_id));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_stock_add_supplier;
    }

    @Override
    protected void initView() {
        titleView= (TitleView)findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));

        submitButton= (TextView) findViewById(R.id.tv_add);
        shopNameInput= (EditText) findViewById(R.id.et_shop_name);
        contactInput= (EditText) findViewById(R.id.et_name);
        phoneInput= (EditText) findViewById(R.id.et_phone);
        addressInput= (EditText) findViewById(R.id.et_address);
        remarkInput= (EditText) findViewById(R.id.et_remark);
        categoryView= (TextView) findViewById(R.id.tv_part);
        statusGroup= (RadioGroup)findViewById(R.id.radiogroup);
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast double taps are ignored, so only one picker opens for each tap burst.
                if (!ClickUtils.isFastDoubleClick()){
                    //选择供应商分类   回传
                    IntentUtils.startActivityForResult(context, SupplierSortListActivity.class,888);
                }
            }
        });
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1 maps to 1 and rb2 maps to 0. Any other id leaves isEffect unchanged.
                switch (checkedId){
                    case R.id.rb1:
                        isEffect="1";
                        break;
                    case R.id.rb2:
                        isEffect="0";
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(supplierId)){
            submitButton.setText("确定修改");
            loadSupplierDetail();
        }else{
            submitButton.setText("确定新建");
        }
    }

    /**
     * 提交表单
     */
    private void submitForm() {
        // The text values are read again on every submit, so edits made after the detail loaded
        // are the ones sent.
        shopName=shopNameInput.getText().toString().trim();
        contact=contactInput.getText().toString().trim();
        phone=phoneInput.getText().toString().trim();
        address = addressInput.getText().toString().trim();
        remark=remarkInput.getText().toString().trim();

        //检测必填项
        if (TextUtils.isEmpty(shopName)){
            // Checks run in order and only the first missing item is reported.
            ToastUtils.showToast("请输入供应商名");
        }else if (TextUtils.isEmpty(categoryId)){
            ToastUtils.showToast("请选择供应商类型");
        }else if (TextUtils.isEmpty(isEffect)){
            ToastUtils.showToast("请选择当前状态");
        }else{
            // Uses the same supplierId test as initData, so the request matches the button label.
            if (!TextUtils.isEmpty(supplierId)){
                updateSupplier();
            }else {
                addSupplier();
            }
        }
    }


    /**
     * 加载当前供应商详情
     */
    private void loadSupplierDetail() {
        RequestApi.getProviderDetail(context, supplierId, new RequestCallback<StockSupplierListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(StockSupplierListModel model) {
                if (model != null) {
                    shopNameInput.setText(model.getName());
                    contactInput.setText(model.getContact());
                    phoneInput.setText(model.getPhone());
                    addressInput.setText(model.getAddress());
                    remarkInput.setText(model.getRemark());
                    categoryView.setText(model.getCategory_name());

                    // These fields are also filled here, but submitForm reads the text values from
                    // the inputs again. Only the status and category are taken from the fields
                    // alone.
                    shopName=model.getName();
                    contact=model.getContact();
                    phone=model.getPhone();
                    address=model.getAddress();
                    remark=model.getRemark();
                    // The numeric status becomes a string. 0 checks rb2, and any other value
                    // checks rb1.
                    isEffect=model.getIs_effect()+"";
                    if ("0".equals(isEffect)){
                        statusGroup.check(R.id.rb2);
                    }else{
                        statusGroup.check(R.id.rb1);
                    }
                    // categoryId comes from the detail, so an edit can be submitted without
                    // opening the picker again.
                    categoryId=model.getProvider_category_id()+"";
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StockSupplierListModel model) {

            }
        });
    }

    /**
     * 添加供应商
     */
    private void addSupplier() {

        // No loading indicator is shown. Success posts the supplier event and closes the screen,
        // while an error leaves the form as it was with no message.
        RequestApi.addProvider(context, shopName, categoryId, isEffect, contact, phone, address, remark, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                //发消息通知刷新
                EventUtils.postEvent(EventUtils.createEvent("supplier_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

    /**
     * 修改供应商信息
     */
    private void updateSupplier() {

        // Same as addSupplier, but supplierId comes first. It posts the same event name, so
        // listeners treat adding and editing alike.
        RequestApi.updateProvider(context, supplierId, shopName, categoryId, isEffect, contact, phone, address, remark,new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                //发消息通知刷新
                EventUtils.postEvent(EventUtils.createEvent("supplier_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-null result Intent is used, whatever the request or result code. Its id and
        // name extras become the category id and label.
        if (data != null){

            categoryId=data.getStringExtra("id");
            categoryView.setText(data.getStringExtra("name"));
        }
    }
}
