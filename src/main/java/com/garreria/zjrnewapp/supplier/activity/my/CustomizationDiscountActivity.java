/*
 * Shows a menu of three rows, each opening a discount-related screen: rl_attr_discount,
 * rl_number_discount and rl_distribution_sort lead to AttrDiscountActivity, NumberDiscountActivity
 * and SortDiscountActivity. initView looks up the rows and styles the title bar. initListener then
 * sends all three rows to onClick, so the views must be found before the listeners are attached.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.view.View;
import android.widget.RelativeLayout;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

public class CustomizationDiscountActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private RelativeLayout attrDiscountLayout;
    private RelativeLayout numberDiscountLayout;
    private RelativeLayout distributionSortLayout;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain title_view, rl_attr_discount, rl_number_discount and
        // rl_distribution_sort, because initView casts each lookup and uses it without a null
        // check.
        return R.layout.act_customization_discount;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        attrDiscountLayout = (RelativeLayout) findViewById(R.id.rl_attr_discount);
        numberDiscountLayout = (RelativeLayout) findViewById(R.id.rl_number_discount);
        distributionSortLayout = (RelativeLayout) findViewById(R.id.rl_distribution_sort);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so onClick tells the rows apart by view id; a new
        // row needs both a listener here and a case in that switch.
        attrDiscountLayout.setOnClickListener(this);
        numberDiscountLayout.setOnClickListener(this);
        distributionSortLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    /**
     * Every row is guarded the same way: its screen opens only when ClickUtils.isFastDoubleClick()
     * returns false, so a click it flags does nothing and no second copy is started.
     */
    @Override
    public void onClick(View view) {
        // An id with no case falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.rl_attr_discount:
                if(!ClickUtils.isFastDoubleClick()){
                    IntentUtils.startActivity(context,AttrDiscountActivity.class);
                }

                break;

            case R.id.rl_number_discount:
                if(!ClickUtils.isFastDoubleClick()){
                    IntentUtils.startActivity(context,NumberDiscountActivity.class);
                }
                break;

            case R.id.rl_distribution_sort:
                if(!ClickUtils.isFastDoubleClick()){
                    IntentUtils.startActivity(context,SortDiscountActivity.class);
                }
                break;
        }
    }
}
