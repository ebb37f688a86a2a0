/*
 * Creates a new permission group or edits an existing one, depending on whether a serialized
 * AuthGroupListModel arrives under "bean". In edit mode initView prefills the name, rules and
 * group id. In either mode the rules come from PartSettingActivity, returned under request code
 * 888 with result code 666. Saving needs a name and a rules string. It sends editAuthGroup when
 * groupId is set and addAuthGroup otherwise, and closes the screen on success.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.AuthGroupListModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 添加/修改权限组
 */
public class AddPartActivity extends BaseActivity implements View.OnClickListener{

    private TitleView titleView;
    private EditText nameEdit;
    private RelativeLayout partLayout;
    private TextView partView;
    private TextView finishView;
    /**
     * Permission rules string, taken from the edited group or from PartSettingActivity; saving is
     * refused while it is empty.
     */
    private String rules;
    /**
     * Non-null only when the screen was opened with a "bean" extra. Both initView and the rl_part
     * click use it to tell edit mode from create mode.
     */
    private AuthGroupListModel group;
    //权限组id
    private String groupId;
    //组名
    private String groupName;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Missing extras or a missing "bean" leave group null, which means create mode.
            group = (AuthGroupListModel) bundle.getSerializable("bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_part;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.title_view);
        nameEdit = findViewById(R.id.et_name);
        partLayout = findViewById(R.id.rl_part);
        partView = findViewById(R.id.tv_part);
        finishView = findViewById(R.id.tv_finish);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        if (group != null){
            titleView.setTitle("修改角色");
            nameEdit.setText(group.getGroup_name());
            rules = group.getRules();
            groupId = group.getGroup_id();
            // The label is set to "已设置" without looking at rules, so an existing group is shown as
            // already configured.
            partView.setText("已设置");
        }
    }

    @Override
    protected void initListener() {
        partLayout.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_finish:
                if (!ClickUtils.isFastDoubleClick()){
                    //保存权限组
                    groupName = nameEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(groupName)){
                        ToastUtils.showToast("请输入权限组名");
                    } else if (TextUtils.isEmpty(rules)){
                        ToastUtils.showToast("请先设置权限");
                    }else {
                        //编辑修改/添加新的权限组
                        if (!TextUtils.isEmpty(groupId)){
                            //修改
                            submitUpdate();
                        } else {
                            //添加
                            submitCreate();
                        }
                    }
                }
                break;
            case R.id.rl_part:
                if (!ClickUtils.isFastDoubleClick()){
                    //设置部门权限
                    Bundle bundle = new Bundle();
                    if (group != null){
                        // Only in edit mode is the group id passed; a new group opens
                        // PartSettingActivity with an empty bundle.
                        bundle.putString("group_id",group.getGroup_id());
                    }
                    IntentUtils.startActivityForResultWithBundle(context, PartSettingActivity.class,bundle,888);
                }
                break;
                default:
                    break;
        }
    }

    //编辑/修改权限组
    private void submitUpdate(){
        // Sends id, name and rules; success closes the screen, and loading is hidden whichever way
        // the request ends.
        RequestApi.editAuthGroup(context, groupId, groupName, rules, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel bean) {
                hideLoading();
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel bean) {
                hideLoading();
            }
        });
    }


    //添加新的权限组
    private void submitCreate(){
        // Same callback handling as submitUpdate, but only the name and rules are sent.
        RequestApi.addAuthGroup(context, groupName, rules, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel bean) {
                hideLoading();
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel bean) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Any other result, such as backing out of PartSettingActivity with
        // a cancelled code, keeps the current rules and label.
        if (requestCode == 888 && resultCode == 666){
            if (data != null){
                //权限规则
                rules = data.getStringExtra("rules");
                partView.setText("已设置");
            }
        }
    }
}
