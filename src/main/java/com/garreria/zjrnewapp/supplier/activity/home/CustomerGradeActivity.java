/*
 * Lists customer ranks fetched with RequestApi.getCustomerRankTotal and routes taps into
 * CustomerListActivity. A tapped row passes its rank name and rank id under the intent_key_data
 * and intent_key_id keys, which CustomerListActivity.initParams reads as its title and filter. The
 * search bar opens the same screen with no extras, so it lists every customer, and the grade bar
 * opens DiscountSettingActivity. When the SET_CUSTOMER_RANK tag arrives, which
 * CustomerListActivity posts after saving a new rank, the ranks are fetched again.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.CustomerGradeModel;
import com.garreria.zjrnewapp.supplier.activity.my.DiscountSettingActivity;
import com.garreria.zjrnewapp.supplier.adapter.CustomerGradeAdapter;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class CustomerGradeActivity extends BaseActivity implements View.OnClickListener{
    private TitleView titleView;
    private RelativeLayout searchLayout;
    private RelativeLayout gradeLayout;
    private ListView listView;
    private CustomerGradeAdapter adapter;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_customer_grade;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        gradeLayout = (RelativeLayout) findViewById(R.id.rl_grade);
        listView = (ListView) findViewById(R.id.listview);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        searchLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        // The adapter is created here, not in initView, and loadGrades writes into it, so this
        // setup must have run before any rank response is handled.
        adapter = new CustomerGradeAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current data: tapping the third row (position
                // 2) sends gradeModels.get(2)'s rank name and id to the customer list.
                List<CustomerGradeModel> gradeModels = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.intent_key_data), gradeModels.get(position).getRank_name());
                bundle.putString(getString(R.string.intent_key_id), gradeModels.get(position).getRank_id());
                IntentUtils.startActivityWithBundle(context, CustomerListActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        loadGrades();
    }

    private void loadGrades() {
        RequestApi.getCustomerRankTotal(context, new RequestCallback<CustomerGradeModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CustomerGradeModel gradeModel) {
                // A null response leaves the previous rows on screen. Otherwise the list is
                // cleared first, so a reload replaces the rows instead of appending duplicates.
                if(gradeModel != null){
                    adapter.clear();
                    adapter.addAll(gradeModel.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable CustomerGradeModel gradeModel) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:
                // No bundle is sent, so CustomerListActivity keeps an empty gradeId and falls back
                // to its default title.
                IntentUtils.startActivity(context, CustomerListActivity.class);
                break;
            case R.id.rl_grade:
                IntentUtils.startActivity(context, DiscountSettingActivity.class);
                break;
        }
    }

    @Override
    public void onEventReceived(String tag, Bundle data) {
        // Any other tag is ignored. The reload replaces the rows the same way as the first load.
        if("SET_CUSTOMER_RANK".equals(tag)){
            loadGrades();
        }
    }
}
