/*
 * Sends the text typed into one field as an applySupplier request and closes the screen when the
 * server reports success. A loading view shows while the request runs.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

public class AddSupplierActivity extends BaseActivity {

    private TitleView titleView;
    private EditText phoneEdit;
    private TextView sendText;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_supplier;
    }

    @Override
    protected void initView() {

        titleView = (TitleView) findViewById(R.id.view_title);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        sendText = (TextView) findViewById(R.id.tv_send);

        // Title styling is set in code: a white back icon and white text on a green background.
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(activity.getResources().getColor(R.color.color_42a030),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils reports as a fast double click is ignored, which guards
                // against sending duplicate requests.
                if(ClickUtils.isFastDoubleClick()) return;
                String phone = phoneEdit.getText().toString().trim();

                // Empty or whitespace-only input only shows a toast asking for an invitation code;
                // otherwise the trimmed text is sent.
                if(TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入邀请码");
                } else {
                    sendInvite(phone);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void sendInvite(String phone) {
        RequestApi.applySupplier(activity, phone, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            // Success closes the screen. On error the screen stays open with the entered text.
            @Override
            public void onSuccess(BaseActModel baseActModel) {
                hideLoading();
                finish();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel baseActModel) {
                hideLoading();
            }
        });
    }

}
