/*
 * Lets the user pick suppliers from a server-fetched list, in a mode set by the type extra. In
 * mode "1" the city picker is shown. Cities load first, the default city becomes cityId, and
 * suppliers are then fetched for that city. In other modes suppliers load at once, rows can be
 * checked, and the submit button sends the comma-joined checked ids before opening AuditActivity.
 * Tapping a row in any mode saves the supplier and city into the single local user record, then
 * opens SortActivity in mode "0" or MainActivity in mode "1". cityId, cityList and the adapter's
 * data are shared across these callbacks.
 */
package com.garreria.zjrnewapp.supplier.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.SupplierListModel;
import com.garreria.zjrnewapp.model.UserCityModel;
import com.garreria.zjrnewapp.supplier.adapter.SelectSupplierListAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectSupplierActivity extends BaseActivity {

    private ListView listView;
    private TextView submitView;
    private TextView cityView;

    /**
     * Sent as the source id with both the supplier list request and the submit request.
     */
    private String sourceId;
    /**
     * Mode switch checked throughout. The "0" default holds only when the intent has no extras,
     * because a bundle without the key makes getString return null, which matches neither "0" nor
     * "1".
     */
    private String type = "0";

    private SelectSupplierListAdapter supplierAdapter;

    private String selectedSupplierIds = ""; // 选择的服务商或者供应商id
    private String cityId;
    /**
     * Filled by loadCities in the same order as cityNames, so a position picked in the city dialog
     * also indexes cityList.
     */
    private List<UserCityModel> cityList;
    ArrayList<String> cityNames = new ArrayList<>();

    @Override
    protected void initParams() {
        // Both extras come from the launching screen, and each stays null when its key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourceId = bundle.getString(getString(R.string.intent_key_id));
            type = bundle.getString(getString(R.string.intent_key_type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_supplier;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listview);
        submitView = (TextView) findViewById(R.id.tv_submit);
        cityView = (TextView) findViewById(R.id.tv_city);
    }

    @Override
    protected void initListener() {
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The dialog reports the chosen position as count, which indexes cityList. An
                // out-of-range index throws and is caught below, leaving the current city
                // unchanged.
                DialogUtils.showCityList(context, cityNames, new AppDialog.InputListener() {
                    @Override
                    public void onInput(AppDialog dialog, String content, int count) {
                        try {
                            if (cityList!=null){
                                UserCityModel cityModel = cityList.get(count);
                                if (cityModel!=null){
                                    cityId = cityModel.getCity_id();
                                    cityView.setText(cityModel.getCity_name());
                                }
                                // The server is told the new city and the supplier list is
                                // refetched with the new cityId. The two requests are sent
                                // independently, not one after the other.
                                selectCity();
                                loadSuppliers();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) return;
                // Reset first so that repeated taps do not pile up ids from earlier attempts.
                selectedSupplierIds = "";
                List<SupplierListModel.ShopBean> listModels = supplierAdapter.getData();
                if (listModels != null){
                    for (int i = 0; i < listModels.size(); i++) {
                        SupplierListModel.ShopBean model = listModels.get(i);
                        if (model.isChecked()){
                            // Each checked id is followed by a comma, so checked ids 5 and 9 give
                            // "5,9," here.
                            selectedSupplierIds += model.getSupplier_id() + ",";
                        }
                    }
                }
                // Empty means no row was checked or the adapter had no data, so nothing is sent.
                if (TextUtils.isEmpty(selectedSupplierIds)){
                    ToastUtils.showToast("请选择供应商");
                    return;
                }
                // Drops the trailing comma, turning "5,9," into "5,9".
                selectedSupplierIds = selectedSupplierIds.substring(0, selectedSupplierIds.length() - 1);

                // In mode "1" this button is hidden by initData and nothing is submitted.
                // Selection there happens through row taps.
                if (!"1".equals(type)){
                    submitSupplier();
                }
            }
        });

        // The adapter is created and given type here, before any data arrives, so the supplier
        // callbacks have a list to fill.
        supplierAdapter = new SelectSupplierListAdapter(context);
        supplierAdapter.setType(type);
        listView.setAdapter(supplierAdapter);
        supplierAdapter.setListener(new SelectSupplierListAdapter.OnSupplierSelectListener() {
            @Override
            public void onItemClick(int position, String supplierId,String shopName) {
                if (ClickUtils.isFastDoubleClick()) return;
                supplierAdapter.getData();
                //存在本地数据库
                LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                // unique() expects at most one stored user row. The chosen supplier overwrites
                // that row, or a new row is created when none exists.
                LocalUserModel user = localUserModelDao.queryBuilder().build().unique();
                if (user == null){
                    user = new LocalUserModel();
                }
                try {
                    // Outside mode "1" nothing sets cityId, so parsing throws and the city id on
                    // the record is not changed.
                    user.setCityId(Integer.parseInt(cityId));
                }catch (Exception e){

                }
                user.setSupplier_id(supplierId);
                user.setShopName(shopName);
                localUserModelDao.insertOrReplace(user);

                LogUtils.debug("supplierId",supplierId);
                LogUtils.debug("CityId",App.getCityId());
                // Mode "0" opens the tapped supplier's goods categories, passing its id and shop
                // name, which SortActivity reads as sortId and title. Mode "1" returns to
                // MainActivity with the back stack cleared. Any other type only saves the choice.
                if ("0".equals(type)){
                    if (TextUtils.isEmpty(supplierId)) {
                        ToastUtils.showToast("操作异常");
                        return;
                    }
                    //跳转到对应供应商的商品列表
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.intent_key), supplierId);
                    bundle.putString(getString(R.string.intent_key_data),shopName);
                    IntentUtils.startActivityWithBundle(context, SortActivity.class, bundle);
                }else if ("1".equals(type)){
                    IntentUtils.startActivityClearTop(context, MainActivity.class);
                }
            }

            @Override
            public void onCheckChanged(int position, boolean isChecked) {
                List<SupplierListModel.ShopBean> data = supplierAdapter.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        SupplierListModel.ShopBean model = data.get(i);
                        // Mode "1" acts like radio buttons: the tapped row is checked and every
                        // other row is unchecked, whatever isChecked says. Other modes set only
                        // the tapped row to isChecked, so several rows can stay checked.
                        if ("1".equals(type)){
                            if (model != null && position == i) {
                                model.setChecked(true);
                            } else {
                                model.setChecked(false);
                            }
                        }else {
                            if (model != null && position == i) {
                                model.setChecked(isChecked);
                            }
                        }
                    }
                    supplierAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Mode "1" must fetch cities first because the supplier request carries cityId. loadCities
        // calls loadSuppliers itself.
        if ("1".equals(type)){
            loadCities(); // 加载城市列表数据
            cityView.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.GONE);
        }else {
            loadSuppliers();
            submitView.setVisibility(View.VISIBLE);
            cityView.setVisibility(View.GONE);
        }
    }

    /**
     * Notifies the server of the chosen city. The response is not used by this screen.
     */
    private void selectCity() {
        RequestApi.switchCity(context, cityId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {

            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorModel) {

            }
        });
    }

    /**
     * 加载城市列表
     */
    private void loadCities() {
        RequestApi.getSupplierCityList(context, new RequestCallback<UserCityModel>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onSuccess(UserCityModel cityModel) {
                if (cityModel != null) {
                    cityList = cityModel.getLists();
                    // Every city name is appended in list order. A city flagged is_default "1"
                    // becomes the current city and label, and if several are flagged the last one
                    // wins.
                    if (cityList!=null && cityList.size() > 0){
                        for (int i = 0; i < cityList.size(); i++) {
                            cityNames.add(cityList.get(i).getCity_name());
                            if ("1".equals(cityList.get(i).getIs_default())){
                                cityId = cityList.get(i).getCity_id();
                                cityView.setText(cityList.get(i).getCity_name());
                            }
                        }

                    }
                    // Suppliers load whenever the response is non-null, even with no cities, and
                    // cityId is then still null.
                    loadSuppliers();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable UserCityModel errorModel) {
            }
        });
    }

    /**
     * 获取供应商列表
     */
    private void loadSuppliers() {
        RequestApi.getSupplierList(context, sourceId, type,cityId,new RequestCallback<SupplierListModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(SupplierListModel response) {
                hideLoading();
                // A successful response replaces the whole list. A response without a shop list
                // leaves the previous rows shown.
                if (response != null && response.getShop() != null) {
                    supplierAdapter.clear();
                    supplierAdapter.addAll(response.getShop());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierListModel errorModel) {
                hideLoading();
            }
        });
    }



    /**
     * 选择供应商,并提交审核
     */
    public void submitSupplier() {
        // Sends the comma-joined ids built by the submit listener. On success this screen closes
        // and the review screen opens.
        RequestApi.saveSelectSupplier(context, selectedSupplierIds, type,sourceId,new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel response) {
                hideLoading();
                finish();
                IntentUtils.startActivity(context, AuditActivity.class);
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorModel) {
                hideLoading();
            }
        });
    }

    /**
     * 双击退出应用程序
     */
    private long lastBackPressTime = 0;

    /**
     * Back never closes just this screen. A first press shows a hint and records the time, and a
     * second press within 2000 ms reports the kill to MobclickAgent and exits the whole app. For
     * example, presses at 0 and 1500 ms exit, but at 0 and 2500 ms the second press only shows the
     * hint again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first, non-repeating down event counts, so holding the key down cannot
            // trigger the exit.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    ToastUtils.showToast(context, getString(R.string.double_click_exit));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    MobclickAgent.onKillProcess(getApplicationContext());
                    AppManager.getInstance().exitApp();
                }
            }
            // Returning true consumes Back even for repeats, so the default finish never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
