/*
 * Lists the user's saved addresses and offers add, edit, delete and set-default actions, each
 * backed by a RequestApi call. The list is fetched on start and fetched again whenever an
 * "add_address_ok" event arrives, which AddAddressActivity posts after saving. Delete and
 * set-default change the adapter's data in place after the server succeeds, without a refetch.
 * When the screen is opened with type "from_order_confirm", tapping an item posts a
 * "select_address" event carrying that address and closes the screen; from other pages item taps
 * do nothing.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.AddressListAdapter;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.AddressListModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class AddressManagerActivity extends BaseActivity {

    private TitleView titleView;
    private ListView listView;
    private TextView addText;
    private LinearLayout emptyView;
    private TextView createText;

    private AddressListAdapter addressAdapter;

    /**
     * Calling page, read from the intent extras and also passed to the adapter.
     */
    private String fromPage;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            fromPage = bundle.getString(getString(R.string.intent_key_type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_address_manager;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        listView = (ListView) findViewById(R.id.listview);
        addText = (TextView) findViewById(R.id.txt_add);
        emptyView = (LinearLayout) findViewById(R.id.view_empty);
        createText = (TextView) findViewById(R.id.txt_create);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        titleView.setDividerLine(8);
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add buttons open the form with no extras, so it starts in add mode.
                IntentUtils.startActivity(activity, AddAddressActivity.class);
            }
        });
        createText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(activity, AddAddressActivity.class);
            }
        });

        addressAdapter = new AddressListAdapter(activity, fromPage);
        listView.setAdapter(addressAdapter);
        addressAdapter.setOnAddressActionListener(new AddressListAdapter.OnAddressActionListener() {
            @Override
            public void onDelete(final int position, final String addressId) {
                // Deletion runs only after the user confirms the dialog.
                DialogUtils.showConfirmDialog(activity, "", "确定删除地址吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        deleteAddress(position, addressId);
                    }
                });
            }

            @Override
            public void onItemClick(int position) {
                if ("from_order_confirm".equals(fromPage)) {
                    List<AddressListModel.ListBean> list = addressAdapter.getData();
                    // The position is checked against the current data size before it is used to
                    // read a row.
                    if (list != null && list.size() > position) {
                        AddressListModel.ListBean model = list.get(position);

                        Bundle bundle = EventUtils.createEvent("select_address");
                        bundle.putSerializable(getString(R.string.intent_key_address), model);
                        EventUtils.postEvent(bundle);
                        finish();
                    }
                }
            }

            @Override
            public void onSetDefault(int position, String addressId) {
                setDefaultAddress(position, addressId);
            }

            @Override
            public void onEdit(int position, String addressId) {
                List<AddressListModel.ListBean> list = addressAdapter.getData();

                if (list != null && list.size() > position) {
                    AddressListModel.ListBean model = list.get(position);
                    if (model != null) {
                        // Passing the id puts the form in edit mode, and the bean fills its
                        // fields.
                        AddAddressActivity.start(activity, addressId, model);
                    }
                }
            }
        });
    }

    @Override
    public void onEventReceived(String type, Bundle data) {

        // A saved or edited address triggers a full refetch of the list.
        if ("add_address_ok".equals(type)) {
            fetchAddresses();
        }
    }

    @Override
    protected void initData() {
        fetchAddresses();
    }

    private void fetchAddresses() {
        RequestApi.getAddressList(activity, new RequestCallback<AddressListModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(AddressListModel addressListModel) {
                hideLoading();
                if (addressListModel != null) {
                    List<AddressListModel.ListBean> list = addressListModel.getAddr_list();
                    // A non-empty result replaces the adapter contents and hides the empty view.
                    // An empty list shows the empty view without clearing the adapter, and a null
                    // model changes nothing.
                    if (list != null && list.size() > 0) {
                        addressAdapter.clear();
                        addressAdapter.addAll(list);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable AddressListModel addressListModel) {
                hideLoading();
            }
        });
    }

    private void deleteAddress(final int position, final String addressId) {
        RequestApi.deleteAddress(activity, addressId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                //删除成功，数据需要刷新
                List<AddressListModel.ListBean> list = addressAdapter.getData();
                if (list != null && list.size() > position) {
                    // After the server confirms, the row is removed locally by position. The empty
                    // view is then updated from the remaining count; for example, deleting the
                    // only address shows it.
                    list.remove(position);
                    addressAdapter.notifyDataSetChanged();
                }
                list = addressAdapter.getData();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel baseActModel) {
            }
        });
    }

    private void setDefaultAddress(final int position, final String addressId) {
        RequestApi.setDefaultAddress(activity, addressId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                List<AddressListModel.ListBean> list = addressAdapter.getData();
                int size = list.size();
                // Once the server accepts, the row at position is marked "1" and every other
                // non-null row "0", so exactly one default is shown.
                if (list != null && size > position) {
                    for (int i = 0; i < size; i++) {
                        AddressListModel.ListBean model = list.get(i);
                        if (model != null) {
                            if (i == position) {
                                model.setIs_default("1");
                            } else {
                                model.setIs_default("0");
                            }
                        }
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel baseActModel) {

            }
        });
    }
}
