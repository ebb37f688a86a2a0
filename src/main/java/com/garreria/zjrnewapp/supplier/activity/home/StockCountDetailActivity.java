/*
 * Shows one stock count sheet, identified by the id in the launching intent. loadDetail runs once
 * from initData. It fills the header fields, picks a status image from the delete flag and status,
 * and loads the sheet's goods rows into the adapter. Nothing on this screen changes the sheet.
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
import com.garreria.zjrnewapp.model.StockCountDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.StockCountDetailAdapter;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

/**
 * 描述：库存盘点单详情
 */

public class StockCountDetailActivity extends BaseActivity {

    private TitleView titleView;
    private ImageView statusImage;
    private TextView orderNumberText;
    private TextView dateText;
    private TextView createAdminText;
    private TextView auditAdminText;
    private TextView remarkText;
    private CustomListView listView;
    private StockCountDetailAdapter adapter;
    /**
     * Read from the intent under the id key and sent as is to the detail request. It stays null if
     * the activity starts without extras.
     */
    private String id;
    private int type;

    @Override
    protected void initParams() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString(context.getString(R.string.intent_key_id));
            type = bundle.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_stock_count_detail;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        listView = (CustomListView) findViewById(R.id.listview);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        dateText = (TextView) findViewById(R.id.tv_time);
        createAdminText = (TextView) findViewById(R.id.tv_admin);
        auditAdminText = (TextView) findViewById(R.id.tv_audit_admin);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        statusImage = (ImageView) findViewById(R.id.img);

    }

    @Override
    protected void initListener() {
        adapter = new StockCountDetailAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        titleView.setTitle("盘点单");
        // Called once here; the screen has no refresh gesture, so the data is only reloaded when
        // the activity is created again.
        loadDetail();
    }


    private void loadDetail() {

        RequestApi.getStockCountDetail(context, id, new RequestCallback<StockCountDetailActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(StockCountDetailActModel baseActModel) {
                hideLoading();
                // A null model leaves every field as the layout defines it, with no error shown.
                if (baseActModel != null) {

                    dateText.setText(baseActModel.getDate());
                    orderNumberText.setText(baseActModel.getStock_sn());
                    remarkText.setText(baseActModel.getRemark());
                    createAdminText.setText(baseActModel.getCreate_admin_name());
                    auditAdminText.setText(baseActModel.getAudit_admin_name());
                    // The delete flag takes priority. A deleted sheet shows the voided image
                    // whatever its status, a non-deleted sheet with status other than 1 shows the
                    // approved image, and status 1 keeps the layout's default image.
                    if (baseActModel.getIs_delete() == 1) {
                        statusImage.setImageResource(R.mipmap.toexamine_tovoid);
                    } else if (baseActModel.getStatus() != 1) {
                        statusImage.setImageResource(R.mipmap.yishenghe);
                    }
                    // A null goods list leaves the adapter untouched. A non-null one, even if
                    // empty, replaces all rows.
                    List<StockGoodsListActModel> dataList = baseActModel.getMap();
                    if (dataList != null) {
                        adapter.clear();
                        adapter.addAll(dataList);
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StockCountDetailActModel baseActModel) {
                hideLoading();
            }
        });


    }

}
