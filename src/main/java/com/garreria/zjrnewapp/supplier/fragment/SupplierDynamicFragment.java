/*
 * Supplier dynamic tab page. It inflates frag_supplier_dynamic and, once the view exists, colors
 * the title bar with the color_ff0000 background and white text resources. Its data and listener
 * hooks do nothing, so the page shows only that styled title.
 */
package com.garreria.zjrnewapp.supplier.fragment;

import android.os.Bundle;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.view.TitleView;

public class SupplierDynamicFragment extends BaseFragment{
    
    private TitleView titleView;
    
    @Override
    protected void initData() {
        

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_supplier_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_ff0000), getResources().getColor(R.color.white));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
