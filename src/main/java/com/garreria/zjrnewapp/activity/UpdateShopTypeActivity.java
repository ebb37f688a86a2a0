/*
 * Lets the user pick one or more shop types from a server-loaded grid, with some types
 * pre-selected, and then either returns the choice to the caller or saves it to the user profile.
 * `initParams` reads the current login type, the pre-selected ids and the mode. `initData` fills
 * the adapter through `loadShopTypes`, which marks the pre-selected beans before adding them. The
 * save button in the title bar collects the beans whose `is_selected` is "1". Mode 1 sends the ids
 * and names back with result code 666; any other mode calls `updateShopTypes`, which posts an
 * `update_user_info` event and finishes on success.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.ShopTypeAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.ShopTypeModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class UpdateShopTypeActivity extends BaseActivity {

    private TitleView titleView;
    private GridView gridView;

    private ShopTypeAdapter adapter;

    /**
     * Mode chosen by the caller: 1 returns the selection as an activity result, and any other
     * value, including the 0 default when no extras are passed, saves it through the server.
     */
    private int intentType;
    /**
     * Comma-separated type ids to pre-select, such as "3,7"; null or empty pre-selects nothing.
     */
    private String intentData;

    /**
     * Read from preferences with "1" as the default; it only decides the title bar colours.
     */
    private String loginType;

    @Override
    protected void initParams() {
        loginType = SpUtils.getString("logintype", "1");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intentData = extras.getString(getString(R.string.intent_key_data));
            intentType = extras.getInt(getString(R.string.intent_key_type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_shop_type;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        gridView = (GridView) findViewById(R.id.gridview);

        // A login type of "2" gets the `color_e62e2e` background; every other value gets
        // `color_42a030`. Both get a white return icon and white text.
        if ("2".equals(loginType)) {
            titleView.setLeftBtnImg(R.mipmap.return_white);
            titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        } else {
            titleView.setLeftBtnImg(R.mipmap.return_white);
            titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030), getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        titleView.setRightTxtWithListener(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection lives on the beans themselves, as `is_selected` == "1", so the
                // adapter's data is the single source of the chosen types.
                List<ShopTypeModel.ListBean> data = adapter.getData();
                if (data != null && data.size() > 0) {
                    // Ids and names are built as parallel comma lists with a trailing comma, so
                    // the two lists stay aligned position by position.
                    String ids = "";
                    String names = "";
                    for (int i = 0; i < data.size(); i++) {
                        ShopTypeModel.ListBean bean = data.get(i);
                        if ("1".equals(bean.getIs_selected())) {
                            ids += bean.getType_id() + ",";
                            names += bean.getType_name() + ",";
                        }
                    }

                    // Saving with nothing selected does nothing at all: no result, no request, and
                    // the screen stays open.
                    if (!TextUtils.isEmpty(ids)) {
                        if (intentType == 1) {
                            Intent intent = new Intent();
                            // `substring` drops the trailing comma, for example "3,7," becomes
                            // "3,7"; the names list is trimmed the same way.
                            intent.putExtra("typeId", ids.substring(0, ids.length() - 1));
                            intent.putExtra("typeName", names.substring(0, names.length() - 1));
                            // The caller must check for result code 666 and read the `typeId` and
                            // `typeName` extras.
                            setResult(666, intent);
                            finish();
                        } else {
                            updateShopTypes(ids.substring(0, ids.length() - 1));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new ShopTypeAdapter(context);
        gridView.setAdapter(adapter);
        new EmptyView(context).setListView(gridView);

        loadShopTypes();
    }

    private void loadShopTypes() {
        RequestApi.getShopTypes(context, new RequestCallback<ShopTypeModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ShopTypeModel response) {
                if (response != null) {
                    List<ShopTypeModel.ListBean> beans = response.getList();
                    if (beans != null && beans.size() > 0) {
                        // 店铺类型
                        if (!TextUtils.isEmpty(intentData)) {
                            // Each id from the caller is compared with every bean, so ids with no
                            // matching type are simply ignored. The comparison is exact, so "3, 7"
                            // would not match type "7" because of the space.
                            String[] splits = intentData.split(",");
                            for (int i = 0; i < splits.length; i++) {
                                String s = splits[i];
                                for (int j = 0; j < beans.size(); j++) {
                                    ShopTypeModel.ListBean b = beans.get(j);
                                    if (s.equals(b.getType_id())) {
                                        b.setIs_selected("1");
                                    }
                                }
                            }
                        }

                        // Beans are added only when the list is non-empty; on an empty list, a
                        // null response or an error, the grid stays empty and `EmptyView` is left
                        // to show.
                        adapter.addAll(beans);
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable ShopTypeModel errorResponse) {

            }
        });
    }

    private void updateShopTypes(String typeIds) {
        // Only the type-ids argument is filled and the other profile fields are sent as empty
        // strings; `UpdateTextInfoActivity` fills the shop-name and nickname positions instead.
        RequestApi.editUserInfo(context, "", "", typeIds, "", new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel response) {
                // Other screens learn of the change through this event; the activity closes only
                // on success, and on error it stays open without a message.
                EventUtils.postEvent(EventUtils.createEvent("update_user_info"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResponse) {

            }
        });
    }
}
