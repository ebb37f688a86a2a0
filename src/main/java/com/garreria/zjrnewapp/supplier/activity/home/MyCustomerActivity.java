/*
 * Shows a customer menu whose five rows each open a customer screen with request code 888. On
 * start, loadNewCount calls getCommonCustomers and writes new_count into a badge while a loading
 * view shows.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.flyco.tablayout.widget.MsgView;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.MyCustomerListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 我的客户
 */
public class MyCustomerActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;

    private RelativeLayout layoutAudit;
    private RelativeLayout layoutGrade;
    private RelativeLayout layoutMyCustomers;
    private RelativeLayout layoutAllCustomers;
    private RelativeLayout layoutAttribution;

    private MsgView newCountView;

    PageModel page = new PageModel();
    String keyword = "";


    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mycustomer;
    }

    @Override
    protected void initView() {
        // onClick switches on these same ids, so a change to a layout id must be made in both
        // places.
        layoutAudit = (RelativeLayout) findViewById(R.id.rl_layout);
        layoutGrade = (RelativeLayout) findViewById(R.id.rl_grade);
        layoutMyCustomers = (RelativeLayout) findViewById(R.id.rl3);
        layoutAllCustomers = (RelativeLayout) findViewById(R.id.rl4);
        layoutAttribution = (RelativeLayout) findViewById(R.id.rl5);
        titleView = (TitleView) findViewById(R.id.title_view);
        newCountView = (MsgView) findViewById(R.id.txt_msg);

        titleView.setTitle("我的客户");
        titleView.setLeftBtnImg(R.mipmap.return_white); //设置返回按钮图片
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        layoutAudit.setOnClickListener(this);
        layoutGrade.setOnClickListener(this);
        layoutMyCustomers.setOnClickListener(this);
        layoutAllCustomers.setOnClickListener(this);
        layoutAttribution.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadNewCount();
    }

    /**
     * A null model or an error leaves the badge text unchanged. hideLoading runs in onSuccess or
     * onError and again in onFinish.
     */
    private void loadNewCount() {
        RequestApi.getCommonCustomers(context, new RequestCallback<MyCustomerListModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(MyCustomerListModel model) {
                hideLoading();
                if (model != null) {
                    // Concatenating with "" turns the count into a String for setText, so a count
                    // of 5 shows as "5".
                    newCountView.setText(model.getNew_count() + "");
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable MyCustomerListModel model) {
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_layout:
                // Each row ignores a tap that ClickUtils.isFastDoubleClick() reports as coming too
                // soon after the last one, so a quick double tap opens one screen.
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivityForResult(context, CustomerAuditActivity.class, 888);
                }
                break;
            case R.id.rl_grade:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivityForResult(context, CustomerGradeActivity.class, 888);
                }
                break;
            case R.id.rl3:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivityForResult(context, MyCustomerListActivity.class, 888);
                }
                break;
            case R.id.rl4:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Opens the same list screen as rl3 but puts type 1 under intent_key_type.
                    // MyCustomerListActivity then calls getCustomerList instead of
                    // getMyCustomerList and shows the title 所有客户.
                    Bundle bd = new Bundle();
                    bd.putInt(context.getString(R.string.intent_key_type), 1);
                    IntentUtils.startActivityForResultWithBundle(context, MyCustomerListActivity.class, bd, 888);
                }
                break;
            case R.id.rl5:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivityForResult(context, CustomerAttributionListActivity.class, 888);
                }
                break;
        }
    }
}
