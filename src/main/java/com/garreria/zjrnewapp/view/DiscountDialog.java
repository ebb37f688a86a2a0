/*
 * Shows discounted prices per customer grade. The constructor starts a request for the grade
 * rates, and a successful answer replaces the contents of rankRates. Each showPriceConfirm builds
 * a fresh AppDialog around that same list, so the rates shown are whatever the last successful
 * answer gave.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.RankRateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品价格折扣提示：按各客户等级的折扣率显示折后价
 */
public class DiscountDialog {
    private final Context context;

    /**
     * Never reassigned; answers only clear and refill it.
     */
    private List<RankRateModel> rankRates = new ArrayList<>();

    /**
     * The grade rates are requested at once, so a dialog made after the rates change shows the
     * new ones. Until they arrive the list is empty.
     */
    public DiscountDialog(Context context) {
        this.context = context;
        loadRankRates();
    }

    /**
     * Shows the price with each grade's rate and the price after it (AppDialog.showDiscount). An
     * empty title keeps the dialog's own heading. The settings link reports through
     * confirmListener and leaves the dialog open.
     */
    public void showPriceConfirm(String title, String price, AppDialog.ConfirmListener confirmListener) {
        // A new AppDialog is made on every call, so no dialog state carries over between calls.
        new AppDialog(context).showDiscount(title, price, rankRates, confirmListener);
    }

    private void loadRankRates() {
        RequestApi.getRankRate(context, new RequestCallback<RankRateModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(RankRateModel response) {
                // A null answer or list keeps the rates held so far.
                if (response != null && response.getLists() != null) {
                    rankRates.clear();
                    rankRates.addAll(response.getLists());
                }
            }

            // Failures are ignored, leaving the rates as they were.
            @Override
            public void onError(VolleyError error, @Nullable RankRateModel response) {

            }
        });
    }
}
