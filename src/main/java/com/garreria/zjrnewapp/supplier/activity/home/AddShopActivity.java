/*
 * Lets a supplier create a goods item or edit an existing one, depending on whether a goodsId
 * extra arrived. loadData either seeds one empty spec row or fetches the item's detail. In both
 * cases it then posts message 88, so loadGoodsAttrs runs only after the specs list is filled; that
 * method attaches the attribute list to the rows and refreshes the adapter. The values typed into
 * each spec row live in the list item views, and validateSpecs copies them into the ShopSpec
 * objects before any save or new row. Saving compresses and uploads a locally picked photo, or
 * goes straight to submitForm for an already hosted one. submitForm joins the spec fields into
 * comma-separated strings and calls addGoods or updateGoods, which post a success event and close
 * the screen.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.AddPhoto;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.GoodsAttrModel;
import com.garreria.zjrnewapp.model.ShopSpec;
import com.garreria.zjrnewapp.model.SupplierGoodsDetailModel;
import com.garreria.zjrnewapp.model.UnitListModel;
import com.garreria.zjrnewapp.model.UpFileModel;
import com.garreria.zjrnewapp.supplier.activity.my.DiscountSettingActivity;
import com.garreria.zjrnewapp.supplier.adapter.ShopSpecAdapter2;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ImageCompress;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AddPhotosView;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.DiscountDialog;
import com.garreria.zjrnewapp.view.GoodsFilterPopup;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.UnitPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles clicks on the spec, description, status and category controls itself. Runtime permission
 * outcomes arrive through EasyPermissions, with request code 30 used for the gallery flow.
 */
public class AddShopActivity extends BaseActivity implements View.OnClickListener,EasyPermissions.PermissionCallbacks {

    private TitleView titleView;
    private EditText titleEdit;
    private TextView lengthText,specText,descText,statusText,categoryText;
    private RelativeLayout descLayout,statusLayout,categoryLayout;
    private RadioGroup standardGroup;
    private CustomListView specListView;
    private AddPhotosView photosView;
    private ShopSpecAdapter2 specAdapter;
    private UnitPicker unitPicker;
    private GoodsFilterPopup categoryPicker;
    private List<UnitListModel> unitList;
    private List<GoodsAttrModel> goodsAttrs;
    /**
     * Spec rows in display order. The adapter is repeatedly cleared and refilled from this list,
     * so index i here matches row i of specListView.
     */
    List<ShopSpec> specs = new ArrayList<>();

    /**
     * Row whose unit button was tapped last. The unit picker callback writes into that row.
     */
    private int selectedIndex;
    private DiscountDialog discountDialog;


    /*分类名称*/
    private String categoryOne = "";
    private String categoryTwo = "";

    /*商品状态*/
    private  String status = "";
    /**
     * Second-level category id. It is set only by the category picker or the loaded detail, and
     * submitForm refuses to save while it is empty.
     */
    private String categoryId = "";
    /*商品图片*/
    private  String imageUrl="";
    /*商品描述*/
    private String description = "";

    /*规格说明*/
    private String explains = "";

    /*大客户价格*/
    private String bigCustomerPrices = "";
    /*vip价格*/
    private String vipPrices = "";
    /**
     * Joined per-row values built by submitForm, one entry per spec separated by commas. For
     * example, two rows with specs 5 and 10 give 5,10; attrIds, prices, upperLimits and unitIds
     * follow the same pattern.
     */
    String numbers = "";
    String attrIds = "";

    String prices = "";

    String upperLimits = "";
    String unitIds = "";
    /**
     * Sent as is_standard. The rb1 button maps to 2 and rb2 to 1; 2 is the default until a button
     * is checked or the loaded detail overrides it.
     */
    String isStandard = "2";

    /**
     * Comma-joined goods_spec_id of every row. It is built only when editing and is sent with
     * updateGoods.
     */
    private String goodsSpecIds= "";

    /**
     * Null or empty means a new item. A value makes loadData fetch the detail and makes submitForm
     * call updateGoods.
     */
    private String goodsId;

    private String title="";
    private String priceLevel1 = "";
    private String priceLevel2 = "";
    /**
     * Last unit chosen in any row, or the first row's unit from the loaded detail. It is passed to
     * the picker as the preselected unit whichever row is tapped.
     */
    private String unitId;//规格单位id

