/*
 * Lets a supplier edit per-quantity discount rates. loadData fills NumberDiscountAdapter from the
 * server, and the save button reads each row's rate back out of its EditText and writes it into
 * the row's model. After the user confirms, submitRates sends the updated list, and only if that
 * succeeds does submitAndFinish run a second request and close the screen. The adapter is created
 * in initListener, so initListener must have run before loadList's callback or a save click uses
 * it. Rates are read from row views rather than from adapter state, so getItemView has to produce
 * a view for rows that are scrolled out of sight too.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.NumberDiscountListModel;
import com.garreria.zjrnewapp.supplier.adapter.NumberDiscountAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.List;

/**
 * 供货商模块-我-数量折扣设置Act
 */

public class NumberDiscountActivity extends BaseActivity {

    private TitleView titleView;
    private ScrollView scrollView;
    private TextView saveView;
    private CustomListView listView;
    /**
     * Created in initListener and never replaced; its data list is both what the rows show and
     * what confirmSave fills with rates and submits.
     */
    private NumberDiscountAdapter adapter;


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_number_discount;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        saveView = (TextView) findViewById(R.id.tv_save);
        listView = (CustomListView) findViewById(R.id.listview);

        //标题栏
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // Resets the outer ScrollView to coordinates (0,0) when listeners are set up, so the page
        // starts at its top.
        scrollView.smoothScrollTo(0,0);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSave();
            }
        });


        // Built here rather than in initView, so loadList's onSuccess and confirmSave both depend
        // on initListener having run first.
        adapter = new NumberDiscountAdapter(context);
        listView.setAdapter(adapter);
    }


    /**
     * 确认修改
     */
    public void confirmSave() {
        // The same list object is filled with rates below and later passed to submitRates; it is
        // final so the dialog's anonymous listener can capture it.
        final List<NumberDiscountListModel> list = adapter.getData();
        // Every row is visited, visible or not; the entered text is trimmed, and an empty field
        // stores an empty string rather than being skipped.
        for (int i = 0;i < list.size();i++) {
            View view = getItemView(i,listView);
            // Every row layout must contain et_rate; a row view without it would make etRate null
            // here.
            EditText etRate = (EditText) view.findViewById(R.id.et_rate);
            String rate = etRate.getText().toString().trim();
            list.get(i).setRate(rate);
        }

        // Nothing is sent unless the user confirms; cancelling keeps the rates already written
        // into the models.
        DialogUtils.showConfirmDialog(context, "", "确定保存并更新商品价格吗?", "", null, "", new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm(AppDialog dialog) {
                submitRates(list);
            }
        });
    }


    @Override
    protected void loadData() {
        loadList();
    }


    /**
     * 获取 数量折扣列表
     */
    private void loadList() {
        // On success the adapter contents are replaced wholesale; a null response leaves the
        // previous rows in place, and errors are ignored silently.
        RequestApi.getNumberDiscountList(context, new RequestCallback<NumberDiscountListModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(NumberDiscountListModel data) {
                if (null != data) {
                    adapter.clear();
                    adapter.addAll(data.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable NumberDiscountListModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 提交并关闭当前界面
     */
    private void submitAndFinish() {
        // Sends a request whose only argument besides context is the callback, and closes the
        // screen only on success; on failure the screen stays open with no message.
        RequestApi.modifyGoodsCustomPrice(context, new RequestCallback<BaseActModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void submitRates(final List<NumberDiscountListModel> list) {
        // Called only from the confirm dialog; the price update in submitAndFinish is chained in
        // onSuccess, so it runs only after the rates were accepted.
        RequestApi.updateNumberRate(context, list, new RequestCallback<BaseActModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                submitAndFinish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获得指定位置的view
     */
    public View getItemView(int position, ListView listView) {
        // Visible rows map to ListView children by offset from the first visible position.
        int beginNum = listView.getFirstVisiblePosition();
        // Example: first visible position 5 with 4 children gives endNum 8, so positions 5 to 8
        // are visible and position 7 is child 2.
        int endNum = listView.getChildCount() + beginNum - 1;

        View itemView = null;
        if (position >= beginNum && position <= endNum) {
            //只获取当前能看到的view
            itemView = listView.getChildAt(position - beginNum);
        } else {
            //不可见时由适配器重新生成
            itemView = listView.getAdapter().getView(position, null, listView);
        }
        return itemView;
    }
}
