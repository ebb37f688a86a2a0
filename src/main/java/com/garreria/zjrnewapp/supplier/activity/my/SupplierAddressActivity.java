/*
 * Shows and edits the supplier's business address. loadAddress fills the region ids, the region
 * label and the detailed address from the server. The region label opens a RegionSelectDialog that
 * writes the chosen province, city and area ids back into the same fields, and saveAddress sends
 * those ids with the trimmed detail text, closing the screen on success. The three id fields are
 * shared by load, picker and save, so whichever of load or pick ran last decides what is
 * submitted.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.SupplierAddressModel;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.RegionSelectDialog;

/**
 * 供货商模块-我-地址管理设置Activity
 */

public class SupplierAddressActivity extends BaseActivity {

    private TitleView titleView;
    private TextView locateView;
    private TextView saveView;
    private EditText addressInput;
    private RegionSelectDialog locatePicker;

    /**
     * Empty until loaded or picked; saveAddress treats an empty cityId as no region chosen.
     */
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";


    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {

        return R.layout.act_supplier_address;
    }


    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));

        locateView = (TextView) findViewById(R.id.txt_locate_position);
        saveView = (TextView) findViewById(R.id.txt_save);
        addressInput = (EditText) findViewById(R.id.et_address);
    }

    @Override
    protected void initListener() {
        //设置类型
        SpUtils.putString("isSupplier", "2");

        locateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLocatePicker();
            }
        });

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress();
            }
        });
    }


    @Override
    protected void loadData() {
        loadAddress();
    }

    /**
     * 获取供货商地址  Act
     */
    private void loadAddress() {
        RequestApi.getSupplierAddress(context, new RequestCallback<SupplierAddressModel>() {

            @Override
            public void onStart() {
                // The loading indicator is hidden from onSuccess or onError and again from
                // onFinish.
                showLoading();
            }

            @Override
            public void onSuccess(SupplierAddressModel data) {
                hideLoading();
                if (null != data) {
                    // The ids are turned into strings with + "", so if a getter returns a number
                    // such as 0 it becomes "0", which is non-empty and passes the cityId check in
                    // saveAddress.
                    provinceId = data.getProvince_id() + "";
                    cityId = data.getCity_id() + "";
                    areaId = data.getArea_id() + "";
                    locateView.setText(data.getJoining());
                    addressInput.setText(data.getAddress());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierAddressModel data) {
                hideLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 显示区域选择弹窗
     */
    private void showLocatePicker() {
        // Built once, with the ids current at first open; later loads or picks do not rebuild it
        // with new starting ids.
        if (locatePicker == null) {
            locatePicker = new RegionSelectDialog(context, provinceId, cityId, areaId, "2");
            locatePicker.setOnRegionSelectedListener(new RegionSelectDialog.OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(String provinceData, String provinceName, String cityData,
                                             String cityName, String areaData, String areaName) {

                    // These ids feed saveAddress; the label joins the names with single spaces, so
                    // province, city and area names A, B and C show as "A B C".
                    provinceId = provinceData;
                    cityId = cityData;
                    areaId = areaData;
                    locateView.setText(provinceName + " " + cityName + " " + areaName);
                }
            });
        }
        locatePicker.showDialog();
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        String address = addressInput.getText().toString().trim();
        // The region is checked before the detail text, so with both missing only the region hint
        // appears.
        if (TextUtils.isEmpty(cityId)) {
            ToastUtils.showToast(getString(R.string.locate_position_hint));
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(getString(R.string.detaile_address_hint));
        } else {
            // Only cityId and the address are checked; provinceId and areaId are sent as they are,
            // empty or not.
            RequestApi.addSupplierAddress(context, provinceId, cityId, areaId, address, new RequestCallback<BaseActModel>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseActModel data) {
                    // Closes only on success; an error keeps the screen open with no message.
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

    }
}