    @Override
    protected void initParams() {
        // Extras may be absent when the screen opens for a new item, which leaves goodsId null.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null)
         goodsId = bundle.getString("goodsId");
    }

    @Override
    public void onEventReceived(String key, Bundle bundle) {
        // Replaces the dialog when this event arrives, so the next price-icon tap works with a
        // fresh DiscountDialog instance.
        if ("SET_DISCOUNT_SUCCESS".equals(key)){
            discountDialog = new DiscountDialog(context);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_shop;
    }

    @Override
    protected void initView() {

        titleView = findViewById(R.id.view_title);
        titleEdit = findViewById(R.id.et_title);

        lengthText = findViewById(R.id.tv_maxlength);
        specText = findViewById(R.id.tv_guige);
        descLayout = findViewById(R.id.rl_ms);
        statusLayout = findViewById(R.id.rl_status);
        categoryLayout = findViewById(R.id.rl_pl);
        categoryText = findViewById(R.id.tv_pinlei);
        descText = findViewById(R.id.tv_miaosu);
        statusText = findViewById(R.id.tv_status2);
        standardGroup = findViewById(R.id.radiogroup);
        photosView = findViewById(R.id.add_photo);
        specListView = findViewById(R.id.listview);
        specAdapter = new ShopSpecAdapter2(context);
        specListView.setAdapter(specAdapter);



        // Save runs validateSpecs first so the ShopSpec objects hold the current row input. A
        // newly picked local photo takes precedence over a hosted one, and only when neither
        // exists does it stop with a toast.
        titleView.setRightTxtWithListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateSpecs()){
                    if(photosView.getLocalImageList()!=null && photosView.getLocalImageList().size()>0) {
                        Map<String, String> map = new HashMap<>();
                        ArrayList<AddPhoto> addPhotoList = photosView.getLocalImageList();
                        // Keys file0, file1 and so on pair each local path with its upload entry.
                        // With the one-photo limit set in initListener, this produces at most
                        // file0.
                        for (int j = 0; j < addPhotoList.size(); j++) {
                            map.put("file" + j, addPhotoList.get(j).getImagePath());
                        }
                        compressAndUpload(map);
                    }else if (photosView.getNetImageList()!=null && photosView.getNetImageList().size()>0){
                        ArrayList<AddPhoto> addPhotoList = photosView.getNetImageList();
                        if(addPhotoList!=null && addPhotoList.size()>0) {
                            // Only the first hosted image is used, in line with the one-photo
                            // limit.
                            AddPhoto photo = addPhotoList.get(0);
                            imageUrl = photo.getImageUrl();
                        }
                        submitForm();
                    }else {
                        ToastUtils.showToast("请选择图片");
                    }
                }
            }
        });
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));


    }

    @Override
    protected void initListener() {


        // Created here as well as on the discount event, so onPriceIconClick has a dialog from the
        // start.
        discountDialog = new DiscountDialog(context);

        unitPicker = new UnitPicker(context);
        categoryPicker = new GoodsFilterPopup(context);
        specText.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count against 25. For example, it reads 7/25 after
                // seven characters are typed.
                lengthText.setText(s.length()+"/25");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        specAdapter.setListener(new ShopSpecAdapter2.SpecListener() {
            @Override
            public void onUnitClick(View rootView, final int position) {
                // Stored because the picker callback fires later. The callback reads the row from
                // this field rather than from the captured position.
                selectedIndex = position;
                unitPicker.showPicker(unitId, new AppDialog.UnitListener() {
                    @Override
                    public void onUnitSelected(AppDialog dialog, String unitName, String unitId, int index) {
                        ShopSpec spec = specs.get(selectedIndex);
                        // Recording the chosen unit on the activity makes it the preselection for
                        // the next picker opened on any row.
                        AddShopActivity.this.unitId = unitId;
                        spec.setUnit(unitName);
                        spec.setUnit_id(unitId);
                        specAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onGoodsAttrClick(View rootView, int position, int index, String attrId) {
                LogUtils.debug("position", "" + position +"++++++++++"+index);
                // The attribute id chosen in a row is stored on that row. submitForm falls back to
                // the first attribute for rows that never chose one.
                specs.get(position).setAttr_id(attrId);
                specAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteClick(View rootView, int position) {
                // Rebuilding the adapter from specs keeps row positions aligned with list indices
                // after the removal.
                specs.remove(position);
                specAdapter.clear();
                specAdapter.addAll(specs);
            }

            @Override
            public void onPriceIconClick(View rootView, final int position) {
                // Reads the price straight from the row view, so the dialog sees the value
                // currently typed before validateSpecs copies it into the spec.
                View itemView = getListItemView(position, specListView);
                EditText priceEdit = itemView.findViewById(R.id.et_price);
                String price = priceEdit.getText().toString().trim();
                discountDialog.showPriceConfirm("", price, new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        dialog.dismiss();
                        // Confirming the dialog closes it and opens the discount settings screen.
                        IntentUtils.startActivity(context, DiscountSettingActivity.class);
                    }
                });
            }
        });



        // Limits the view to one photo, which is why the save path and the upload use only the
        // first image.
        photosView.setMaxLenght(1);
        photosView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /* 最后一项为添加占位*/
                if (position == parent.getAdapter().getCount() - 1) {
                    String[] perms = {Manifest.permission.CAMERA
                            , Manifest.permission.READ_PHONE_STATE};

                    // If both permissions are already granted, the gallery opens at once.
                    // Otherwise the request goes out with code 30, and onPermissionsGranted opens
                    // the same gallery.
                    if (EasyPermissions.hasPermissions(context, perms)) {

                        RxGalleryFinal.with(context).image()  //设置 RxGalleryFinal 配置
                                .multiple()
                                .maxSize(1)              //设置最多选择图片数量
                                .selected(photosView.getRxgalleryfinalSelected()) //设置已选项
                                .imageLoader(ImageLoaderType.GLIDE)                   //设置图片加载引擎
                                .subscribe(new cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageRadioResultEvent) throws Exception {
                                        // The picked images replace the view's image list, which
                                        // the save button reads later.
                                        photosView.setImageList(imageRadioResultEvent.getResult());
                                    }
                                }) //图片选择事件响应
                                .openGallery();                             //开启
                    } else {
                        EasyPermissions.requestPermissions(context, "需要相机权限", 30, perms);
                    }
                }
            }
        });
        // Fires when the gallery limit is hit; with maxSize 1, the toast reports 1.
        RxGalleryListener.getInstance().setMultiImageCheckedListener(new IMultiImageCheckedListener() {
            @Override
            public void selectedImg(Object o, boolean b) {

            }

            @Override
            public void selectedImgMax(Object o, boolean b, int maxSize) {
                showToast("你最多只能选择" + maxSize + "张图片");
            }
        });

        categoryPicker.setOnFilterSelectedListener(new GoodsFilterPopup.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String name1, String name2, String categoryId) {
                categoryOne = name1;
                categoryTwo = name2;
                AddShopActivity.this.categoryId = categoryId;

                // Shown as the first and second level joined by a hyphen, the same format
                // loadGoodsDetail uses.
                String category = categoryOne + "-" + categoryTwo;
                categoryText.setText(category);
            }
        });

        standardGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known buttons change the value; any other id leaves it as it is.
                switch (checkedId){
                    case R.id.rb1:
                        isStandard = "2";
                        break;
                    case R.id.rb2:
                        isStandard = "1";
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // A new item starts with one blank spec row. The message then triggers loadGoodsAttrs,
        // which needs specs.get(0) to exist.
        if (TextUtils.isEmpty(goodsId)){
            specs.add(new ShopSpec());
            handler.sendEmptyMessage(88);

        }else {
            // For an existing item, message 88 is sent only after the detail has filled specs.
            loadGoodsDetail();
        }

    }

    private void loadGoodsDetail() {
        RequestApi.getSupplierGoodsDetail(context, goodsId, new RequestCallback<SupplierGoodsDetailModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(SupplierGoodsDetailModel supplierGoodsDetailModel) {
                if (supplierGoodsDetailModel!=null){
                    if (supplierGoodsDetailModel.getMap()!=null && supplierGoodsDetailModel.getMap().size()>0){
                        // The first spec's unit becomes the picker preselection.
                        unitId = supplierGoodsDetailModel.getMap().get(0).getUnit_id();
                        // Specs from the server replace the current list; if the map is null or
                        // empty, specs stays as it was.
                        specs.clear();
                        specs.addAll(supplierGoodsDetailModel.getMap());
                    }
                    if (!TextUtils.isEmpty(supplierGoodsDetailModel.getDescription())){
                        description = supplierGoodsDetailModel.getDescription();
                        descText.setText("已添加");
                    }
                    if (!TextUtils.isEmpty(supplierGoodsDetailModel.getName())){
                        title = supplierGoodsDetailModel.getName();
                        titleEdit.setText(supplierGoodsDetailModel.getName());
                    }

                    // Status 0 and 1 map to the two labels the status picker offers; any other
                    // value shows the third label.
                    if ("0".equals(supplierGoodsDetailModel.getStatus())){
                        statusText.setText("待上架");
                    }else if ("1".equals(supplierGoodsDetailModel.getStatus())){
                        statusText.setText("马上上架");
                    }else {
                        statusText.setText("已下架");
                    }

                    // The raw server value is stored. On screen, any value other than 1 selects
                    // rb1.
                    isStandard = supplierGoodsDetailModel.getIs_standard();

                    if ("1".equals(isStandard)){
                        standardGroup.check(R.id.rb2);
                    }else {
                        standardGroup.check(R.id.rb1);
                    }
                    // Stored as text so submitForm's empty check passes. The server value is sent
                    // back unchanged unless the user picks a new status.
                    status = "" + supplierGoodsDetailModel.getStatus();
                    categoryOne = supplierGoodsDetailModel.getCategory_name_one();
                    categoryTwo = supplierGoodsDetailModel.getCategory_name_two();
                    categoryId = supplierGoodsDetailModel.getCategory_id_two();


                    categoryText.setText(categoryOne+"-"+categoryTwo);

                    // The preview image is wrapped as a hosted photo, so saving without picking a
                    // new one reuses its URL.
                    AddPhoto photo = new AddPhoto();
                    photo.setImageUrl(supplierGoodsDetailModel.getPreview_img());
                    ArrayList<AddPhoto> arrayList = new ArrayList<>();
                    arrayList.add(photo);
                    photosView.setImageList(arrayList);

                    // Attributes are loaded only now, once specs holds the loaded rows.
                    handler.sendEmptyMessage(88);

                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierGoodsDetailModel suppliergoodsDetailModel) {

            }
        });
    }

    private void loadGoodsAttrs() {
        RequestApi.getGoodsAttrs(context, new RequestCallback<GoodsAttrModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(GoodsAttrModel goodsAttrModel) {
                if (goodsAttrModel!=null){
                    goodsAttrs = goodsAttrModel.getList();
                    // The first attribute is marked checked before the list is handed to the rows.
                    if (goodsAttrs!=null && goodsAttrs.size()>0){
                        GoodsAttrModel goodsAttr = goodsAttrs.get(0);
                        goodsAttr.setCheck(true);
                        // One copy is made, and in edit mode that same copy is given to every row.
                        // A new item has only the single blank row to fill.
                        ArrayList<GoodsAttrModel> goodAttrs = new ArrayList<>();
                        for (GoodsAttrModel g:goodsAttrs) {
                            goodAttrs.add(g);
                        }

                        if (TextUtils.isEmpty(goodsId)) {
                            specs.get(0).setGoodsAttrs(goodAttrs);
                        }else {
                            for (int i = 0; i < specs.size(); i++) {
                                    specs.get(i).setGoodsAttrs(goodAttrs);
                                }

                        }
                    }
                    // The adapter is refilled even when no attributes arrived, so the rows still
                    // show.
                    specAdapter.clear();
                    specAdapter.addAll(specs);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable GoodsAttrModel goodsAttrModel) {

            }
        });
    }

    private void loadUnitList() {
        RequestApi.getUnitList(context, new RequestCallback<UnitListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(UnitListModel unitListModel) {
                if (unitListModel!=null){
                    unitList = unitListModel.getList();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable UnitListModel unitListModel) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_guige:
                // Each branch ignores a tap that ClickUtils reports as a fast repeat.
                if (!ClickUtils.isFastDoubleClick())
                addSpec();
                break;
            case R.id.rl_pl:
                if (!ClickUtils.isFastDoubleClick())
                categoryPicker.showFilter(categoryOne, categoryTwo);
                break;
            case R.id.rl_ms:
                // Request code 888 is matched in onActivityResult to read back the entered text.
                if (!ClickUtils.isFastDoubleClick())
                MiaoSuActivity.launch(this, description, 888);
                break;
            case R.id.rl_status:
                if (!ClickUtils.isFastDoubleClick()) {
                    final ArrayList<String> statusList = new ArrayList<>();
                    statusList.add("待上架");
                    statusList.add("马上上架");
                    DialogUtils.showBottomList(context, statusList, new AppDialog.InputListener() {
                        @Override
                        public void onInput(AppDialog dialog, String content, int index) {
                            // The list position becomes the status, so the first label sends 0 and
                            // the second sends 1, matching the mapping in loadGoodsDetail.
                            status = "" + index;
                            statusText.setText(statusList.get(index));
                        }
                    });

                }
                break;
        }
    }

    private void addSpec() {
        // A row is added only when every existing row validates. The new row receives the
        // goodsAttrs list, whose first entry loadGoodsAttrs marked checked.
        if (validateSpecs()) {
            ShopSpec spec = new ShopSpec();
            spec.setGoodsAttrs(goodsAttrs);
            specs.add(spec);
            specAdapter.clear();
            specAdapter.addAll(specs);
        }
    }

    /**
     * Copies each row's typed values into its ShopSpec, then checks that row. It stops at the
     * first failure with a toast and returns false, and rows after the failing one are not copied.
     * Checks run in this order: unit chosen, spec, price and inventory non-empty, then spec and
     * price not ending in a dot. For example, a price of 12. on the first row fails with the
     * trailing-dot toast naming row 1. An empty specs list returns true.
     */
    private boolean validateSpecs() {

        boolean pass = false;
        for (int i = 0; i < specs.size(); i++) {
            // Row views come from getListItemView, so rows scrolled out of sight are built anew by
            // the adapter.
            View view = getListItemView(i, specListView);
            EditText specEdit = view.findViewById(R.id.et_spec);
            EditText specMsEdit = view.findViewById(R.id.et_spec_ms);

            EditText priceEdit = view.findViewById(R.id.et_price);
            EditText priceVipEdit = view.findViewById(R.id.et_price_vip);

            EditText priceDkhEdit = view.findViewById(R.id.et_price_dkh);
            EditText priceDkhEdit1 = view.findViewById(R.id.et_price_dkh_one);
            EditText priceDkhEdit2 = view.findViewById(R.id.et_price_dkh_two);

            EditText inventoryEdit = view.findViewById(R.id.et_inventory);

            String spec = specEdit.getText().toString().trim();
            String specMs = specMsEdit.getText().toString().trim();
            String price = priceEdit.getText().toString().trim();
            String priceVip = priceVipEdit.getText().toString().trim();
            String priceDkh = priceDkhEdit.getText().toString().trim();
            String priceDkh1 = priceDkhEdit1.getText().toString().trim();
            String priceDkh2 = priceDkhEdit2.getText().toString().trim();

            String inventory = inventoryEdit.getText().toString().trim();

            specs.get(i).setNumbers(spec);
            specs.get(i).setExplain(specMs);
            specs.get(i).setPrice(price);
            specs.get(i).setVip_price(priceVip);
            specs.get(i).setBig_customer_price(priceDkh);
            specs.get(i).setBig_customer_price1(priceDkh1);
            specs.get(i).setBig_customer_price2(priceDkh2);
            specs.get(i).setUpper_limit(inventory);
            specAdapter.notifyDataSetChanged();


            // One-based row number used in the toasts.
            int index = i + 1;

            if (TextUtils.isEmpty(specs.get(i).getUnit_id())) {
                ToastUtils.showToast("请选择第" + index + "行规格单位");
                return pass;
            }
            if (TextUtils.isEmpty(spec)) {
                ToastUtils.showToast("请输入规格");
                return pass;
            }
            if (TextUtils.isEmpty(price)) {
                ToastUtils.showToast("请输入价格");
                return pass;
            }
            if (TextUtils.isEmpty(inventory)) {
                ToastUtils.showToast("请输入库存");
                return pass;
            }
            // Only the last character is tested, so 1.5 passes and 1.5. fails.
            if (spec.length() > 0) {
                String v = spec.substring(spec.length() - 1, spec.length());
                if (".".equals(v)) {
                    ToastUtils.showToast("第" + index + "行规格最后一位不能是小数点");
                    return pass;
                }
            }
            if (price.length() > 0) {
                String v = price.substring(price.length() - 1, price.length());
                if (".".equals(v)) {
                    ToastUtils.showToast("第" + index + "行价格最后一位不能是小数点");
                    return pass;
                }
            }

        }
        pass = true;
        return pass;
    }

    /**
     * Returns the on-screen child for a visible row. For example, with the first visible position
     * at 3 and 4 children, the visible range is 3 to 6, so item 5 is child 2. Any other row gets a
     * view built by the adapter's getView with no view to reuse.
     */
    public View getListItemView(int itemIndex, ListView listview){
        int firstItemIndex = listview.getFirstVisiblePosition();
        int lastItemIndex = firstItemIndex + listview.getChildCount() - 1;

        if(itemIndex < firstItemIndex || itemIndex > lastItemIndex){
            // 不在屏幕内时通过 getView 生成
            return listview.getAdapter().getView(itemIndex, null, listview);
        }else{
            return listview.getChildAt(itemIndex - firstItemIndex);
        }
    }

    private void uploadFiles(Map<String, File> map) {
        // On success, the first returned URL becomes imageUrl. If none comes back, the prior value
        // stays and submitForm's empty-image check decides what happens. On error, nothing is
        // submitted.
        RequestApi.uploadFile(context, "2", map, new RequestCallback<UpFileModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(UpFileModel upFileModel) {
                hideLoading();
                if (upFileModel != null) {
                    List<UpFileModel.FileBean> list = upFileModel.getList();
                    if (list != null && list.size() > 0) {
                        UpFileModel.FileBean imageUrl = list.get(0);
                        AddShopActivity.this.imageUrl = imageUrl.getUrl();
                    }
                }
                submitForm();
            }

            @Override
            public void onError(VolleyError error, @Nullable UpFileModel upFileModel) {
                hideLoading();
            }
        });
    }



    /**
     * The accumulators are reset first so that a second save does not append to the strings from
     * the first attempt.
     */
    private void submitForm() {
        numbers = "";
        explains = "";
        prices = "";
        vipPrices= "";
        bigCustomerPrices = "";
        priceLevel1 = "";
        priceLevel2 = "";
        upperLimits = "";
        unitIds = "";
        attrIds = "";

        if (specs!=null && specs.size()>0){
            for (int i = 0; i < specs.size(); i++) {
                ShopSpec spec = specs.get(i);
                // Each getter's value is appended even when it is empty, keeping one slot per row.
                // For example, rows with 5 and 10 give 5,10, before trimming.
                numbers += spec.getNumbers() + ",";
                explains += spec.getExplain() + ",";
                prices += spec.getPrice() + ",";
                vipPrices += spec.getVip_price() + ",";
                bigCustomerPrices += spec.getBig_customer_price() + ",";
                priceLevel1 += spec.getBig_customer_price1()+",";
                priceLevel2 += spec.getBig_customer_price2()+",";
                upperLimits += spec.getUpper_limit() + ",";
                unitIds += spec.getUnit_id() + ",";
                // Rows without a chosen attribute fall back to the first loaded attribute's id.
                if (TextUtils.isEmpty(spec.getAttr_id())) {
                    attrIds += goodsAttrs.get(0).getAttr_id() + ",";
                }else {
                    attrIds += spec.getAttr_id() + ",";
                }
            }
        }

        // Only numbers, attrIds, prices, upperLimits and unitIds lose their trailing comma here.
        // The explains, VIP, big-customer and level strings are sent with it.
        if (!TextUtils.isEmpty(numbers)){
            numbers = numbers.substring(0, numbers.length() - 1);
        }
        if (!TextUtils.isEmpty(attrIds)){
            attrIds = attrIds.substring(0, attrIds.length() - 1);
        }
        if (!TextUtils.isEmpty(prices)){
            prices = prices.substring(0,prices.length()-1);
        }
        if (!TextUtils.isEmpty(upperLimits)){
            upperLimits = upperLimits.substring(0,upperLimits.length()-1);
        }
        if (!TextUtils.isEmpty(unitIds)){
            unitIds = unitIds.substring(0,unitIds.length()-1);
        }
        // The title is read from the field at save time, not from the value loaded earlier.
        title = titleEdit.getText().toString().trim();



        // These checks run in order and stop at the first empty value, each with its own toast.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showToast("请选择图片");
            return;
        }
        if (TextUtils.isEmpty(title)){
            ToastUtils.showToast("请输入商品标题");
            return;
        }
        if (TextUtils.isEmpty(numbers)){
            ToastUtils.showToast("请输入规格");
            return;
        }

        if (TextUtils.isEmpty(prices)){
            ToastUtils.showToast("请输入价格");
            return;
        }

        if (TextUtils.isEmpty(upperLimits)){
            ToastUtils.showToast("请输入日销上限");
            return;
        }

        if (TextUtils.isEmpty(attrIds)){
            ToastUtils.showToast("请选择商品属性");
            return;
        }

        if (TextUtils.isEmpty(unitIds)){
            ToastUtils.showToast("请选择规格单位");
            return;
        }

        if (TextUtils.isEmpty(categoryId)){
            ToastUtils.showToast("请选择商品品类");
            return;
        }

        // Empty until it is picked or loaded, so a new item must have its status chosen.
        if (TextUtils.isEmpty(status)){
            ToastUtils.showToast("请选择状态");
            return;
        }

        // Add or update is chosen by whether goodsId was passed in.
        if (TextUtils.isEmpty(goodsId)) {
            addGoods();
        }else {
            goodsSpecIds = "";
            // goods_spec_id values are joined in row order, the same order as the other joined
            // fields.
            for (int i = 0; i < specs.size(); i++) {
                ShopSpec spec = specs.get(i);
                goodsSpecIds += spec.getGoods_spec_id()+",";
            }
            if (!TextUtils.isEmpty(goodsSpecIds)){
                goodsSpecIds = goodsSpecIds.substring(0, goodsSpecIds.length() - 1);
            }
            updateGoods();
        }


    }

    private void updateGoods() {
        // Both requests take the same arguments in the same order, except that the update adds
        // goodsId and goodsSpecIds.
        RequestApi.updateGoods(context, goodsId, imageUrl,goodsSpecIds,status, title, categoryId, description, numbers, prices, upperLimits
                , attrIds, unitIds, vipPrices,bigCustomerPrices,priceLevel1,priceLevel2,explains,isStandard,new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                // Posts the success event and closes the screen. The error callbacks do nothing,
                // so on failure the screen stays open with its input intact.
                EventUtils.postEvent(EventUtils.createEvent("supplier_add_goods_success"));
                AddShopActivity.this.finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel baseActModel) {

            }
        });
    }

    private void addGoods() {
        RequestApi.addGoods(context, imageUrl, status, title, categoryId, description, numbers, prices, upperLimits
                , attrIds, unitIds, vipPrices,bigCustomerPrices,priceLevel1,priceLevel2,explains,isStandard ,new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                EventUtils.postEvent(EventUtils.createEvent("supplier_add_goods_success"));
                AddShopActivity.this.finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel baseActModel) {

            }
        });
    }

    private void compressAndUpload(Map<String, String> map) {
        // Shows a loading message during compression. On success, the compressed files go to
        // uploadFiles; on error, the flow stops after the dialog is hidden.
        ImageCompress.with(context).setCallback(new ImageCompress.CompressCallback() {
            @Override
            public void onStart() {
                showLoading("正在处理图片");
            }

            @Override
            public void onError(ImageCompress.CompressResult result) {
                hideLoading();
            }

            @Override
            public void onSuccess(Map<String, File> map) {
                hideLoading();
                uploadFiles(map);
            }
        }).compress(map);
    }

    /**
     * Handles only message 88, which starts loadGoodsAttrs. Posting the message instead of calling
     * the method directly runs the load on a later main-thread pass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 88:
                    loadGoodsAttrs();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 888 request from the description row and result code 666. An empty returned
        // text is stored but leaves the label unchanged.
        if (resultCode == 666 && requestCode == 888 && data != null) {
            description = data.getStringExtra("content");
            if (!TextUtils.isEmpty(description)){
                descText.setText("已添加");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 30 is the gallery permission request. When it is granted, the same one-photo
        // gallery as the item click opens.
        if (requestCode == 30) {
            RxGalleryFinal.with(context).image()  //设置 RxGalleryFinal 配置
                    .multiple()
                    .maxSize(1)              //设置最多选择图片数量
                    .selected(photosView.getRxgalleryfinalSelected()) //设置已选项
                    .imageLoader(ImageLoaderType.GLIDE)                   //设置图片加载引擎
                    .subscribe(new cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageRadioResultEvent) throws Exception {
                            photosView.setImageList(imageRadioResultEvent.getResult());
                        }
                    }) //图片选择事件响应
                    .openGallery();                             //开启

        }
    }

    /**
     * A denial does nothing, so the gallery simply stays closed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
