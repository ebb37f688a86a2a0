/*
 * Lists the supplier's department groups and works in two modes chosen by the "type" extra. With
 * type "1", tapping a group returns its group_id and group_name to the caller with result code 666
 * and closes. Otherwise tapping opens AddPartActivity with that group's bean, the add button opens
 * it with no bean, and both use request code 888. Deleting asks for confirmation and then reloads
 * the whole list, and every result that comes back to this screen reloads it as well. groups holds
 * the last loaded list and is indexed by the adapter's position when a group is opened.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.AuthGroupListModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.supplier.adapter.AuthGroupAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 供货商模块-我-部门管理Activity
 */

public class PermissionListActivity extends BaseActivity {

    private TitleView titleView;
    private ListView listView;
    private TextView addView;
    private AuthGroupAdapter adapter;

    private List<AuthGroupListModel> groups = new ArrayList<>();
    private String type;//是否是选择部门，1是,null否


    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_permission_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (ListView) findViewById(R.id.listview);
        addView = (TextView) findViewById(R.id.tv_add);

        //标题栏
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));

        adapter = new AuthGroupAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils counts as a fast double click are ignored, so
                // AddPartActivity is not started twice.
                boolean isFastDoubleClick = ClickUtils.isFastDoubleClick();
                if (isFastDoubleClick) {
                    return;
                }

                // 888 is the request code, but onActivityResult reloads whatever code comes back.
                IntentUtils.startActivityForResult(context, AddPartActivity.class, 888);
            }
        });

        adapter.setListener(new AuthGroupAdapter.GroupActionListener() {

            @Override
            public void onDeleteClick(int pos, final String groupId) {
                // pos is not used here; deletion goes by the groupId the adapter passes in.
                DialogUtils.showConfirmDialog(context, "", "确定要删除该组角色吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        deleteGroup(groupId);
                    }
                });
            }

            @Override
            public void onItemClick(int pos, String groupId, String groupName) {
                // Same double-tap guard as the add button, covering both the return path and the
                // editor path.
                boolean isFastDoubleClick = ClickUtils.isFastDoubleClick();
                if (isFastDoubleClick) {
                    return;
                }
                // Only the exact string "1" turns on pick mode; null or any other value opens the
                // editor instead.
                if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                    Intent intent = new Intent();
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_name", groupName);
                    setResult(666, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    // pos must index groups; both groups and the adapter are filled from the same
                    // load, so their orders match. The cast needs the model to implement
                    // Serializable or it throws ClassCastException.
                    bundle.putSerializable("bean", (Serializable) groups.get(pos));
                    IntentUtils.startActivityForResultWithBundle(context, AddPartActivity.class, bundle, 888);
                }
            }
        });
    }


    /**
     * 供货商删除用户角色
     *
     * @param groupId 角色Id
     */
    private void deleteGroup(String groupId) {
        // On success the list is reloaded from the server rather than removing the row locally; a
        // failure leaves the list unchanged with no message.
        RequestApi.deleteAuthGroup(context, groupId, new RequestCallback<BaseActModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                loadGroups();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    protected void loadData() {
        loadGroups();
    }

    /**
     * 供货商获取用户自己角色权限列表
     */
    private void loadGroups() {
        // A non-null response with a null group_list empties the list on screen; a null response
        // leaves the current rows in place.
        RequestApi.getAuthGroups(context, new RequestCallback<AuthGroupListModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AuthGroupListModel data) {
                if (data != null) {
                    groups.clear();
                    if (data.getGroup_list() != null) {
                        groups.addAll(data.getGroup_list());
                    }
                    adapter.clear();
                    adapter.addAll(groups);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable AuthGroupListModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request or result code, including a back press out
        // of AddPartActivity.
        loadGroups();
    }
}
