/*
 * Lets the user pick an admin to reassign one customer to. initData reads the customer's
 * relevance_id from the intent extras, and loadData fills the list with the admin list from the
 * server. Tapping a row asks for confirmation, then sends that admin's invite code together with
 * the stored relevance_id. On success the screen posts SET_CUSTOMER_RANK so the customer list
 * reloads, then closes itself.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.adapter.AttributionAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CustomerAdminListModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.List;

public class CustomerAttributionSettingActivity extends BaseActivity {
    private AttributionAdapter adapter;

    private TitleView titleView;
    private ListView  listView;
    /**
     * Set from the relevance_id extra. It stays null when the activity starts without extras, and
     * it is passed unchanged to the modify request.
     */
    private String    relevanceId;

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            relevanceId = extras.getString("relevance_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_customer_attribution_setting;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (ListView) findViewById(R.id.listview);

        titleView.setTitle("归属设置");
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        adapter = new AttributionAdapter(context);
        listView.setAdapter(adapter);
        // A tap only opens a dialog, and nothing is sent unless the user confirms.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                DialogUtils.showConfirmDialog(context,
                        "", "确定修改吗?", "", null,
                        "", new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                                // The adapter's data is read at confirm time. The tapped position
                                // i is final so this inner listener can capture it.
                                List<CustomerAdminListModel> data = adapter.getData();
                                if (data != null) {
                                    CustomerAdminListModel adminListModel = data.get(i);
                                    if (adminListModel != null) {
                                        // The server identifies the chosen admin by its invite
                                        // code, not by list position.
                                        setCustomerRank(relevanceId, adminListModel.getInvite_code
                                                ());
                                    }
                                }
                            }
                        });
            }
        });
    }

    private void setCustomerRank(String relevanceId, String inviteCode) {
        // The loading indicator is shown in onStart and hidden in the finish, success and error
        // paths.
        RequestApi.modifyAffiliation(context, relevanceId, inviteCode,
                new RequestCallback<BaseActModel>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseActModel model) {
                        hideLoading();
                        // SET_CUSTOMER_RANK makes the customer list screen refresh, and finish
                        // then returns the user to it.
                        EventUtils.postEvent(EventUtils.createEvent("SET_CUSTOMER_RANK"));
                        finish();
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable BaseActModel errorModel) {
                        // On failure the screen stays open, so the user can pick again.
                        hideLoading();
                    }
                });
    }

    @Override
    protected void loadData() {
        loadAdminList();
    }

    private void loadAdminList() {
        RequestApi.getAdminCustomerList(context, new RequestCallback<CustomerAdminListModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(CustomerAdminListModel model) {
                hideLoading();
                if (model != null) {
                    // Each successful load replaces the whole list, because the admin list arrives
                    // in one request with no paging.
                    adapter.clear();
                    adapter.addAll(model.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable CustomerAdminListModel errorModel) {
                hideLoading();
            }
        });
    }
}
