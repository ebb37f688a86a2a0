/*
 * Supplier "my" account page. initView binds a set of setting rows, text fields and a reusable
 * input dialog, and initListener routes every row and the copy label to onClick. Each time the
 * page becomes visible, the supplier info is fetched again and fills the customer-service phone,
 * freight, admin and permission counts, and invite code; the account mobile is kept for the
 * profile screen. Most rows open another activity. The customer-service row opens the dialog,
 * whose result is sent to the server, and the copy label puts the invite code on the clipboard.
 */
package com.garreria.zjrnewapp.supplier.fragment;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.SupplierMyModel;
import com.garreria.zjrnewapp.supplier.activity.login.PerfectInfoActivity;
import com.garreria.zjrnewapp.supplier.activity.my.AdminListActivity;
import com.garreria.zjrnewapp.supplier.activity.my.CustomizationDiscountActivity;
import com.garreria.zjrnewapp.supplier.activity.my.DeliveryTimeActivity;
import com.garreria.zjrnewapp.supplier.activity.my.DiscountSettingActivity;
import com.garreria.zjrnewapp.supplier.activity.my.DistributionAreaActivity;
import com.garreria.zjrnewapp.supplier.activity.my.FreightSettingActivity;
import com.garreria.zjrnewapp.supplier.activity.my.MyCardPackActivity;
import com.garreria.zjrnewapp.supplier.activity.my.PermissionListActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierAddressActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierSettingActivity;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

