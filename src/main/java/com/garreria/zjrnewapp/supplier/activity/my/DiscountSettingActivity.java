/*
 * Edits the discount rate for each customer rank. loadRankRates fills the adapter from the server.
 * On save, saveDiscounts reads each row's et_rate field from the list item views, sorts the values
 * by rank id into four rates, checks that the first two are set, and sends all four in one
 * request. Success posts a SET_DISCOUNT_SUCCESS event and closes the screen.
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
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.RankRateModel;
import com.garreria.zjrnewapp.supplier.adapter.DiscountSettingAdapter2;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class DiscountSettingActivity extends BaseActivity {
    private TitleView titleView;
    private CustomListView listView;
    private DiscountSettingAdapter2 adapter;
    private TextView saveText;
    private ScrollView scrollView;


    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_discount_setting;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        saveText = (TextView) findViewById(R.id.tv_save);
        listView = (CustomListView) findViewById(R.id.listview);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        scrollView.smoothScrollTo(0, 0);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               saveDiscounts();
            }
        });

        // The adapter is created here, so loadRankRates in initData depends on initListener having
        // run first.
        adapter = new DiscountSettingAdapter2(context);
        listView.setAdapter(adapter);
    }

    public void saveDiscounts(){
        // Each rate starts empty, so diamondRate or starRate is sent as an empty string when its
        // rank is absent from the data or its field is blank.
        String vipRate = "";
        String bigCustomerRate = "";
        String diamondRate = "";
        String starRate = "";
        List<RankRateModel> rankRateModels = adapter.getData();
        // Rates are read from the item views, not from the model list, so the text typed into each
        // row is what gets sent.
        for(int i = 0;i < rankRateModels.size();i++){
            View childView = getListItemView(i,listView);
            EditText editText = (EditText) childView.findViewById(R.id.et_rate);
            // Rank ids "2" to "5" map to vipRate, bigCustomerRate, diamondRate and starRate. Any
            // other id is ignored, and a repeated id keeps the text of the later row.
            if("2".equals(rankRateModels.get(i).getRank_id())){
                vipRate = editText.getText().toString().trim();
            }else if("3".equals(rankRateModels.get(i).getRank_id())){
                bigCustomerRate = editText.getText().toString().trim();
            }else if("4".equals(rankRateModels.get(i).getRank_id())){
                diamondRate = editText.getText().toString().trim();
            }else if("5".equals(rankRateModels.get(i).getRank_id())){
                starRate = editText.getText().toString().trim();
            }
        }

        // Only vipRate and bigCustomerRate are required, checked in that order. An empty value
        // shows a toast naming the missing rank and stops the save.
        if(TextUtils.isEmpty(vipRate)){
            ToastUtils.showToast("请设置vip客户的折扣率");
        }else if(TextUtils.isEmpty(bigCustomerRate)){
            ToastUtils.showToast("请设置大客户的折扣率");
        }else {
            RequestApi.setRankRate(context, vipRate, bigCustomerRate, diamondRate, starRate, new RequestCallback<BaseActModel>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseActModel data) {
                    // The event is posted before finish(), so any subscriber hears of the new
                    // rates as this screen closes.
                    EventUtils.postEvent(EventUtils.createEvent("SET_DISCOUNT_SUCCESS"));
                    finish();
                }

                @Override
                public void onError(VolleyError error, @Nullable BaseActModel errorData) {

                }
            });
        }
}

    @Override
    protected void initData() {
        loadRankRates();
    }

    private void loadRankRates(){
        RequestApi.getRankRate(context, new RequestCallback<RankRateModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(RankRateModel rankRateModel) {
                // A null response leaves the list as it was; otherwise the rows are replaced by
                // getLists().
                if(rankRateModel != null){
                  adapter.clear();
                  adapter.addAll(rankRateModel.getLists());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable RankRateModel errorData) {

            }
        });
    }

    /**
     * For a visible position, returns the on-screen child by offsetting from the first visible
     * position: with positions 3 to 6 showing, i = 5 gives child 2. For any other position it asks
     * the adapter to build a new view.
     */
    public View getListItemView(int i, ListView listView) {
        int visiblePosition =  listView.getFirstVisiblePosition();
        int lastPosition=  listView.getChildCount()+visiblePosition-1;
        if (i < visiblePosition || i > lastPosition) {
            return listView.getAdapter().getView(i,null,listView);
        }else {
            View listItemView = listView.getChildAt(i - visiblePosition);
            return listItemView;
        }
    }

}
