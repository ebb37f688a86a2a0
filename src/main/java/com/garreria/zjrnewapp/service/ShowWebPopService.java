/*
 * Fetches a shop popup on each start command and shows its image as a dialog over the current
 * activity, at most numbers times per calendar day. The daily count lives in shared preferences
 * under web_number, with the day under time, a key the start-pop advert logic also writes. Tapping
 * the image opens the jump URL in JsTestActivity.
 */
package com.garreria.zjrnewapp.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.activity.JsTestActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.WebPopModel;
import com.garreria.zjrnewapp.utils.DateUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.view.AppDialog;

public class ShowWebPopService extends Service{

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requestWebPop();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取web开屏广告
     */
    private void requestWebPop(){
        RequestApi.getShopPopup(this, new RequestCallback<WebPopModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(WebPopModel result) {
                // A missing reply or list shows nothing, and a numbers value of zero or less
                // disables the popup entirely.
                if (result!=null && result.getList() != null){
                    final String time = SpUtils.getString("time");
                    int i = SpUtils.getInt("web_number", 0);
                    final String format = DateUtils.getCurrentDate("yyyy-MM-dd");
                    if (result.getList().getNumbers() > 0){
                        // With numbers = 2, the first show of a new day stores today and count 1.
                        // A second start that day sees 1 < 2, shows and stores 2; later starts see
                        // 2 < 2 fail until the date changes. An empty stored date counts as a new
                        // day.
                        if (!TextUtils.isEmpty(time)){
                            if (format.equals(time)){
                                if (i < result.getList().getNumbers()){
                                    SpUtils.putString("time",format);
                                    SpUtils.putInt("web_number",i + 1);
                                    showWebPop(result.getList().getImg_url(),result.getList().getJump_url());
                                }
                            }else {
                                SpUtils.putString("time",format);
                                SpUtils.putInt("web_number",1);
                                showWebPop(result.getList().getImg_url(),result.getList().getJump_url());
                            }
                        }else {
                            SpUtils.putString("time",format);
                            SpUtils.putInt("web_number",1);
                            showWebPop(result.getList().getImg_url(),result.getList().getJump_url());
                        }
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable WebPopModel result) {

            }
        });
    }

    /**
     * 显示web弹窗
     * @param imgUrl
     */
    public void showWebPop(String imgUrl,final String jumpUrl) {
        final Activity activity = AppManager.getInstance().getCurrentActivity();
        // Without a foreground activity the popup is skipped, though the caller has already
        // counted it for today.
        if (activity != null) {
            final AppDialog dialog = new AppDialog(activity);
            dialog.showWebAd(imgUrl, new AppDialog.CancelListener() {
                @Override
                public void onCancel(AppDialog dia) {
                    dia.dismiss();
                }
            }, new AppDialog.ConfirmListener() {
                @Override
                public void onConfirm(AppDialog dia) {
                    dia.dismiss();
                    // A null jump URL only closes the dialog; otherwise the URL travels under the
                    // key named by the intent_key_url string resource.
                    if (jumpUrl != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.intent_key_url), jumpUrl);
                        IntentUtils.startActivityWithBundle(activity, JsTestActivity.class, bundle);
                    }
                }
            });
        }
    }
}
