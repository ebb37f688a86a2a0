/*
 * Read-only preview of a supplier goods item passed in as a Serializable under intent_key_data:
 * shows its preview image, name and spec map. Nothing is fetched; initParams reads the object and
 * initData fills the views.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.model.SupplierGoodsDetailModel;
import com.garreria.zjrnewapp.supplier.adapter.ShopSpecAdapter;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.TitleView;

public class GoodsInfoActivity extends BaseActivity {
    private TitleView titleView;
    private ImageView imageView;
    private TextView nameView;
    private ListView listView;
    private ShopSpecAdapter adapter;
    private String goodsId;
    private SupplierGoodsDetailModel goodsDetail;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, goodsDetail stays null and initData leaves every view empty.
            goodsDetail = (SupplierGoodsDetailModel) bundle.getSerializable(context.getString(R.string.intent_key_data));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_info;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        imageView = (ImageView) findViewById(R.id.img);
        nameView = (TextView) findViewById(R.id.tv_name);
        listView = (ListView) findViewById(R.id.listview);
        // The adapter is attached here so initData can hand it the spec map.
        adapter = new ShopSpecAdapter(context);
        listView.setAdapter(adapter);

        titleView.setTitle("信息预览");
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A null detail leaves the screen blank. A null spec map only skips the list, and the
        // image and name are still shown.
        if (goodsDetail != null) {
            if (goodsDetail.getMap() != null) {
                adapter.setSpecMap(goodsDetail.getMap());
            }
            ImageLoader2.displayImage(goodsDetail.getPreview_img(), imageView, context);
            nameView.setText(goodsDetail.getName());
        }
    }
}
