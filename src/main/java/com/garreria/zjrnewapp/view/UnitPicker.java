/*
 * Fetches the list of measurement units once, at construction, and shows it in an AppDialog unit
 * picker. loadUnits refills the units list when the response arrives; a null response or list
 * leaves it unchanged, and errors are ignored. showPicker stores the current list as JSON under
 * the "units" key through SpUtils, then passes it to showUnitPicker. A picker opened before the
 * response arrives therefore gets, and stores, an empty list.
 */
package com.garreria.zjrnewapp.view;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.UnitListModel;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 计量单位选择器
 */
public class UnitPicker {
    private final Activity activity;

    private final AppDialog picker;

    private List<UnitListModel> units = new ArrayList<>();

    public UnitPicker(Activity activity) {
        this.activity = activity;
        loadUnits();
        picker = new AppDialog(this.activity);
    }

    public void showPicker(String title, AppDialog.UnitListener listener) {
        SpUtils.putString("units", JsonUtils.toJson(units));
        picker.showUnitPicker(units,title, listener);
    }


    private void loadUnits() {

        RequestApi.getUnitList(activity, new RequestCallback<UnitListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(UnitListModel response) {

                if (response != null && response.getList() != null) {
                    // clear then addAll keeps the same list object, so later showPicker calls see
                    // the new units.
                    UnitPicker.this.units.clear();
                    UnitPicker.this.units.addAll(response.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable UnitListModel response) {

            }
        });
    }


}
