/*
 * Shows one inventory loss report, fetched by the id passed in the intent extras. It fills the
 * header fields, totals and a status stamp, and lists the report's goods through
 * InventoryLossDetailAdapter. The adapter is created in initListener and filled later by
 * loadDetail, which runs from initData.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.InventoryLossDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.InventoryLossDetailAdapter;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class InventoryLossDetailActivity extends BaseActivity {

    private TitleView titleView;

    /**
     * Stays null if the intent has no extras, and is sent as is in the detail request.
     */
    private String lossId;

    /**
     * A CustomListView lets the goods list sit inside the page layout alongside the header fields.
     */
    private CustomListView listView;
    private InventoryLossDetailAdapter adapter;

    private TextView dateText;
    private TextView remarkText;
    private TextView adminText;
    private TextView createTimeText;
    private TextView orderNumberText;
    private TextView numText;
    private TextView moneyText;

    private ImageView statusImage;

    /**
     * Read from the intent but not used elsewhere in this class.
     */
    private int type;

    @Override
    protected void initParams() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            lossId = extras.getString(context.getString(R.string.intent_key_id));
            type = extras.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_inventory_loss_detail;
    }

    @Override
    protected void initView() {
        this.titleView = (TitleView) this.findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));

        this.listView = (CustomListView) this.findViewById(R.id.listview);
        this.numText = (TextView) this.findViewById(R.id.tv_num);
        this.moneyText = (TextView) this.findViewById(R.id.tv_money);
        this.orderNumberText = (TextView) this.findViewById(R.id.tv_order_number);
        this.dateText = (TextView) this.findViewById(R.id.tv_time);
        this.adminText = (TextView) this.findViewById(R.id.tv_admin);
        this.createTimeText = (TextView) this.findViewById(R.id.tv_time2);
        this.remarkText = (TextView) this.findViewById(R.id.tv_remark);
        this.statusImage = (ImageView)this.findViewById(R.id.img);
    }

    @Override
    protected void initListener() {
        adapter = new InventoryLossDetailAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        titleView.setTitle("报损单");
        loadDetail();
    }

    private void loadDetail(){
        RequestApi.getInventoryLossDetail(context, lossId, new RequestCallback<InventoryLossDetailActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(InventoryLossDetailActModel model) {
                hideLoading();

                if(model != null){
                    dateText.setText(model.getDate());
                    orderNumberText.setText(model.getLo_sn());
                    remarkText.setText(model.getRemark());
                    // Both totals are shown with a fixed label. The price goes through PriceUtils
                    // for display, and the count is printed as received.
                    moneyText.setText("报损总金额：" + PriceUtils.formatPrice(model.getTotal_price()));
                    numText.setText("报损总数量：" + model.getTotal_numbers());
                    adminText.setText(model.getCreate_admin_name());
                    createTimeText.setText(model.getCreate_time());

                    // A deleted report gets the voided stamp whatever its status. A live report
                    // with status other than 1 gets the other stamp. A live report with status 1
                    // keeps the image set by the layout.
                    if(model.getIs_delete() == 1){
                        statusImage.setImageResource(R.mipmap.toexamine_tovoid);
                    }else if(model.getStatus() != 1){
                        statusImage.setImageResource(R.mipmap.toexamine_reportloss);
                    }

                    List<StockGoodsListActModel> map = model.getMap();
                    // A null goods list leaves the adapter unchanged. A non-null one replaces all
                    // rows.
                    if(map != null){
                        adapter.clear();
                        adapter.addAll(map);
                    }
                }
            }

            @Override
            public void onError(VolleyError e, @Nullable InventoryLossDetailActModel model) {
                hideLoading();
            }
        });
    }
}