public class SupplierMyFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout discountSettingLayout;
    private RelativeLayout distributionAreaLayout;
    private RelativeLayout freightLayout;
    private RelativeLayout timeLayout;
    private RelativeLayout permissionLayout;
    private RelativeLayout adminLayout;
    private RelativeLayout kfLayout;
    private RelativeLayout addressLayout;
    private TextView kfText;
    private TextView adminText;
    private TextView permissionText;
    private TextView freightText;
    private TitleView titleView;
    private RelativeLayout infoLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout cardLayout;
    private RelativeLayout attrDiscountLayout;
    /**
     * Created once in initView and reused for each customer-service phone edit; the entered text
     * reaches selectListener.
     */
    private AppDialog selectDialog;


    private TextView codeText;
    private TextView copyText;

    /**
     * Account mobile from the last successful info load. It is null until then and is passed to
     * PerfectInfoActivity when the info row is tapped.
     */
    private String mobile;


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_supplier_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        settingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_setting);

        cardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_card);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_info);
        discountSettingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_discount_setting);
        attrDiscountLayout = (RelativeLayout) rootView.findViewById(R.id.rl_attr_discount);

        distributionAreaLayout = (RelativeLayout) rootView.findViewById(R.id.rl_distribution_area);
        freightLayout = (RelativeLayout) rootView.findViewById(R.id.rl_freight);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_time);
        permissionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_permission);
        adminLayout = (RelativeLayout) rootView.findViewById(R.id.rl_admin);
        kfLayout = (RelativeLayout) rootView.findViewById(R.id.rl_kf);
        addressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_address);

        kfText = (TextView) rootView.findViewById(R.id.tv_kf);
        adminText = (TextView) rootView.findViewById(R.id.tv_admin);
        permissionText = (TextView) rootView.findViewById(R.id.tv_permission);
        freightText = (TextView) rootView.findViewById(R.id.tv_freight);


        codeText = (TextView) rootView.findViewById(R.id.tv_code);
        copyText = (TextView) rootView.findViewById(R.id.tv_copy);

        // Title bar uses the color_e62e2e background with white text, the same resources as the
        // home page.
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));

        selectDialog = new AppDialog(context);

    }

    @Override
    protected void initListener() {
        settingLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        discountSettingLayout.setOnClickListener(this);
        attrDiscountLayout.setOnClickListener(this);
        distributionAreaLayout.setOnClickListener(this);
        freightLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        permissionLayout.setOnClickListener(this);
        adminLayout.setOnClickListener(this);
        kfLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        copyText.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void onVisible() {
        loadSupplierInfo();
    }

    private void loadSupplierInfo() {
        RequestApi.getSupplierMyInfo(context, new RequestCallback<SupplierMyModel>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(SupplierMyModel newVendorUserModel) {
                // Each part of the response is checked on its own. A missing info or freight block
                // leaves those views, and mobile, as they were.
                if (newVendorUserModel != null) {
                    if (newVendorUserModel.getInfo() != null) {
                        kfText.setText(newVendorUserModel.getInfo().getService_tel());
                        mobile = newVendorUserModel.getInfo().getMobile();
                    }

                    if (newVendorUserModel.getFreight() != null) {
                        // The freight amount is formatted through PriceUtils.formatPrice before
                        // display.
                        freightText.setText(PriceUtils.formatPrice(newVendorUserModel.getFreight().getMoney()));
                    }

                    // String concatenation makes the count text for setText, so an admin count of
                    // 3 shows as "3".
                    adminText.setText("" + newVendorUserModel.getAdminCount());

                    permissionText.setText("" + newVendorUserModel.getGroup_count());
                    // The invite code shown here is exactly what the tv_copy branch later copies.
                    codeText.setText(newVendorUserModel.getInvite_code());
                }
            }

            @Override
            public void onError(VolleyError errorStr, SupplierMyModel model) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every branch first calls ClickUtils.isFastDoubleClick and returns on a rapid repeat tap,
        // so a quick second tap does not open the same screen twice.
        switch (view.getId()) {
            case R.id.rl_time:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, DeliveryTimeActivity.class);
                break;
            case R.id.rl_attr_discount:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, CustomizationDiscountActivity.class);
                break;
            case R.id.rl_address:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, SupplierAddressActivity.class);
                break;
            case R.id.rl_setting:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, SupplierSettingActivity.class);
                break;
            case R.id.rl_card:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, MyCardPackActivity.class);
                break;
            case R.id.rl_info:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The profile screen opens only when a local user exists. If the info load has not
                // succeeded yet, mobile can still be null.
                if (App.getLocalUserModel() == null) {
                    return;
                }
                App.getLocalUserModel();

                Bundle mBundle = new Bundle();
                // The bundle keys come from string resources, so the receiving activity must read
                // them under the same resource strings.
                mBundle.putString(this.getString(R.string.intent_key_data), mobile);
                mBundle.putString(this.getString(R.string.intent_key_type), "2");
                mBundle.putInt(this.getString(R.string.intent_key), 1);
                IntentUtils.startActivityWithBundle(context, PerfectInfoActivity.class, mBundle);

                break;
            case R.id.rl_discount_setting:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, DiscountSettingActivity.class);
                break;
            case R.id.rl_distribution_area:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, DistributionAreaActivity.class);
                break;
            case R.id.rl_freight:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, FreightSettingActivity.class);
                break;
            case R.id.rl_permission:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, PermissionListActivity.class);
                break;
            case R.id.rl_admin:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, AdminListActivity.class);
                break;
            case R.id.rl_kf:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens the input dialog prefilled with the phone currently shown, trimmed; the
                // entered value comes back through selectListener.
                selectDialog.showInput("客服设置", kfText.getText().toString().trim(), "", true, selectListener);
                break;
            case R.id.tv_copy:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Uses android.text.ClipboardManager to put the invite code text currently in
                // codeText on the system clipboard, then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                cmb.setText(codeText.getText());
                ToastUtils.showToast("复制成功");
                break;
        }
    }

    /**
     * Dismisses the dialog first, then sends the entered text exactly as typed to saveKfPhone.
     */
    private AppDialog.InputListener selectListener = new AppDialog.InputListener() {
        @Override
        public void onInput(AppDialog dialog, String inputStr, int position) {
            if (selectDialog != null) {
                selectDialog.dismiss();
            }
            saveKfPhone(inputStr);
        }
    };

    /**
     * phone is final so the callback can read it. kfText changes only after the server accepts the
     * update, and on error the old number stays on screen.
     */
    private void saveKfPhone(final String phone) {
        RequestApi.updateServiceTel(context, phone, new RequestCallback<BaseActModel>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                kfText.setText(phone);
            }

            @Override
            public void onError(VolleyError errorStr, BaseActModel model) {
            }
        });
    }
}
