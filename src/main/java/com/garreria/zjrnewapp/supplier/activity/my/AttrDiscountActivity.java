/*
 * Lets the user edit the discount rate for each goods attribute and save them, which also updates
 * goods prices. loadDiscounts fills the adapter with one row per attribute. submit reads each
 * row's rate EditText through getChildView, maps the rows by attr_id to the normal, select and
 * quality rates, and asks for confirmation. Saving chains two requests: updateAttrRate, then on
 * its success modifyGoodsCustomPrice. Only that second success closes the screen.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.AttrDiscountListModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.supplier.adapter.DiscountSettingAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class AttrDiscountActivity extends BaseActivity{

    private TitleView titleView;
    private CustomListView listView;
    private DiscountSettingAdapter adapter;
    private TextView saveView;
    private ScrollView scrollView;
    /**
     * Holds the rate for attr_id "1"; if no row has that id, the default "100" is sent.
     */
    private String normalRate = "100";
    //优质商品折扣率
    private String qualityRate = "";
    //精选商品折扣率
    private String selectRate = "";

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_attr_discount;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.title_view);
        scrollView = findViewById(R.id.scrollView);
        saveView = findViewById(R.id.tv_save);
        listView = findViewById(R.id.listview);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        scrollView.smoothScrollTo(0, 0);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The adapter is created only here, and loadDiscounts fills it, so it has to exist before
        // the list data arrives.
        adapter = new DiscountSettingAdapter(context);
        listView.setAdapter(adapter);
    }

    //遍历折扣率
    public void submit(){
        List<AttrDiscountListModel> listModels = adapter.getData();
        // The row views are read directly because the typed rates live in their EditTexts. Each
        // row's attr_id picks the field that receives its text: "1" is normal, "2" is select, "3"
        // is quality, and any other id is ignored.
        for (int i = 0; i < listModels.size(); i++) {
            View view = getChildView(i, listView);
            EditText editText = view.findViewById(R.id.et_rate);
            if ("2".equals(listModels.get(i).getAttr_id())){
                selectRate = editText.getText().toString().trim();
            } else  if ("3".equals(listModels.get(i).getAttr_id())){
                qualityRate = editText.getText().toString().trim();
            } else if ("1".equals(listModels.get(i).getAttr_id())){
                normalRate = editText.getText().toString().trim();
            }
        }
        // Only the select and quality rates are checked before the confirm dialog.
        if (TextUtils.isEmpty(selectRate)) {
            ToastUtils.showToast("请设置精选商品的折扣率");
        } else if (TextUtils.isEmpty(qualityRate)) {
            ToastUtils.showToast("请设置优质商品的折扣率");
        }  else {
            //确认保存提示框
            DialogUtils.showConfirmDialog(context, "", "确定保存并更新商品价格吗?","",null,"", new AppDialog.ConfirmListener() {
                @Override
                public void onConfirm(AppDialog dialog) {
                    // The fields are passed as they stand after the loop, so a value set by an
                    // earlier submit stays if its row was not found this time.
                    saveRates(normalRate,qualityRate,selectRate);
                }
            });
        }
    }

    //所有都设完并且价格更新后直接finish
    private void finishAfterSave(){
        // Runs only after updateAttrRate succeeds, and the screen stays open if either request
        // fails.
        RequestApi.modifyGoodsCustomPrice(context, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel bean) {
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel bean) {

            }
        });
    }

    //修改折扣率
    private void saveRates(String normalRate, String qualityRate, String selectRate) {
        // The arguments are in the order normal, quality, select, which differs from the order
        // submit assigns them.
        RequestApi.updateAttrRate(context, normalRate, qualityRate, selectRate, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel bean) {
                finishAfterSave();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel bean) {

            }
        });
    }

    @Override
    protected void loadData() {
        loadDiscounts();
    }

    //商品属性折扣列表
    private void loadDiscounts() {
        RequestApi.getAttrDiscountList(context, new RequestCallback<AttrDiscountListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(AttrDiscountListModel bean) {
                if (bean != null){
                    adapter.clear();
                    // Each load replaces all rows with the list from the response; a null bean
                    // leaves the old rows.
                    adapter.addAll(bean.getLists());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable AttrDiscountListModel bean) {

            }
        });
    }

    /**
     * 通过下标获取ListView的对应位置的View
     * @param n 下标
     * @param gridView 容器
     */
    public View getChildView(int n,ListView gridView) {
        // Example: if the first visible position is 3 and there are 5 children, the last visible
        // position is 7. Then n = 5 maps to child index 2, while n = 9 falls outside and is built
        // by the adapter.
        int firstListItemPosition = gridView.getFirstVisiblePosition();
        int lastListItemPosition = firstListItemPosition + gridView.getChildCount() - 1;
        if (n < firstListItemPosition || n > lastListItemPosition) {
            // A view built this way is not on screen and is made with no recycled view, so its
            // EditText holds only what the adapter's getView put in it.
            return gridView.getAdapter().getView(n,null,gridView);
        } else {
            int childIndex = n - firstListItemPosition;
            return gridView.getChildAt(childIndex);
        }
    }
}
