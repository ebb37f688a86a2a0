/*
 * Edits one short text field of the user profile, either the nickname or the shop name, depending
 * on the type string passed in the intent. `initData` sets the hint and title for that field, puts
 * the current value in with the cursor at its end, and opens the keyboard after a short delay. The
 * title-bar save button trims the input, rejects anything over 15 characters, and sends it through
 * `updateUserInfo`. A successful save posts `update_user_info` and closes the screen.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

public class UpdateTextInfoActivity extends BaseActivity {

    private TitleView titleView;
    private EditText editText;

    private String initialValue;
    /**
     * Expected to be "nickname" or "shopname". Any other value leaves the hint and title unset and
     * makes save do nothing.
     */
    private String fieldType;
    
    @Override
    protected void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initialValue = extras.getString(getString(R.string.intent_key_data));
            fieldType = extras.getString(getString(R.string.intent_key_type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_text_info;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        editText = (EditText) findViewById(R.id.et);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        titleView.setRightTxtWithListener(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString().trim();
                // Empty or all-whitespace input is ignored silently, so a field cannot be cleared
                // from this screen.
                if (!TextUtils.isEmpty(s)) {
                    // The limit counts `String.length()` after trimming; the toast text says "at
                    // most 15 characters".
                    if (s.length() > 15) {
                        ToastUtils.showToast(context, "最多15字");
                        return;
                    }
                    if ("nickname".equals(fieldType)) {
                        // The arguments are ordered (shopName, nickName), so the nickname goes in
                        // the second position here.
                        updateUserInfo("", s);
                    } else if ("shopname".equals(fieldType)) {
                        updateUserInfo(s, "");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        if ("nickname".equals(fieldType)) {
            editText.setHint("请输入昵称");
            titleView.setTitle("昵称");
        } else if ("shopname".equals(fieldType)) {
            editText.setHint("请输入店铺名称");
            titleView.setTitle("店铺名称");
        }
        
        if (!TextUtils.isEmpty(initialValue)) {
            editText.setText(initialValue);
            // Puts the cursor after the last character, so typing appends to the current value.
            editText.setSelection(initialValue.length());
        }
        
        showSoftKeyboard();
    }

    private void showSoftKeyboard() {
        // The 200 ms delay gives the `EditText` time to be laid out and focusable; asked for
        // sooner, `showSoftInput` may have no effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

    private void updateUserInfo(String shopName, String nickName) {
        // Only the shop-name or nickname position carries a value; the rest are passed empty.
        RequestApi.editUserInfo(context, "", shopName, "", nickName, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel response) {
                EventUtils.postEvent(EventUtils.createEvent("update_user_info"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResponse) {

            }
        });
    }
}
