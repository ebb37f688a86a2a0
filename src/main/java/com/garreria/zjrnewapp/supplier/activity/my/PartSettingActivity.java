/*
 * Edits which permission rules belong to a department group. loadRules fetches the rule tree for
 * the group_id passed in the launching Intent and fills both the rules list and AuthRuleAdapter.
 * Parent and child rows toggle an is_select flag of 0 or 1 through the adapter's listener, and a
 * child tap keeps the parent selected only when all its children are. The Save button gathers the
 * selected rule ids, parents and children alike, into a comma-separated string and returns it
 * under "rules" with result code 666.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.AuthRuleListModel;
import com.garreria.zjrnewapp.supplier.adapter.AuthRuleAdapter;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供货商模块-我-部门设置Activity
 */
public class PartSettingActivity extends BaseActivity {

    private TitleView titleView;
    private ListView listView;
    private AuthRuleAdapter adapter;

    /**
     * Read once from the extras in initData; stays null when the Intent carries no extras and is
     * passed as is to getAuthRuleList.
     */
    private String groupId;
    /**
     * Holds the last successful rule list; the listener's positions index into it, so it has to
     * keep the same order as the adapter's rows.
     */
    private List<AuthRuleListModel> rules = new ArrayList<>();
    /**
     * Comma-separated rule ids built by the Save click; its final comma is removed before it is
     * returned.
     */
    private String selectedRules = "";

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getString("group_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_part_setting;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (ListView) findViewById(R.id.listview);

        //标题栏
        titleView.setLeftBackAction();
        titleView.setRightTxtWithListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks parents and then their children in list order, so a parent's id comes
                // before its selected children: parent 3 selected with children 7 and 9, only 9
                // selected, gives "3,9," before trimming.
                for (int i = 0; i < rules.size(); i++) {
                    AuthRuleListModel model = rules.get(i);
                    List<AuthRuleListModel> child = model.getChildren();
                    // A parent's own id is added independently of its children, so a fully
                    // selected group contributes the parent id as well as every child id.
                    if (model.getIs_select() == 1) {
                        selectedRules += model.getRule_id() + ",";
                    }
                    if (child != null) {
                        for (int j = 0; j < child.size(); j++) {
                            AuthRuleListModel innerModel = child.get(j);
                            if (innerModel.getIs_select() == 1) {
                                selectedRules += innerModel.getRule_id() + ",";
                            }
                        }
                    }
                }
                // With nothing selected the screen stays open and only a toast is shown.
                if (TextUtils.isEmpty(selectedRules)) {
                    ToastUtils.showToast("请设置权限");
                } else {
                    // Drops the final comma; every append ends with one, and the string is
                    // non-empty in this branch.
                    selectedRules = selectedRules.substring(0, selectedRules.length() - 1);
                    LogUtils.debug("rules", selectedRules);
                    Intent intent = new Intent();
                    intent.putExtra("rules", selectedRules);
                    // Returns result code 666 with the rule string under the rules key, then
                    // closes.
                    setResult(666, intent);
                    finish();
                }
            }
        });
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));

        adapter = new AuthRuleAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setListener(new AuthRuleAdapter.PartSettingListener() {

            @Override
            public void onSelectAllClick(int pos) {
                // pos must be a valid index into rules; the null check only covers a null entry at
                // that index.
                AuthRuleListModel model = rules.get(pos);
                if (model != null) {
                    // Flips the parent flag: 0 becomes 1, and any other value, not only 1, becomes
                    // 0.
                    if (model.getIs_select() == 0) {
                        model.setIs_select(1);
                    } else {
                        model.setIs_select(0);
                    }
                    List<AuthRuleListModel> child = model.getChildren();
                    if (child != null) {
                        for (int i = 0; i < child.size(); i++) {
                            AuthRuleListModel innerModel = child.get(i);
                            // Copies the parent's new state to every child, so select-all and
                            // clear-all both cascade down.
                            innerModel.setIs_select(model.getIs_select());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChildClick(int groupPos, int childPos) {
                AuthRuleListModel model = rules.get(groupPos);
                if (model != null) {
                    List<AuthRuleListModel> child = model.getChildren();
                    if (child != null) {
                        AuthRuleListModel innerModel = child.get(childPos);
                        if (innerModel.getIs_select() == 0) {
                            innerModel.setIs_select(1);
                        } else {
                            innerModel.setIs_select(0);
                        }
                        // After the child flips, the parent is recomputed: it becomes 1 only when
                        // every child is 1, so 3 of 3 selected sets it and 2 of 3 clears it.
                        int selectedNum = 0;
                        for (int i = 0; i < child.size(); i++) {
                            AuthRuleListModel tempModel = child.get(i);
                            if (tempModel.getIs_select() == 1) {
                                selectedNum++;
                            }
                        }
                        if (selectedNum == child.size()) {
                            model.setIs_select(1);
                        } else {
                            model.setIs_select(0);
                        }
                    }
                }
                // Redraws all rows, since both the child and possibly its parent have changed.
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void loadData() {
        loadRules();
    }


    /**
     * 获取供货商部门设置权限Act
     */
    private void loadRules() {
        // A null response or null list leaves the current rows untouched; otherwise rules and the
        // adapter are refilled from the same list so their positions agree.
        RequestApi.getAuthRuleList(context, groupId, new RequestCallback<AuthRuleListModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AuthRuleListModel data) {
                if (data != null && data.getList() != null) {
                    rules.clear();
                    rules.addAll(data.getList());
                    adapter.clear();
                    adapter.addAll(rules);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable AuthRuleListModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
