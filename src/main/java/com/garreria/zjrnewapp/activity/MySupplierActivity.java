/*
 * Lists the user's suppliers and offers a button that opens AddSupplierActivity. initView styles
 * the title bar and initListener wires the back and add actions. initData sets up the adapter and
 * empty view, then fetches the list once with getMySupplierList and appends the result to the
 * adapter.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.MySupplierListAdapter;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.MySupplierListModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class MySupplierActivity extends BaseActivity {
    private TitleView titleView;
    private ListView listView;
    private MySupplierListAdapter supplierAdapter;

    private RelativeLayout addLayout;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_supplier;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        listView = (ListView) findViewById(R.id.listview);
        // The title bar gets its back icon and its background and text colors from app resources.
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(context, AddSupplierActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is created and attached before loadSuppliers runs, because the request's
        // success callback writes into it.
        supplierAdapter = new MySupplierListAdapter(context);
        listView.setAdapter(supplierAdapter);
        new EmptyView(context).setListView(listView);
        supplierAdapter.setListener(new MySupplierListAdapter.SupplierListener() {
            @Override
            public void onSupplierClick(int position, String supplierId, String supplier_cat_name) {

            }
        });
        // The list is fetched only here in initData; no refresh or paging calls it again.
        loadSuppliers();
    }

    private void loadSuppliers() {
        RequestApi.getMySupplierList(context, new RequestCallback<MySupplierListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(MySupplierListModel response) {
                if (response != null) {
                    List<MySupplierListModel> items = response.getMysupplier();
                    // Items are appended without clearing the adapter first; that holds up because
                    // the list is loaded only once.
                    supplierAdapter.addAll(items);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable MySupplierListModel response) {
            }
        });
    }
}
