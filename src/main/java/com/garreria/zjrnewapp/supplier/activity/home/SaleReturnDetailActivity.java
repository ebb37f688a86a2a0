/*
 * Shows a single sales return order. initParams reads the return id from the intent, initData
 * requests the order by that id, and loadDetail fills the header labels, a status image and the
 * goods list from the response. A loading indicator is shown from the start of the request until
 * it finishes.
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
import com.garreria.zjrnewapp.model.SaleReturnDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.SaleReturnDetailAdapter;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class SaleReturnDetailActivity extends BaseActivity {

    private TitleView titleView;
    private TextView tvReturnNumber;
    private TextView tvOrderNumber;
    private TextView tvDate;
    private TextView tvRemark;
    private TextView tvTotalNum;
    private TextView tvSpec;
    private CustomListView listView;
    private SaleReturnDetailAdapter adapter;
    private String returnId;
    private int saleType;
    private ImageView statusImage;
    private TextView tvAdmin;
    private TextView tvCreateTime;

    @Override
    protected void initParams() {

        // Without extras, returnId stays null and saleType 0; loadDetail sends returnId as it is.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            returnId = bundle.getString(context.getString(R.string.intent_key_id));
            saleType = bundle.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sale_return_detail;
    }

    @Override
    protected void initView() {

        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        listView = (CustomListView) findViewById(R.id.listview);
        tvTotalNum = (TextView) findViewById(R.id.tv_num);
        tvSpec = (TextView) findViewById(R.id.tv_spec);
        tvReturnNumber = (TextView) findViewById(R.id.tv_return_number);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        tvDate = (TextView) findViewById(R.id.tv_time);
        tvAdmin = (TextView) findViewById(R.id.tv_admin);
        tvCreateTime = (TextView) findViewById(R.id.tv_time2);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        statusImage = (ImageView) findViewById(R.id.img);
    }

    @Override
    protected void initListener() {
        // The adapter must exist before initData calls loadDetail, which fills it.
        adapter = new SaleReturnDetailAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        titleView.setTitle("退货单");
        loadDetail();
    }

    /**
     * Requests the order by returnId. On failure only the loading indicator is hidden, so the
     * labels keep their layout text.
     */
    private void loadDetail() {

        RequestApi.getSaleReturnDetail(context, returnId, new RequestCallback<SaleReturnDetailActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {

                hideLoading();
            }

            @Override
            public void onSuccess(SaleReturnDetailActModel result) {

                hideLoading();

                // A null result leaves the whole screen as it was.
                if (result != null) {

                    tvDate.setText(result.getDate());

                    //退货单号
                    tvReturnNumber.setText(result.getReturn_sn());
                    //订单号
                    tvOrderNumber.setText(result.getOrder_sn());
                    //备注
                    tvRemark.setText(result.getRemark());
                    //总数
                    tvTotalNum.setText("退货总数量：" + result.getTotal_numbers());
                    //商品条目
                    tvSpec.setText("商品条目：" + result.getGoods_kind());
                    //创建人
                    tvAdmin.setText(result.getCreate_admin_name());
                    //创建时间
                    tvCreateTime.setText(result.getCreate_time());

                    //作废或者审核状态
                    if (result.getIs_delete() == 1) {
                        // is_delete equal to 1 takes priority and shows R.mipmap.toexamine_tovoid
                        // whatever the status.
                        statusImage.setImageResource(R.mipmap.toexamine_tovoid);
                    } else if (result.getStatus() != 1) {
                        // Otherwise any status other than 1 shows R.mipmap.yishenghe; a status of
                        // exactly 1 leaves the image from the layout.
                        statusImage.setImageResource(R.mipmap.yishenghe);
                    }


                    // Goods rows replace the adapter contents only when map is non-null; a null
                    // map leaves the list unchanged.
                    List<StockGoodsListActModel> list = result.getMap();
                    if (list != null) {

                        adapter.clear();
                        adapter.addAll(list);
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SaleReturnDetailActModel result) {

                // The screen keeps whatever it showed before the failed request.
                hideLoading();

            }
        });
    }
}
