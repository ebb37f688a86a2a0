/*
 * Collects a merchant's profile and submits it. The profile covers identity and business-licence
 * data from sub-screens, a region or map location, a house number, invoice and after-payment
 * flags, registered capital, delivery distance and hours, shop types and business-scope tags. The
 * stored "logintype" selects one of two layouts: "2" uses the red theme with shop name, map
 * address, distance and top time rows, and any other value uses the green theme with contact, city
 * picker and time rows. Values reach the fields through input dialogs, picker callbacks,
 * onActivityResult (request codes 66, 88, 333 and 888 with result code 666) and the
 * "map_select_address" event. validateAndSubmit then reads the labels back, checks the set of
 * rules for the account type, and submitInfo sends everything in one saveCompleteInfo call.
 */
package com.garreria.zjrnewapp.supplier.activity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.activity.UpdateShopTypeActivity;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.mapview.SelectAddressActivity;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.BusinessScopeModel;
import com.garreria.zjrnewapp.model.CompleteInfoModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.ShopTypeModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.FlowLayout;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.RegionSelectDialog;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 完善信息
 */
public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private TitleView titleView;
    /**
     * Clickable rows; initView hides one group or the other depending on loginType, and a row set
     * to GONE cannot be tapped, so only the rows for the current account type react.
     */
    private RelativeLayout nameLayout, codeLayout, cityLayout, areaLayout, invoiceLayout, fundLayout, shopLayout, timeLayout, receiptLayout, userNameLayout,
            shopNameLayout, mapAddressLayout, distanceLayout, timeTopLayout;
    /**
     * Value labels; areaText, fundText, distanceText and mapAddressText are not only display,
     * validateAndSubmit reads their text back as the values to submit.
     */
    private TextView nameText, codeText, cityText, areaText, invoiceText, fundText, shopText, timeText, receiptText,
            userNameText, shopNameText, mapAddressText, distanceText, timeTopText,invoiceLeftText;
    private TextView submitText;
    /**
     * Holds one tag view per entry of businessScopes, rebuilt by renderShopTypes.
     */
    private FlowLayout flowLayout;
    // 账号类型
    private String loginType;
    // 经营类型Id
    private String shopTypeIds = "";
    /**
     * Comma-joined names of the selected shop types shown in shopText, kept next to the
     * comma-joined ids in shopTypeIds that are sent on submit.
     */
    private String shopTypeNames = "";
    /**
     * Created on first use only, so it is preset with whatever province, city and area ids exist
     * at that moment; later changes to those ids do not rebuild it.
     */
    private RegionSelectDialog addressPicker;
    // 省市区id
    private String provinceId = "", cityId = "", areaId = "";
    /**
     * address is the map address for loginType "2" and the areaText value otherwise, both read at
     * submit; address2 is only the map event's text used for display; houseNumber is only used for
     * loginType "2".
     */
    private String areaName,cityName, address = "", address2, houseNumber;
    /**
     * Longitude and latitude come either from the map selection event or from loaded info, and for
     * loginType "2" both must be non-empty to submit.
     */
    private String longitude;
    private String latitude;
    /**
     * shopName, contactName and contactPhone are set from the UserInfoActivity result or loaded
     * info; distance is overwritten from distanceText at every submit.
     */
    private String shopName, contactName, contactPhone, distance;
    /**
     * Record id taken from the intent extras; Bundle.getString returns null for a missing key, and
     * validateAndSubmit stops on both null and empty.
     */
    private String infoId = "";
    // 供货商id
    private String supplierId;
    // 身份证信息
    private String idName = "", idNumber = "", idCardFront = "", idCardBack = "";
    // 营业执照信息
    private String merchantName = "", businessCode = "", businessLicense = "",
            addr = "",
            // 是否支持发票
            isInvoice = "",
            // 注册资金
            registeredCapital = "",
            // 配送时间
            deliveryStartTime = "", deliveryEndTime = "",
            // 支付方式
            paymentType = "";
    // 经营范围
    private List<BusinessScopeModel> businessScopes = new ArrayList<>();
    /**
     * Comma-joined ids of the selected business scopes, rebuilt from scratch on each submit.
     */
    private String scopeIds = "";
    /**
     * When this is 1, a successful save only finishes the screen instead of opening the next one.
     */
    private int entryType;
    // 来源类型
    private String intentType;
    // 是否是子账号 0：否，1：是
    private String isStaff;
    /**
     * One dialog shared by the house number, registered capital and distance inputs; pickerType
     * tells the shared listener which label to fill.
     */
    private AppDialog pickerDialog;
    // 门牌号，配送信息等Dialog
    private int pickerType; // 0:门牌号，1:注册资金，2:配送距离
    /**
     * Dismisses the shared dialog, then writes the entered text into the label chosen by
     * pickerType; any other pickerType value is ignored. The label keeps the value until
     * validateAndSubmit reads it.
     */
    private AppDialog.InputListener pickerListener = new AppDialog.InputListener() {
        @Override
        public void onInput(AppDialog dialog, String content, int pos) {
            if (pickerDialog != null) {
                pickerDialog.dismiss();
            }

            switch (pickerType) {
                case 0:
                    areaText.setText(content);
                    break;
                case 1:
                    fundText.setText(content);
                    break;
                case 2:
                    distanceText.setText(content);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Start and end pickers are chained: choosing a start time opens the end picker through the
     * handler.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Set only by the start picker in this session, so after saved times are loaded it stays null
     * and the end picker skips the ordering check.
     */
    private Date startDate;
    /**
     * Message 66 opens the end picker; it is posted 500 ms after a start time is chosen.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    endTimePicker.show();
                    break;
                default:
            }
        }
    };

    @Override
    protected void initParams() {
        // 账号类型，默认是"1"
        loginType = SpUtils.getString("logintype", "1");
        // Extras are optional; without them infoId stays "" and intentType stays null, so initData
        // takes the business-scope list path and submit is refused.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The data key carries the record id used both to load existing info and to save.
            infoId = bundle.getString(getString(R.string.intent_key_data));
            // 来源类型
            intentType = bundle.getString(getString(R.string.intent_key_type));
            entryType = bundle.getInt(getString(R.string.intent_key));
        }

        // If no local user exists, supplierId stays null and is passed as such to the load and
        // save requests.
        LocalUserModel userModel = App.getLocalUserModel();
        if (userModel != null) {
            supplierId = userModel.getSupplier_id();
            isStaff = userModel.getIs_staff();
        }
        // 如果是子账号，则各个id为空
        if ("1".equals(isStaff)) {
            supplierId = "";
        }
    }

    @Override
    public void onEventReceived(String action, Bundle bundle) {
        // Sent when a location is picked on the map screen opened from rl_map_address.
        if ("map_select_address".equals(action)) {
            // 根据当前定位地址选择
            areaName = bundle.getString("area_name");
            cityName = bundle.getString("city_name");
            // Only displayed here; at submit, address for loginType "2" is read back from
            // mapAddressText, so this text becomes the submitted address.
            address2 = bundle.getString("address");
            // These coordinates, with cityName, satisfy the map-address check in
            // validateAndSubmit.
            longitude = bundle.getString("longitude");
            latitude = bundle.getString("latitude");
            mapAddressText.setText(address2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_perfect_info;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        nameText = (TextView) findViewById(R.id.tv_name);
        userNameLayout = (RelativeLayout) findViewById(R.id.rl_user_name);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        shopNameLayout = (RelativeLayout) findViewById(R.id.rl_shop_name);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        mapAddressLayout = (RelativeLayout) findViewById(R.id.rl_map_address);
        mapAddressText = (TextView) findViewById(R.id.tv_map_address);
        distanceLayout = (RelativeLayout) findViewById(R.id.rl_distance);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        timeTopLayout = (RelativeLayout) findViewById(R.id.rl_time_top);
        timeTopText = (TextView) findViewById(R.id.tv_time_top);
        codeLayout = (RelativeLayout) findViewById(R.id.rl_code);
        codeText = (TextView) findViewById(R.id.tv_code);
        cityLayout = (RelativeLayout) findViewById(R.id.rl_city);
        cityText = (TextView) findViewById(R.id.tv_city);
        areaLayout = (RelativeLayout) findViewById(R.id.rl_area);
        areaText = (TextView) findViewById(R.id.tv_area);
        invoiceLayout = (RelativeLayout) findViewById(R.id.rl_invoice);
        invoiceText = (TextView) findViewById(R.id.tv_invoice);
        invoiceLeftText = (TextView) findViewById(R.id.tv_invoice_left);
        fundLayout = (RelativeLayout) findViewById(R.id.rl_fund);
        fundText = (TextView) findViewById(R.id.tv_fund);
        shopLayout = (RelativeLayout) findViewById(R.id.rl_shop);
        shopText = (TextView) findViewById(R.id.tv_shop);
        timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
        timeText = (TextView) findViewById(R.id.tv_time);
        receiptLayout = (RelativeLayout) findViewById(R.id.rl_receipt);
        receiptText = (TextView) findViewById(R.id.tv_receipt);
        submitText = (TextView) findViewById(R.id.tv_submit);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);

        // "2" selects the red layout and other values the green one; besides visibility, the title
        // colors, submit background and invoice label text differ.
        if ("2".equals(loginType)) {
            // 红色
            shopNameLayout.setVisibility(View.VISIBLE);
            mapAddressLayout.setVisibility(View.VISIBLE);
            distanceLayout.setVisibility(View.VISIBLE);
            timeTopLayout.setVisibility(View.VISIBLE);
            userNameLayout.setVisibility(View.GONE);
            cityLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            titleView.setLeftBtnImg(R.mipmap.return_white);
            titleView.setBgAndTextColor(context.getResources()
                    .getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
            submitText.setBackgroundResource(R.drawable.bg_shape_red);
            invoiceLeftText.setText(context.getString(R.string.if_make_invoice));
        } else {
            // 绿色
            userNameLayout.setVisibility(View.VISIBLE);
            cityLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            shopNameLayout.setVisibility(View.GONE);
            mapAddressLayout.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.GONE);
            timeTopLayout.setVisibility(View.GONE);
            titleView.setLeftBtnImg(R.mipmap.return_white);
            titleView.setBgAndTextColor(context.getResources()
                    .getColor(R.color.color_42a030), getResources().getColor(R.color.white));
            submitText.setBackgroundResource(R.drawable.bg_shape_green);
            invoiceLeftText.setText(context.getString(R.string.if_is_make_invoice));
        }
    }

    @Override
    protected void initListener() {
        // Every row gets this listener, including those hidden by initView; onClick dispatches on
        // the view id.
        nameLayout.setOnClickListener(this);
        shopNameLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        mapAddressLayout.setOnClickListener(this);
        distanceLayout.setOnClickListener(this);
        timeTopLayout.setOnClickListener(this);
        codeLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        fundLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        receiptLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The time pickers and the shared input dialog are built here, so onClick depends on this
        // having run first.
        initTimePickers();
        titleView.setLeftBackAction();
        pickerDialog = new AppDialog(PerfectInfoActivity.this);

        // "2" means editing an existing record: its saved values, including business scopes with
        // their selection flags, come from getCompleteInfo; otherwise only the plain scope list is
        // fetched.
        if ("2".equals(intentType)) {
            loadCompleteInfo();
        } else {
            loadBusinessScope();
        }
    }

    // 加载已填写的完善信息
    private void loadCompleteInfo() {
        // onStart, onFinish and onError do nothing, so a failed load leaves the form with its
        // initial values.
        RequestApi.getCompleteInfo(context, infoId, supplierId, new RequestCallback<CompleteInfoModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CompleteInfoModel completeInfoModel) {
                // Copies every saved value into the fields first, then fills the labels, so a
                // later submit without changes sends the stored data back.
                if (completeInfoModel != null) {
                    idName = completeInfoModel.getID_name();
                    idNumber = completeInfoModel.getID_number();
                    idCardFront = completeInfoModel.getID_card_p();
                    idCardBack = completeInfoModel.getID_card_a();
                    merchantName = completeInfoModel.getMerchant_name();
                    businessCode = completeInfoModel.getBusiness_code();
                    businessLicense = completeInfoModel.getBusiness_license();
                    // Setting the ids before the city picker is first opened means the lazily
                    // created picker starts on the saved region.
                    provinceId = completeInfoModel.getProvince_id();
                    cityId = completeInfoModel.getCity_id();
                    areaId = completeInfoModel.getArea_id();
                    address = completeInfoModel.getAddress();
                    addr = completeInfoModel.getAddr();
                    isInvoice = completeInfoModel.getIs_invoice();
                    registeredCapital = completeInfoModel.getRegistered_capital();
                    deliveryStartTime = completeInfoModel.getDelivery_start_time();
                    deliveryEndTime = completeInfoModel.getDelivery_end_time();
                    paymentType = completeInfoModel.getPayment_type();

                    cityName = completeInfoModel.getCity_name();
                    areaName = completeInfoModel.getArea_name();
                    longitude = completeInfoModel.getLongitude();
                    latitude = completeInfoModel.getLatitude();
                    shopName = completeInfoModel.getShop_name();
                    contactName = completeInfoModel.getContact();
                    contactPhone = completeInfoModel.getContact_phone();
                    distance = completeInfoModel.getDistance();
                    houseNumber = completeInfoModel.getHouse_number();
                    // 赋值
                    nameText.setText(idName);
                    codeText.setText(businessCode);
                    cityText.setText(addr);
                    shopNameText.setText(shopName);
                    mapAddressText.setText(address);
                    userNameText.setText(contactName);
                    distanceText.setText(distance);
                    // Mirrors validateAndSubmit: for loginType "2" the area row holds the house
                    // number, otherwise it holds the address.
                    if ("2".equals(loginType)) {
                        areaText.setText(houseNumber);
                    } else {
                        areaText.setText(address);

                    }
                    // Any value other than "1", including null or empty, shows 否, but isInvoice
                    // itself is left unchanged.
                    if ("1".equals(isInvoice)) {
                        invoiceText.setText("是");
                    } else {
                        invoiceText.setText("否");
                    }
                    // Same rule as the invoice flag: only "1" shows the after-payment option as
                    // supported.
                    if ("1".equals(paymentType)) {
                        receiptText.setText("支持后付款");
                    } else {
                        receiptText.setText("不支持后付款");
                    }
                    fundText.setText(registeredCapital);
                    // The range label is filled only when a start time exists; with a start of
                    // "09:00" and end of "18:00" both rows show "09:00-18:00".
                    if (!TextUtils.isEmpty(deliveryStartTime)) {
                        timeText.setText(deliveryStartTime + "-" + deliveryEndTime);
                        timeTopText.setText(deliveryStartTime + "-" + deliveryEndTime);
                    }

                    // 获取经营类型
                    List<ShopTypeModel.ListBean> shopTypes = completeInfoModel
                            .getShop_type();
                    // Only types flagged "1" are appended, each followed by a comma; for selected
                    // types 3 and 7 the ids become "3,7," and the trim below makes "3,7".
                    if (shopTypes != null && shopTypes.size() > 0) {
                        for (int i = 0; i < shopTypes.size(); i++) {
                            ShopTypeModel.ListBean shopType = shopTypes.get(i);
                            if ("1".equals(shopType.getIs_selected())) {  // 已选中
                                shopTypeIds = shopTypeIds + shopType.getType_id() + ",";
                                shopTypeNames = shopTypeNames + shopType.getType_name() + "," ;
                            }
                        }
                    }

                    // Removes the trailing comma from both strings; when nothing was selected they
                    // stay "" and shopText keeps its default.
                    if (!TextUtils.isEmpty(shopTypeIds)) {
                        shopTypeIds = shopTypeIds.substring(0, shopTypeIds.length()
                                - 1);
                        shopTypeNames = shopTypeNames.substring(0, shopTypeNames
                                .length() - 1);
                        shopText.setText(shopTypeNames);
                    }

                    // 获取经营范围
                    businessScopes = completeInfoModel.getBusiness_scope();
                    if (businessScopes != null && businessScopes.size() > 0) {
                        renderShopTypes();
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError,
                                @Nullable CompleteInfoModel errorResponse) {
            }
        });
    }

    /**
     * Both pickers show hours and minutes only and format their result as "HH:mm", e.g. 8:05
     * becomes "08:05".
     */
    private void initTimePickers() {
        startTimePicker = new TimePickerView(PerfectInfoActivity.this, TimePickerView
                .Type
                .HOURS_MINS);
        startTimePicker.setTitle(getString(R.string.start_time));
        // 时间选择后回调
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Kept so the end picker can compare against it.
                startDate = date;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                deliveryStartTime = sdf.format(date);
                // Opens the end picker after a 500 ms delay through the handler rather than
                // directly from this callback.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endTimePicker = new TimePickerView(PerfectInfoActivity.this, TimePickerView
                .Type
                .HOURS_MINS);
        endTimePicker.setTitle(getString(R.string.end_time));
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The ordering check runs only when a start time was picked in this session and
                // the end date is non-null.
                if (startDate != null && date != null) {
                    // An end before the start, e.g. 08:30 after 09:00, shows a toast and clears
                    // deliveryStartTime while leaving the labels as they are, so for loginType "2"
                    // submit then stops until a new start time is chosen.
                    if (date.before(startDate)) {
                        ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                        deliveryStartTime = "";
                    } else {
                        // Valid order, e.g. 09:00 then 18:00, stores "18:00" and shows
                        // "09:00-18:00" in both time rows.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        deliveryEndTime = sdf.format(date);
                        timeText.setText(deliveryStartTime + "-" + deliveryEndTime);
                        timeTopText.setText(deliveryStartTime + "-" + deliveryEndTime);
                    }
                } else {
                    // Without a start from this session, e.g. after loading saved times, the new
                    // end is joined to whatever deliveryStartTime holds.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    deliveryEndTime = sdf.format(date);
                    timeText.setText(deliveryStartTime + "-" + deliveryEndTime);
                    timeTopText.setText(deliveryStartTime + "-" + deliveryEndTime);
                }
            }
        });
    }

    /**
     * Fetches the list of business scopes for a new record; on success with a non-empty list the
     * tags are drawn, and errors are ignored.
     */
    private void loadBusinessScope() {
        RequestApi.getBusinessScopes(context, new RequestCallback<BusinessScopeModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BusinessScopeModel businessScopeModel) {
                if (businessScopeModel != null) {
                    businessScopes = businessScopeModel.getList();
                    if (businessScopes != null && businessScopes.size() > 0) {
                        renderShopTypes();
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError,
                                @Nullable BusinessScopeModel errorResponse) {
            }
        });
    }

    /**
     * 显示选择城市的地址选择器
     */
    private void showCityPicker() {
        // Built once with the current region ids; later taps reuse the same dialog.
        if (addressPicker == null) {
            addressPicker = new RegionSelectDialog(context, provinceId, cityId, areaId,
                    "1");
            addressPicker.setOnRegionSelectedListener(new RegionSelectDialog
                    .OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(String chooseProvinceId, String
                        chooseProvince,
                                             String chooseCityId, String chooseCity,
                                             String
                                                     chooseAreaId, String chooseArea) {
                    provinceId = chooseProvinceId;
                    cityId = chooseCityId;
                    areaId = chooseAreaId;
                    // addr is the names joined without separators while the label uses spaces,
                    // e.g. province A, city B, area C give addr "ABC" and label "A B C".
                    addr = chooseProvince + chooseCity + chooseArea;
                    cityText.setText(chooseProvince + " " + chooseCity + " " + chooseArea);
                }
            });
        }
        addressPicker.showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the identity screen with the current identity values and empty licence
            // arguments under request code 66; onActivityResult copies the returned name, number
            // and two images.
            case R.id.rl_name:
                if (!ClickUtils.isFastDoubleClick()) {
                    // 填写身份信息界面
                    IdentityInfoActivity.startForResult(this, idName, idNumber, idCardFront, idCardBack, "", "", "", 66);
                }
                break;
            case R.id.rl_code:
                // Reuses the same screen for the business licence: empty identity arguments,
                // licence values filled, request code 88.
                if (!ClickUtils.isFastDoubleClick()) { // 营业执照
                    IdentityInfoActivity.startForResult(this, "", "", "", "", merchantName, businessCode, businessLicense, 88);
                }
                break;

            case R.id.rl_area:
                if (!ClickUtils.isFastDoubleClick()) {
                    // This must be set before showInput, or the shared listener writes the
                    // text into another field's label.
                    pickerType = 0;
                    pickerDialog.showInput("门牌号码", areaText.getText().toString().trim(), "", false, pickerListener);
                }
                break;
            case R.id.rl_invoice:
                if (!ClickUtils.isFastDoubleClick()) {
                    // The list order makes the tapped position equal the stored flag: position 0
                    // stores "0" for 否 and position 1 stores "1" for 是, matching the "1" check
                    // used when loading.
                    final ArrayList<String> items = new ArrayList<>();
                    items.add("否");
                    items.add("是");
                    DialogUtils.showBottomList(context, items, new AppDialog.InputListener() {
                        @Override
                        public void onInput(AppDialog dialog, String content, int pos) {
                            isInvoice = pos + "";
                            invoiceText.setText(items.get(pos));
                        }
                    });
                }
                break;
            case R.id.rl_fund:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Routes the shared dialog's result to the registered capital label.
                    pickerType = 1;
                    pickerDialog.showInput("注册资金", fundText.getText().toString().trim(),
                            "", true, pickerListener);
                }
                break;
            case R.id.rl_shop:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Passes the currently selected type ids and type 1 to the shop type screen;
                    // its result arrives under request code 888.
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.intent_key_data), shopTypeIds);
                    bundle.putInt(getString(R.string.intent_key_type), 1);
                    IntentUtils.startActivityForResultWithBundle(context, UpdateShopTypeActivity.class, bundle, 888);
                }
                break;
            case R.id.rl_receipt:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Same position-to-flag mapping as the invoice list: "0" for not supported,
                    // "1" for supported after-payment.
                    final ArrayList<String> items = new ArrayList<>();
                    items.add("不支持后付款");
                    items.add("支持后付款");
                    DialogUtils.showBottomList(context, items, new AppDialog.InputListener() {
                        @Override
                        public void onInput(AppDialog dialog, String content, int pos) {
                            paymentType = pos + "";
                            receiptText.setText(items.get(pos));
                        }
                    });
                }
                break;
            case R.id.tv_submit:
                if (!ClickUtils.isFastDoubleClick()) {
                    // 检查填写的信息中是否完整
                    validateAndSubmit();
                }
                break;
            case R.id.rl_city:
                if (!ClickUtils.isFastDoubleClick()) {
                    showCityPicker();
                }
                break;
            // The contact row and the shop name row open the same screen with the same three
            // values; its result under code 333 updates both labels.
            case R.id.rl_user_name:
            case R.id.rl_shop_name:
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_name", shopName);
                    bundle.putString("contact", contactName);
                    bundle.putString("contact_phone", contactPhone);
                    IntentUtils.startActivityForResultWithBundle(context, UserInfoActivity.class, bundle, 333);
                }
                break;
            case R.id.rl_map_address:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Location permission is required before the map picker opens; request code 40
                    // is the one onPermissionsGranted checks to continue.
                    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                    if (EasyPermissions.hasPermissions(context, permissions)) {
                        IntentUtils.startActivity(context, SelectAddressActivity.class);
                    } else {
                        EasyPermissions.requestPermissions(context, "需要定位权限", 40, permissions);
                    }
                }
                break;
            case R.id.rl_distance:
                if (!ClickUtils.isFastDoubleClick()) {
                    pickerType = 2;
                    pickerDialog.showInput("配送距离", distanceText.getText().toString().trim(),
                            "", true, pickerListener);
                }
                break;
            case R.id.rl_time_top:
            // Both time rows start with the start picker; the end picker follows through the
            // handler.
            case R.id.rl_time:
                if (!ClickUtils.isFastDoubleClick()) {
                    startTimePicker.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示经营范围标签
     */
    private void renderShopTypes() {
        // 清空flowLayout
        flowLayout.removeAllViews();
        for (int i = 0; i < businessScopes.size(); i++) {
            View view = View.inflate(context, R.layout.view_specs_item, null);
            flowLayout.addView(view);
            final TextView textView = (TextView) view.findViewById(R.id.txt_name);
            // Each listener captures its own scope object and flips the flag on it directly, so
            // validateAndSubmit sees the selection through businessScopes without other
            // bookkeeping.
            final BusinessScopeModel scope = businessScopes.get(i);
            textView.setText(scope.getLable_name());
            // Selected tags take the theme color of the account type; unselected ones get the
            // white background with gray border.
            if ("1".equals(scope.getIs_selected())) {
                if ("2".equals(loginType)) {
                    textView.setBackgroundResource(R.drawable.bg_redsolid_conner_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
                }
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
                textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            // 添加点击事件
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 改变是否选中状态，并重绘
                    if ("1".equals(scope.getIs_selected())) {
                        scope.setIs_selected("0");
                    } else {
                        scope.setIs_selected("1");
                    }

                    if ("1".equals(scope.getIs_selected())) {
                        if ("2".equals(loginType)) {
                            textView.setBackgroundResource
                                    (R.drawable.bg_redsolid_conner_selector);
                        } else {
                            textView.setBackgroundResource
                                    (R.drawable.bg_greensolid_conner_selector);
                        }
                        textView.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        textView.setBackgroundResource
                                (R.drawable.bg_whitesolid_grayborder_selector);
                        textView.setTextColor(context.getResources().getColor
                                (R.color.color_666666));
                    }
                }
            });

        }
    }

    /**
     * 检查输入信息
     */
    private void validateAndSubmit() {
        // Distance and capital are taken from their labels, so values typed into the shared dialog
        // are picked up here.
        distance = distanceText.getText().toString().trim();
        registeredCapital = fundText.getText().toString().trim();
        // The record id is required for both account types; without it a toast is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(infoId)) {
            ToastUtils.showToast(
                    getString(R.string.input_phone));
            return;
        }
        // Checks for loginType "2" run in a fixed order and stop at the first failure: shop name,
        // map location, house number, distance, start time, end time.
        if ("2".equals(loginType)) {
            address = mapAddressText.getText().toString().trim();
            houseNumber = areaText.getText().toString().trim();
            if (TextUtils.isEmpty(shopName)) {
                ToastUtils.showToast(context, getString(R
                        .string.please_input_shop_name));
                return;
            }
            // A map location counts only when the city name and both coordinates are present,
            // which the map event or the loaded record supplies.
            if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                ToastUtils.showToast(context, getString(R
                        .string.please_select_map_address));
                return;
            }
            if (TextUtils.isEmpty(houseNumber)) {
                ToastUtils.showToast(context, getString(R
                        .string.please_input_house_number));
                return;
            }
            if (TextUtils.isEmpty(distance)) {
                ToastUtils.showToast(context, getString(R
                        .string.please_input_distance));
                return;
            }
            // 当开始或结束时间有一个为空
            if (TextUtils.isEmpty(deliveryStartTime)) {
                ToastUtils.showToast(context, getString(R
                        .string.please_select_dispatching_time));
                return;
            }
            if (TextUtils.isEmpty(deliveryEndTime)) {
                ToastUtils.showToast(context, getString(R
                        .string.please_select_dispatching_time));
                return;
            }

        } else {
            // For other account types the area label is the address, and the contact name, a city
            // id from the picker or the loaded record, and a non-empty address are required.
            address = areaText.getText().toString().trim();
            if (TextUtils.isEmpty(contactName)) {
                ToastUtils.showToast(context, getString(R
                        .string.please_input_user_name));
                return;
            }
            if (TextUtils.isEmpty(cityId)) {
                ToastUtils.showToast(
                        getString(R.string.locate_position_hint));
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(context, getString(R
                        .string.please_input_house_number));
                return;
            }
        }

        // Reset so that tapping submit again does not append the ids a second time.
        scopeIds = "";
        // The null check sits in the loop condition, so a null list simply yields no ids.
        for (int i = 0; businessScopes != null && i < businessScopes.size(); i++) {
            BusinessScopeModel scope = businessScopes.get(i);
            if ("1".equals(scope.getIs_selected())) {  // 已选中
                // Selected scopes 2 and 5 give "2,5," here and "2,5" after the trim below.
                scopeIds = scopeIds + scope.getScope_id() + ",";
            }
        }

        // At least one business scope must be selected; otherwise only a toast is shown.
        if (TextUtils.isEmpty(scopeIds)) {
            ToastUtils.showToast(getString(R.string.select_business_scope2));
        } else {
            scopeIds = scopeIds.substring(0, scopeIds.length() - 1);
            submitInfo();
        }
    }

    /**
     * 提交完善信息
     */
    private void submitInfo() {
        // All values are passed by position as strings, so the argument order must match
        // RequestApi.saveCompleteInfo exactly; fields never set may be passed as null or "".
        RequestApi.saveCompleteInfo(context, infoId, supplierId, idName, idNumber,
                idCardFront, idCardBack, merchantName,
                businessCode, businessLicense, scopeIds,
                provinceId, cityId, areaId, address, addr, isInvoice, registeredCapital,
                shopTypeIds, deliveryStartTime, deliveryEndTime, paymentType, cityName, areaName,
                houseNumber, longitude, latitude, shopName, contactName, contactPhone, distance,
                new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                // Any non-null response counts as success: loginType "2" opens the audit screen,
                // others open supplier selection, both skipped when entryType is 1, and the screen
                // always finishes.
                if (baseActModel != null) {
                    if ("2".equals(loginType)) { // 跳转审核页
                        if (entryType != 1) {
                            IntentUtils.startActivity(context, AuditActivity.class);
                        }
                    } else {    // 跳转选择供货商页
                        if (entryType != 1) {
                            Bundle bundle = new Bundle();
                            // The next screen receives the same record id and type "0".
                            bundle.putString(getString(R.string.intent_key_id), infoId);
                            bundle.putString(getString(R.string.intent_key_type), "0");
                            IntentUtils.startActivityWithBundle(context, SelectSupplierActivity.class, bundle);
                        }
                    }
                    finish();
                }
            }

            @Override
            public void onError(VolleyError volleyError,
                                @Nullable BaseActModel errorResponse) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child screen reports success with result code 666; other result codes and a null
        // intent leave the fields unchanged.
        if (requestCode == 888 && resultCode == 666) {
            if (data != null) {
                // The shop type screen returns the selected ids and names already comma-joined.
                shopTypeIds = data.getStringExtra("typeId");
                shopTypeNames = data.getStringExtra("typeName");
                shopText.setText(shopTypeNames);
            }
        } else if (requestCode == 66 && resultCode == 666) { // 填写身份信息界面
            if (data != null) {
                // The identity screen returns name, number and two images under "image0" and
                // "image1".
                idName = data.getStringExtra("name");
                idNumber = data.getStringExtra("number");
                idCardFront = data.getStringExtra("image0");
                idCardBack = data.getStringExtra("image1");
                nameText.setText(idName);
            }
        } else if (requestCode == 88 && resultCode == 666) { // 营业执照界面
            if (data != null) {
                // The licence screen uses the same extras, with only "image0" for the licence
                // picture.
                merchantName = data.getStringExtra("name");
                businessCode = data.getStringExtra("number");
                businessLicense = data.getStringExtra("image0");
                codeText.setText(businessCode);
            }
        } else if (requestCode == 333 && resultCode == 666) {
            if (data != null) {
                // One result updates shop name, contact and phone together, so both rows stay
                // consistent.
                shopName = data.getStringExtra("shop_name");
                contactName = data.getStringExtra("contact");
                contactPhone = data.getStringExtra("contact_phone");
                userNameText.setText(contactName);
                shopNameText.setText(shopName);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only request code 40, the map address request, continues to the map picker once location
        // is granted.
        if (requestCode == 40) {
            IntentUtils.startActivity(context, SelectAddressActivity.class);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }
}
