/*
 * Declares a screen that only inflates act_search_order; every other lifecycle hook it overrides
 * is empty, so it has no listeners and loads no data.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;

public class SearchOrderActivity extends BaseActivity {
    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
}
