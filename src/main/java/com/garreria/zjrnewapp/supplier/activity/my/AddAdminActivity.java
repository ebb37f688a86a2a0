/*
 * Collects a new staff member's account, name, phone, password, permission group and active
 * status, then sends them to the server in one add-staff request. The permission group comes back
 * from PermissionListActivity through onActivityResult, which stores its id in groupId and shows
 * its name. The radio group keeps status in step with the checked button. submit reads and
 * validates the text fields in order and calls RequestApi.addStaff only when every value is
 * present. Success closes the screen, which makes AdminListActivity reload its list in its own
 * onActivityResult.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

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
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 添加管理员
 */
public class AddAdminActivity extends BaseActivity implements View.OnClickListener{

    private TitleView titleView;
    private EditText pwdEdit;
    private EditText phoneEdit;
    private EditText accountEdit;
    private EditText nameEdit;
    private TextView partView;
    private RadioGroup radioGroup;
    private TextView finishView;
    //选择的权限组ID
    private String groupId;
    //状态默认为1
    private String status ="1";
    /**
     * These four are filled from the text boxes, trimmed, at each submit, and are read only inside
     * submit.
     */
    private String staffAccount ;
    private String userName ;
    private String phone ;
    private String password ;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_admin;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.title_view);
        accountEdit = findViewById(R.id.et_accounts);
        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone);
        pwdEdit = findViewById(R.id.et_pwd);
        partView = findViewById(R.id.tv_part);
        radioGroup = findViewById(R.id.radiogroup);
        finishView = findViewById(R.id.tv_finish);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        partView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        //选择员工状态(默认为1)
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known buttons change status, and any other id keeps the previous
                // value, so status starts as "1" and stays there until rb2 is checked.
                switch(checkedId){
                    case R.id.rb1:
                        status="1";
                        break;
                    case R.id.rb2:
                        status="0";
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_part:
                //选择权限组
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The "type" extra of "1" is passed to PermissionListActivity as is; the
                    // chosen group comes back through onActivityResult.
                    bundle.putString("type","1");
                    IntentUtils.startActivityForResultWithBundle(context, PermissionListActivity.class,bundle,888);
                }
                break;
            case R.id.tv_finish:
                if (!ClickUtils.isFastDoubleClick()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first empty value, so one tap shows one
     * toast. For example, an empty account and an empty password show only the account message.
     */
    private void submit() {
        staffAccount = accountEdit.getText().toString().trim();
        userName = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        password = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(staffAccount)){
            ToastUtils.showToast("请输入员工账号");
        } else if (TextUtils.isEmpty(userName)){
            ToastUtils.showToast("请输入名字");
        } else if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(password)){
            ToastUtils.showToast("请输入密码");
        } else if (TextUtils.isEmpty(groupId)){
            ToastUtils.showToast("请选择权限类型");
        } else if (TextUtils.isEmpty(status)){
            ToastUtils.showToast("请选择当前状态");
        } else {
            // Parameters go in the order group id, account, name, phone, password, status.
            RequestApi.addStaff(context, groupId, staffAccount, userName, phone, password, status, new RequestCallback<BaseActModel>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseActModel bean) {
                    // Closing returns to the caller; AdminListActivity reloads its list on any
                    // activity result.
                    finish();
                }

                @Override
                public void onError(VolleyError error, @Nullable BaseActModel bean) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent replaces groupId and the label, whatever its request or result code.
        // A pick that returns no Intent leaves the earlier choice in place.
        if (data != null){
            groupId = data.getStringExtra("group_id");
            partView.setText(data.getStringExtra("group_name"));
        }
    }
}
