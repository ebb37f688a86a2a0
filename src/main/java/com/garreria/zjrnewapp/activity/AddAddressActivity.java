/*
 * Lets the user create a new address or edit an existing one, then saves it through RequestApi.
 * The start helper packs an address id and bean into the intent, and initParams reads them back.
 * initData fills the form only when the id is non-empty, and the same test makes submit call
 * editAddress instead of addAddress. City, area, longitude and latitude are kept in fields, filled
 * either from the edited bean or from a "map_select_address" event that arrives after the map
 * picker. The picker opens only once location permissions are held. A successful save posts
 * "add_address_ok" and closes the screen.
 */
package com.garreria.zjrnewapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.mapview.SelectAddressActivity;
import com.garreria.zjrnewapp.model.AddressListModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AddAddressActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private TitleView titleView;
    private RelativeLayout acceptManLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout mapAddressLayout;
    private RelativeLayout detailAddressLayout;
    private RelativeLayout shopNameLayout;
    private EditText acceptManEdit;
    private EditText contactPhoneEdit;
    private TextView mapAddressText;
    private EditText detailAddressEdit;
    private EditText shopNameEdit;
    private CheckBox defaultCheckBox;
    private TextView saveText;


    /**
     * A non-empty id means edit mode; a null or empty id means a new address. It is read from the
     * intent extras in initParams.
     */
    private String addressId;
    /**
     * Address used to fill the form. initData calls its getters whenever addressId is non-empty,
     * so a caller that passes an id must also pass the bean.
     */
    private AddressListModel.ListBean addressBean;

    /**
     * Location values come either from addressBean in initData or from the map picker event.
     * submit requires cityName, longitude and latitude to be non-empty but sends areaName as it
     * is, which may be null.
     */
    private String cityName;
    private String areaName;
    private String address;
    private String longitude;
    private String latitude;

    private String detailAddress;

    boolean isAdding = true;

    /**
     * Both values go under the same resource keys that initParams reads. A null addressId opens
     * the screen in add mode.
     */
    public static void start(Context activity, String addressId, AddressListModel.ListBean addressBean) {
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.intent_key_id), addressId);
        bundle.putSerializable(activity.getString(R.string.intent_key_data), addressBean);
        IntentUtils.startActivityWithBundle(activity, AddAddressActivity.class, bundle);
    }


    @Override
    protected void initParams() {
        // Extras are absent when the screen is opened with plain startActivity, as
        // AddressManagerActivity does for new addresses. In that case addressId and addressBean
        // stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            addressId = bundle.getString(getString(R.string.intent_key_id));
            addressBean = (AddressListModel.ListBean) bundle.getSerializable(getString(R.string.intent_key_data));
        }
    }

    @Override
    public void onEventReceived(String type, Bundle data) {
        // Only the map picker result is handled here. The address text shown in the label is what
        // submit later reads back, while the stored coordinates are what its map check tests.
        if ("map_select_address".equals(type)) {
            cityName = data.getString("city_name");
            areaName = data.getString("area_name");
            address = data.getString("address");
            longitude = data.getString("longitude");
            latitude = data.getString("latitude");

            mapAddressText.setText(address);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_address;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        acceptManLayout = (RelativeLayout) findViewById(R.id.rl_accept_man);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        mapAddressLayout = (RelativeLayout) findViewById(R.id.rl_map_address);
        detailAddressLayout = (RelativeLayout) findViewById(R.id.rl_detaile_address);
        shopNameLayout = (RelativeLayout) findViewById(R.id.rl_shop_name);

        acceptManEdit = (EditText) findViewById(R.id.et_accept_man);
        contactPhoneEdit = (EditText) findViewById(R.id.et_contact_phone);
        mapAddressText = (TextView) findViewById(R.id.tv_map_address);
        detailAddressEdit = (EditText) findViewById(R.id.et_detaile_address);
        shopNameEdit = (EditText) findViewById(R.id.et_shoper_name);
        defaultCheckBox = (CheckBox) findViewById(R.id.ck_select);
        saveText = (TextView) findViewById(R.id.txt_save);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        mapAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) return;
                // Fine and coarse location must both be granted before the picker opens. Otherwise
                // a request is made with code 40, and onPermissionsGranted opens the picker on
                // that same code once the user allows it.
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                if (EasyPermissions.hasPermissions(activity, perms)) {
                    IntentUtils.startActivity(activity, SelectAddressActivity.class);
                } else {
                    EasyPermissions.requestPermissions(activity,
                            "需要定位权限",
                            40,
                            perms);
                }
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) return;
                submit();
            }
        });

        // Tapping anywhere on a row focuses its input and raises the keyboard, so the whole row
        // acts as a touch target.
        acceptManLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(activity, acceptManEdit);
            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(activity, contactPhoneEdit);
            }
        });
        detailAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(activity, detailAddressEdit);
            }
        });
        shopNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(activity, shopNameEdit);
            }
        });
    }

    @Override
    protected void initData() {
        // Edit mode is decided by the id, not by the bean. The coordinates copied here let an
        // unchanged address pass submit's map check without reopening the picker.
        if (!TextUtils.isEmpty(addressId)) {

            titleView.setTitle(getString(R.string.edit_address));
            acceptManEdit.setText(addressBean.getUser_name());
            contactPhoneEdit.setText(addressBean.getMobile());
            detailAddressEdit.setText(addressBean.getHouse_number());
            shopNameEdit.setText(addressBean.getShop_name());

            mapAddressText.setText(addressBean.getAddress());

            cityName = addressBean.getCity_name();
            areaName = addressBean.getArea_name();
            longitude = addressBean.getLongitude();
            latitude = addressBean.getLatitude();

            // Only the string "1" ticks the box. Any other value leaves the checkbox in its layout
            // state.
            if ("1".equals(addressBean.getIs_default())) { //默认地址
                defaultCheckBox.setChecked(true);
            }

            isAdding = false;
        }
    }

    /**
     * Trims and validates the fields in a fixed order, showing a toast for the first failing field
     * only, then sends the data. The detail address is never checked, so it may be empty. The
     * address sent is re-read from the label text.
     */
    private void submit() {
        String contactName = acceptManEdit.getText().toString().trim();
        String contactPhone = contactPhoneEdit.getText().toString().trim();
        address = mapAddressText.getText().toString().trim();

        detailAddress = detailAddressEdit.getText().toString().trim();
        String shopName = shopNameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showToast(getString(R.string.accept_man_hint));
        } else if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.showToast(getString(R.string.contact_phone_hint));
        } else if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            ToastUtils.showToast(activity, getString(R.string.please_select_map_address));
        } else if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showToast(getString(R.string.shoper_name_hint));
        } else {

            // Sent as 1 when the default box is ticked and 0 otherwise.
            int isDefaultAddress = 0;
            if (defaultCheckBox.isChecked()) {
                isDefaultAddress = 1;
            }

            // An empty id creates a new address. Otherwise the same fields plus the id go to the
            // edit call.
            if (TextUtils.isEmpty(addressId)) {
                //添加地址
                RequestApi.addAddress(activity, contactName, contactPhone, address, shopName,
                        cityName, areaName, detailAddress, longitude, latitude,
                        isDefaultAddress, new RequestCallback<BaseActModel>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(BaseActModel baseActModel) {
                                // AddressManagerActivity refetches its list when it receives this
                                // event, before this screen finishes.
                                EventUtils.postEvent(EventUtils.createEvent("add_address_ok"));
                                finish();
                            }

                            @Override
                            public void onError(VolleyError volleyError, @Nullable BaseActModel baseActModel) {

                            }
                        });
            } else {
                //编辑地址
                RequestApi.editAddress(activity, addressId, contactName, contactPhone, address, shopName,
                        cityName, areaName, detailAddress, longitude, latitude,
                        isDefaultAddress, new RequestCallback<BaseActModel>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(BaseActModel baseActModel) {
                                // Editing posts the same event as adding, so listeners treat both
                                // the same way.
                                EventUtils.postEvent(EventUtils.createEvent("add_address_ok"));
                                finish();
                            }

                            @Override
                            public void onError(VolleyError volleyError, @Nullable BaseActModel baseActModel) {

                            }
                        });
            }
        }
    }

    /**
     * 让输入框获取焦点并弹出软键盘
     * @param editText 要获取焦点的输入框
     */
    @Override
    public void focusEditText(Activity mContext, EditText editText) {
        // Focusability is forced on first, because requestFocus does nothing on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // 将光标移至文字末尾
        editText.setSelection(editText.getText().length());

        // 显示输入法
        showKeyboard(mContext);
    }

    /**
     * 打开软键盘
     */
    public static void showKeyboard(Activity activity) {
        // toggleSoftInput switches the keyboard's current state, so the outcome depends on whether
        // the keyboard is already showing. The HIDE_NOT_ALWAYS flag applies only when it hides.
        InputMethodManager m = (InputMethodManager) activity
                .getSystemService(INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 40 matches the request made from the map row click, so the picker opens right after
        // the user grants access.
        if (requestCode == 40) {
            IntentUtils.startActivity(activity, SelectAddressActivity.class);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
