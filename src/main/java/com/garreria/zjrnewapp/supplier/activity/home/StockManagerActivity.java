/*
 * Acts as a menu screen. initView binds ten row views, initListener routes each to the shared
 * onClick, and onClick opens one screen per row. Before opening anything, each branch checks
 * ClickUtils.isFastDoubleClick(), so only taps it does not flag start an activity. Two rows open
 * the same beginning-inventory screen and differ only by the 0 or 1 placed in the bundle. No
 * parameters or data are loaded, so initParams and initData are empty.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.view.View;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 描述：库存管理
 */

public class StockManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Entry screen for the stock features. Each row opens one screen, and a tap that
     * ClickUtils.isFastDoubleClick() reports as fast opens nothing.
     */
    private TitleView titleView;
    /**
     * Each field holds the row view whose id onClick switches on, from rl_supplier and rl2 through
     * rl10. A row missing from the layout would make its setOnClickListener call in initListener
     * fail.
     */
    private View supplierView;
    private View saleIndexView;
    private View beginningInventoryView;
    private View secondBeginningInventoryView;
    private View conversionUnitView;
    private View inventoryLossView;
    private View saleReturnView;
    private View stockCountView;
    private View orderOutBoundView;
    private View goodsInventoryView;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_stock_manager;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        supplierView = findViewById(R.id.rl_supplier);
        saleIndexView = findViewById(R.id.rl2);
        beginningInventoryView = findViewById(R.id.rl3);
        secondBeginningInventoryView = findViewById(R.id.rl4);
        conversionUnitView = findViewById(R.id.rl5);
        inventoryLossView = findViewById(R.id.rl6);
        saleReturnView = findViewById(R.id.rl7);
        stockCountView = findViewById(R.id.rl8);
        orderOutBoundView = findViewById(R.id.rl9);
        goodsInventoryView = findViewById(R.id.rl10);
    }

    @Override
    protected void initListener() {
        // Every row shares this activity as its listener, so the view id in onClick is the only
        // thing that tells the rows apart.
        supplierView.setOnClickListener(this);
        saleIndexView.setOnClickListener(this);
        beginningInventoryView.setOnClickListener(this);
        secondBeginningInventoryView.setOnClickListener(this);
        conversionUnitView.setOnClickListener(this);
        inventoryLossView.setOnClickListener(this);
        saleReturnView.setOnClickListener(this);
        stockCountView.setOnClickListener(this);
        orderOutBoundView.setOnClickListener(this);
        goodsInventoryView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through to default and do nothing. Adding a row needs both a
        // listener here and a case below.
        switch (v.getId()) {
            case R.id.rl_supplier:
                // The check sits inside each case, so a fast second tap on any row is dropped, not
                // only a repeat on the same row.
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, SupplierListActivity.class);
                }
                break;
            case R.id.rl2:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, SaleIndexBoardActivity.class);
                }
                break;
            case R.id.rl3:
                if (!ClickUtils.isFastDoubleClick()) {
                    // The first beginning-inventory row sends 0 under the intent key. The next row
                    // opens the same activity with 1, so that value alone selects the variant.
                    Bundle bundle = new Bundle();
                    bundle.putInt(context.getString(R.string.intent_key), 0);
                    IntentUtils.startActivityWithBundle(context, BeginningInventoryActivity.class, bundle);
                }
                break;
            case R.id.rl4:
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(context.getString(R.string.intent_key), 1);
                    IntentUtils.startActivityWithBundle(context, BeginningInventoryActivity.class, bundle);
                }
                break;
            case R.id.rl5:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, ConversionUnitActivity.class);
                }
                break;
            case R.id.rl6:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, InventoryLossActivity.class);
                }
                break;
            case R.id.rl7:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, SaleReturnActivity.class);
                }
                break;
            case R.id.rl8:
                if (!ClickUtils.isFastDoubleClick()) {
                    // This row opens the stock count list with no bundle, so that screen receives
                    // no mode value from here.
                    IntentUtils.startActivity(context, StockCountActivity.class);
                }
                break;
            case R.id.rl9:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, OrderOutBoundActivity.class);
                }
                break;
            case R.id.rl10:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, GoodsInventoryActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
