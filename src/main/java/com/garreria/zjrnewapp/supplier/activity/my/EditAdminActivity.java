/*
 * Edits an existing staff account that arrives as a serialized StaffListModel. The screen is
 * prefilled from that model. The permission group is picked in PermissionListActivity and comes
 * back through onActivityResult. The finish button checks the fields and sends them with
 * RequestApi.editStaff. Shared fields carry state between these steps: staffId and groupId start
 * from the model, groupId can be replaced by the picker result, and status follows the radio
 * buttons. A successful save closes the screen, while a failed check only shows a toast.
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
import com.garreria.zjrnewapp.model.StaffListModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 编辑管理员
 */
public class EditAdminActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView accountView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView groupNameView;
    private RadioGroup radioGroup;
    private TextView finishButton;

    private String account;
    private String staffName;
    private String phone;
    private String password;
    private String groupId;
    /**
     * Status code sent to the server, "1" for rb1 and "0" for rb2. It starts as "1" so a screen
     * opened without a staff model still has a status to send.
     */
    private String status = "1";
    /**
     * Staff being edited, read from the "bean" extra. It stays null when the intent has no extras;
     * then nothing is prefilled and staffId and groupId stay null.
     */
    private StaffListModel staff;
    private String staffId;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            staff = (StaffListModel) bundle.getSerializable("bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_admin;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        accountView = (TextView) findViewById(R.id.tv_accounts);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_pwd);
        groupNameView = (TextView) findViewById(R.id.tv_part);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        finishButton = (TextView) findViewById(R.id.tv_finish);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        groupNameView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back to the status code. Any other id leaves status
                // unchanged.
                switch (checkedId) {
                    case R.id.rb1:
                        status = "1";
                        break;
                    case R.id.rb2:
                        status = "0";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (staff != null) {
            accountView.setText(staff.getStaff_account());
            titleView.setTitle(staff.getStaff_name());
            nameEdit.setText(staff.getStaff_name());
            phoneEdit.setText(staff.getMobile());
            groupNameView.setText(staff.getGroup_name());
            staffId = staff.getStaff_id();
            staffName = staff.getStaff_name();
            // Status is copied before the radio button is checked. Any value other than "0",
            // including null, selects rb1.
            status = staff.getStatus();
            if ("0".equals(status)) {
                radioGroup.check(R.id.rb2);
            } else {
                radioGroup.check(R.id.rb1);
            }
            // groupId starts from the model, so saving without opening the picker keeps the
            // current group.
            groupId = staff.getGroup_id();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_part:
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type",  "1");
                    // Request code 888 opens the group picker. Its reply comes back to
                    // onActivityResult as group_id and group_name.
                    IntentUtils.startActivityForResultWithBundle(context, PermissionListActivity.class, bundle, 888);
                }
                break;
            case R.id.tv_finish:
                if (!ClickUtils.isFastDoubleClick()) {
                    submitStaff();
                }
                break;
        }
    }

    /**
     * 提交员工
     */
    private void submitStaff() {
        // The account is read from a TextView that only initData fills, so it is empty only when
        // no staff model was passed.
        account = accountView.getText().toString().trim();
        staffName = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        // Checks run in this order and stop at the first empty value, so only one toast is shown.
        // The password is not checked, so an empty one is sent as is.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("请输入员工账号");
        } else if (TextUtils.isEmpty(staffName)) {
            ToastUtils.showToast("请输入名字");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast("请选择权限类型");
        } else if (TextUtils.isEmpty(status)) {
            ToastUtils.showToast("请选择当前状态");
        } else {
            RequestApi.editStaff(context, staffId, groupId, staffName, phone, password, status, new RequestCallback<BaseActModel>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseActModel result) {
                    // Only a successful reply closes the screen. onError does nothing, so the
                    // entered values stay in place.
                    finish();
                }

                @Override
                public void onError(VolleyError error, @Nullable BaseActModel result) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any returned Intent with data replaces
        // groupId and the shown group name. If an extra is missing, getStringExtra gives null for
        // it.
        if (data != null) {
            groupId = data.getStringExtra("group_id");
            groupNameView.setText(data.getStringExtra("group_name"));
        }
    }
}
