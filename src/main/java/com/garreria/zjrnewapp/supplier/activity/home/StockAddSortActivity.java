/*
 * Creates a stock category, or renames one when an id arrives in the intent. initData uses sortId
 * to pick the button label and, in edit mode, fills the name field from the server. The submit
 * button needs a non-empty trimmed name and then calls either updateSort or addSort on the same
 * sortId test. Either request, on success, posts the same refresh event and closes the screen. On
 * error the screen stays open with no message.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.StockSupplierSortListModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 新建、修改分类
 */
public class StockAddSortActivity extends BaseActivity {

    private TitleView titleView;
    private TextView submitButton;
    private EditText nameInput;
    /**
     * Id of the category being edited. Null or empty means a new category is created.
     */
    private String sortId;

    @Override
    protected void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sortId = extras.getString(context.getString(R.string.intent_key_id));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_stock_sort;
    }

    @Override
    protected void initView() {
        titleView= (TitleView)findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));

        submitButton= (TextView) findViewById(R.id.tv_add);
        nameInput= (EditText) findViewById(R.id.et_sort);
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showToast("请填写类别名称");
                }else{
                    // This is the same sortId test that initData uses, so the request always
                    // matches the button label.
                    if (!TextUtils.isEmpty(sortId)){
                        updateSort(name);
                    }else{
                        addSort(name);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(sortId)){
            submitButton.setText("确定修改");
            // In edit mode the name is filled from the server. If that load fails the field stays
            // empty and the user can still type a name to submit.
            loadSortInfo();
        }else{
            submitButton.setText("确定新建");
        }
    }

    /**
     * 加载分类信息
     */
    private void loadSortInfo() {
        RequestApi.getProviderCategoryDetail(context, sortId, new RequestCallback<StockSupplierSortListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(StockSupplierSortListModel model) {
                if (model != null) {
                    // A null model leaves whatever the user has already typed.
                    nameInput.setText(model.getName());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StockSupplierSortListModel model) {

            }
        });
    }

    /**
     * 新建分类
     * @param name
     */
    private void addSort(String name) {
        // No loading indicator is shown. The screen closes only after success, so a failed request
        // leaves the name entered for another try.
        RequestApi.addProviderCategory(context, name,"", new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                //发消息通知刷新
                EventUtils.postEvent(EventUtils.createEvent("supplier_sort_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

    /**
     * 修改分类
     * @param name
     */
    private void updateSort(String name) {
        // The category id goes first, then the new name. Success posts the same event as adding,
        // so listeners refresh the same way for both.
        RequestApi.updateProviderCategory(context, sortId, name, "",new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                //发消息通知刷新
                EventUtils.postEvent(EventUtils.createEvent("supplier_sort_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

}
