/*
 * Shows the staff list with pull-to-refresh and load-more, and lets the user add, edit or delete
 * staff. Every reload goes through refreshLayout.beginRefreshing, whose delegate callback resets
 * the page and calls loadStaffList. loadData, a successful delete and every returned activity
 * result all trigger that reload. Adding opens AddAdminActivity, and tapping a row opens
 * EditAdminActivity with that row's model, both under request code 888, so the list reloads when
 * either closes. Load-more advances the shared PageModel and loads again with the new page number.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StaffListModel;
import com.garreria.zjrnewapp.supplier.adapter.StaffAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 员工管理
 */
public class AdminListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private ListView listView;
    private TextView addView;
    private StaffAdapter adapter;
    private BGARefreshLayout refreshLayout;
    /**
     * Mirror of the adapter's contents. onItemClick reads from it by position, so it must stay in
     * the same order as the adapter.
     */
    private List<StaffListModel> staffList = new ArrayList<>();
    /**
     * Holds the page number sent to getStaffList; it is reset on refresh and advanced on
     * load-more.
     */
    PageModel page = new PageModel();
    /**
     * Starts true and is only ever cleared, so the "no more" toast appears at most once per
     * screen.
     */
    private boolean canShowNoMoreTip = true;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_admin_list;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshlayout);
        titleView = findViewById(R.id.title_view);
        listView = findViewById(R.id.listview);
        addView = findViewById(R.id.tv_add);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        adapter = new StaffAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivityForResult(context, AddAdminActivity.class, 888);
                }
            }
        });
        adapter.setListener(new StaffAdapter.StaffListener() {
            @Override
            public void onDeleteClick(int position,final String staffId) {
                // Deletion runs only when the dialog is confirmed. staffId is final so the inner
                // listener can capture it.
                DialogUtils.showConfirmDialog(context, "", "确定要删除该组角色吗?","",null,"", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        deleteStaff(staffId);
                    }
                });
            }

            @Override
            public void onItemClick(int position) {
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // position indexes staffList, which lines up with the adapter because
                    // onSuccess fills both from the same data.
                    bundle.putSerializable("bean", (Serializable) staffList.get(position));
                    IntentUtils.startActivityForResultWithBundle(context, EditAdminActivity.class,bundle, 888);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        refreshLayout.beginRefreshing();
    }

    //删除员工
    private void deleteStaff(String staffId) {
        RequestApi.deleteStaff(context, staffId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel bean) {
                 // Reloading through beginRefreshing goes back to the first page, so the deleted
                 // staff member drops out of the list.
                 refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel bean) {

            }
        });
    }

    //员工列表
    private void loadStaffList() {
        RequestApi.getStaffList(context, page.getCurrPage(), "", new RequestCallback<StaffListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(StaffListModel bean) {
                // Both indicators are stopped here and again in onFinish, so they end however the
                // request ends.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (bean != null){
                     // Each successful response replaces the whole list with the staff it returns.
                     // A null staff_list leaves the list empty, while a null bean leaves the
                     // previous list showing.
                     staffList.clear();
                     if (bean.getStaff_list() != null){
                         staffList.addAll(bean.getStaff_list());
                     }
                     adapter.clear();
                     adapter.addAll(staffList);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StaffListModel bean) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before loading, so a pull-down always fetches from the first page.
        page.resetPage();
        loadStaffList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When increment reports no further page, load-more is ended and false is returned, and
        // the toast shows only on the first such attempt. When it advances, the next page loads
        // and true is returned. On the no-more path canShowNoMoreTip has already been cleared, so
        // the return is false every time.
        if (!page.increment()) {
            this.refreshLayout.endLoadingMore();
            if (canShowNoMoreTip) {
                canShowNoMoreTip = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadStaffList();
            return true;
        }
        return canShowNoMoreTip;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever the request or result code, including after a cancelled add or
        // edit.
        refreshLayout.beginRefreshing();
    }
}
