/*
 * Loads one stock-in order, using the purchase id and type taken from the intent. It shows the
 * order's header fields, a stamp image for its state and its goods lines. initParams supplies the
 * id and type, initListener attaches the adapter, and initData sets the title and sends the single
 * detail request. The success callback of that request fills every view.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BeginningInventoryDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.BeginningInventoryDetailAdapter;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

/**
 * 功能描述：入库单详情
 */
public class BeginningInventoryDetailActivity extends BaseActivity {

    private TitleView titleView;
    private CustomListView listView;
    private TextView moneyText;
    private TextView specText;
    private TextView dateText;
    private TextView supplierText;
    private TextView adminText;
    private TextView createTimeText;
    private ImageView statusImage;

    private String purchaseId;
    private BeginningInventoryDetailAdapter adapter;
    /**
     * Stays 0 when the intent has no extras. It picks the title and is sent with the detail
     * request.
     */
    private int type;    //0-期初入库 1-采购入库

    @Override
    protected void initParams() {
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            purchaseId = b.getString(context.getString(R.string.intent_key_id));
            type = b.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_beginning_inventory_detail;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));

        listView = (CustomListView) findViewById(R.id.listview);
        moneyText = (TextView) findViewById(R.id.tv_money);
        specText = (TextView) findViewById(R.id.tv_spec);
        supplierText = (TextView) findViewById(R.id.tv_supplier_name);
        dateText = (TextView) findViewById(R.id.tv_time);
        adminText = (TextView) findViewById(R.id.tv_admin);
        createTimeText = (TextView) findViewById(R.id.tv_time2);
        statusImage = (ImageView) findViewById(R.id.img);
    }

    @Override
    protected void initListener() {
        adapter = new BeginningInventoryDetailAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Types other than 0 and 1 leave the title unchanged.
        if (type == 0) {
            titleView.setTitle("期初入库");
        } else if (type == 1) {
            titleView.setTitle("入库单");
        }
        loadDetail();
    }


    /**
     * 加载详情数据
     */
    private void loadDetail() {

        // Loading shows for the request and is hidden by onSuccess, onFinish and onError. A null
        // model leaves every view as it was.
        RequestApi.getInventoryOrderDetail(context, type, purchaseId, new RequestCallback<BeginningInventoryDetailActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BeginningInventoryDetailActModel detailActModel) {
                hideLoading();
                if (detailActModel != null) {
                    dateText.setText(detailActModel.getDate());
                    supplierText.setText(detailActModel.getProvider_name());
                    // The amount goes through PriceUtils.formatPrice before the label is added.
                    // The goods kind is joined with an empty string so that setText receives text.
                    moneyText.setText("汇总金额：" + PriceUtils.formatPrice(detailActModel.getSummary_money()));
                    specText.setText("商品条目：" + detailActModel.getGoods_kind() + "");
                    adminText.setText(detailActModel.getCreate_admin_name());
                    createTimeText.setText(detailActModel.getCreate_time());

                    // Deletion is checked first, so a deleted order shows the void stamp whatever
                    // its status. Otherwise any status other than 1 shows the stocked stamp, and
                    // status 1 leaves the image untouched.
                    if (detailActModel.getIs_delete() == 1) {
                        statusImage.setImageResource(R.mipmap.toexamine_tovoid);
                    } else if (detailActModel.getStatus() != 1) {
                        statusImage.setImageResource(R.mipmap.yiruku);
                    }

                    // A null goods list leaves the adapter as it is. A non-null list, even an
                    // empty one, replaces the current rows.
                    List<StockGoodsListActModel> list = detailActModel.getMap();
                    if (list != null) {
                        adapter.clear();
                        adapter.addAll(list);
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BeginningInventoryDetailActModel detailActModel) {
                hideLoading();
            }
        });
    }

}
