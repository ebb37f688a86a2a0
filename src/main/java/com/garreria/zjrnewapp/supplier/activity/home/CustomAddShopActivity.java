/*
 * Collects a supplier's custom product (one photo, title, price, daily limit, unit, category,
 * attributes, spec quantities, spec explanation, description, status and the standard flag) and
 * submits it as a new item or as an edit of the item whose id arrives in the launch extras. On
 * start, the common attribute and spec-quantity lists are fetched first. Only after that, in edit
 * mode, is the saved item fetched, so its ids can be matched against the loaded lists. Saving runs
 * compress, upload, validate and submit in that order, driven by callbacks, with the shared fields
 * carrying values between steps. A successful submit posts an app event and closes the screen.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.AddPhoto;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.GoodsAttrModel;
import com.garreria.zjrnewapp.model.SupplierCustomGoodsDetailModel;
import com.garreria.zjrnewapp.model.SupplierGoodsCommonModel;
import com.garreria.zjrnewapp.model.UpFileModel;
import com.garreria.zjrnewapp.supplier.adapter.GoodsAttrAdapter;
import com.garreria.zjrnewapp.supplier.adapter.GoodsSpecNumberAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ImageCompress;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AddPhotosView;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CustomGridView;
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
 * Handles row clicks itself and receives the permission callbacks that EasyPermissions relays from
 * onRequestPermissionsResult. The adapters and pickers are built in initListener and used by
 * initData's requests, so initListener must have run before initData.
 */
public class CustomAddShopActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private TitleView titleView;
    private AddPhotosView photosView;
    private EditText titleEdit, priceEdit, inventoryEdit;
    private EditText specExplainEdit;
    private TextView categoryText, descText, statusText, unitText;
    private CustomGridView attrGridView, specGridView;
    private RadioGroup standardRadioGroup;
    private TextView titleCountText, descCountText;
    private GoodsFilterPopup categoryPicker;
    private UnitPicker unitPicker;
    private GoodsAttrAdapter attrAdapter;
    private GoodsSpecNumberAdapter specAdapter;
    private String categoryNameOne = "";
    private String categoryNameTwo = "";
    /**
     * Non-empty means edit mode: the detail is loaded, the unit cannot be changed and
     * updateCustomGoods is called instead of addCustomGoods.
     */
    private String goodsId;
    /**
     * Form state shared by the async steps. status stays empty until the user picks one or an edit
     * load fills it, and validation rejects an empty value. imageUrl is filled either from an
     * existing network image or from the upload response.
     */
    private String status = "", categoryIdTwo = "", imageUrl = "", description = "", specExplain = "", specNumberIds = "";
    /**
     * Rebuilt from the edit fields and adapters on every validateAndSubmit call, so stale values
     * from an earlier save attempt are never sent.
     */
    String attrIds = "", price = "";
    String upperLimit = "";
    /**
     * Default "2" matches radio button rb1. The radio listener writes "2" for rb1 and "1" for rb2.
     */
    String isStandard = "2"; //是否标准量
    /**
     * Set by the unit picker in create mode or by the detail load in edit mode. Validation rejects
     * a save while it is empty.
     */
    private String unitId;
    /**
     * Overwritten from the title field inside validateAndSubmit, so the value loaded in edit mode
     * only matters until the first save attempt.
     */
    private String name = "";
    private RelativeLayout titleRow,specRow,descRow,statusRow,categoryRow;

    @Override
    protected void initParams() {
        // A null bundle or a missing key leaves goodsId null, which every later check treats as
        // create mode through TextUtils.isEmpty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
        }
    }

    @Override
    public void onEventReceived(String key, Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_custom_add_shop;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.view_title);
        titleRow=findViewById(R.id.rl_title);
        specRow=findViewById(R.id.rl_spec_ms);
        titleEdit = findViewById(R.id.et_title);
        priceEdit = findViewById(R.id.et_price);
        inventoryEdit = findViewById(R.id.et_inventory);
        specExplainEdit = findViewById(R.id.et_spec_ms);
        titleCountText = findViewById(R.id.tv_maxlength);
        descCountText = findViewById(R.id.tv_maxlength2);
        descRow=findViewById(R.id.rl_ms);
        statusRow=findViewById(R.id.rl_status);
        categoryRow=findViewById(R.id.rl_pl);
        unitText = findViewById(R.id.tv_unit);
        categoryText = findViewById(R.id.tv_pinlei);
        descText = findViewById(R.id.tv_miaosu);
        statusText = findViewById(R.id.tv_status2);
        standardRadioGroup = findViewById(R.id.radiogroup);
        photosView = findViewById(R.id.add_photo);
        attrGridView = findViewById(R.id.gridview);
        specGridView = findViewById(R.id.gridview2);
        // The save button decides where the image URL comes from before validation runs. Newly
        // picked local images win over an already uploaded network image. With neither, the user
        // sees a toast and nothing is sent.
        titleView.setRightTxtWithListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photosView.getLocalImageList() != null && photosView.getLocalImageList().size() > 0) {
                    Map<String, String> imagePathList = new HashMap<>();
                    ArrayList<AddPhoto> localImageList = photosView.getLocalImageList();
                    for (int i = 0; i < localImageList.size(); i++) {
                        // Keys are "file0", "file1", and so on. The photo view is capped at one
                        // image, so in practice only "file0" is passed on to compression.
                        imagePathList.put("file" + i, localImageList.get(i).getImagePath());
                    }
                    compressAndUpload(imagePathList);
                } else if (photosView.getNetImageList() != null && photosView.getNetImageList().size() > 0) {
                    ArrayList<AddPhoto> netList = photosView.getNetImageList();
                    if (netList != null && netList.size() > 0) {
                        // Only the first network image is used, which matches the one-image limit
                        // set on the photo view.
                        imageUrl = netList.get(0).getImageUrl();
                    }
                    validateAndSubmit();
                } else {
                    ToastUtils.showToast("请选择图片");
                }
            }
        });
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        descRow.setOnClickListener(this);
        statusRow.setOnClickListener(this);
        categoryRow.setOnClickListener(this);
        titleRow.setOnClickListener(this);
        specRow.setOnClickListener(this);
        unitText.setOnClickListener(this);
        // The pickers and adapters are created here, not in initView, and loadGoodsOptions later
        // fills these same adapter instances.
        unitPicker = new UnitPicker(context);
        categoryPicker = new GoodsFilterPopup(context);
        attrAdapter = new GoodsAttrAdapter(context);
        specAdapter = new GoodsSpecNumberAdapter(context);
        attrGridView.setAdapter(attrAdapter);
        specGridView.setAdapter(specAdapter);
        // Each tap flips the checked flag on the adapter's own bean. validateAndSubmit later reads
        // these flags to build attrIds, so the grid is the only record of the selection.
        attrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SupplierGoodsCommonModel.GoodsAttrBean> attrList = attrAdapter.getData();
                SupplierGoodsCommonModel.GoodsAttrBean currentBean;
                if (attrList != null) {
                    currentBean = attrList.get(position);
                    currentBean.setCheck(!currentBean.isCheck());
                }
                // Refreshes the grid so the flipped check state is shown right away.
                attrAdapter.notifyDataSetChanged();
            }
        });
        // Same toggle as the attribute grid. These flags become specNumberIds when the form is
        // saved.
        specGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SupplierGoodsCommonModel.GoodsSpecNumberBean> specList = specAdapter.getData();
                SupplierGoodsCommonModel.GoodsSpecNumberBean currentBean;
                if (specList != null) {
                    currentBean = specList.get(position);
                    currentBean.setCheck(!currentBean.isCheck());
                }
                specAdapter.notifyDataSetChanged();
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter reads "length/25", for example "7/25" for seven characters. It also
                // updates when the edit load fills the title through setText.
                titleCountText.setText(s.length() + "/25");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The spec-explanation field drives descCountText, not the description row, and shows
        // "length/50".
        specExplainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                descCountText.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Limits the photo view to one image. This matches maxSize(1) in the gallery calls and the
        // single imageUrl field.
        photosView.setMaxLenght(1);
        photosView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last cell of the photo grid opens the picker. Taps on other
                // cells are ignored here.
                if (position == parent.getAdapter().getCount() - 1) {
                    // Both permissions must already be held to open the gallery at once. Otherwise
                    // they are requested with code 30, and onPermissionsGranted opens the same
                    // gallery when that code comes back.
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                    if (EasyPermissions.hasPermissions(context, perms)) {
                        // pick a single image from the gallery
                        RxGalleryFinal.with(context).image().multiple().maxSize(1).selected(photosView.getRxgalleryfinalSelected()).imageLoader(ImageLoaderType.GLIDE).subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                photosView.setImageList(imageMultipleResultEvent.getResult());
                            }
                        }).openGallery();
                    } else {
                        EasyPermissions.requestPermissions(context, "需要相机权限", 30, perms);
                    }
                }
            }
        });
        // Registered on the library's shared listener instance. It only reacts when the user tries
        // to pick more than maxSize images, showing that limit in a toast.
        RxGalleryListener.getInstance().setMultiImageCheckedListener(new cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener() {
            @Override
            public void selectedImg(Object subscriber, boolean isVideo) {

            }

            @Override
            public void selectedImgMax(Object subscriber, boolean isVideo, int maxSize) {
                showToast("你最多只能选择" + maxSize + "张图片");
            }
        });
        // Stores both category names and the second-level id. categoryIdTwo is the value sent and
        // validated, and the label joins the names with a dash, for example "A" and "B" give
        // "A-B".
        categoryPicker.setOnFilterSelectedListener(new GoodsFilterPopup.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String nameOne, String nameTwo, String id) {
                categoryNameOne = nameOne;
                categoryNameTwo = nameTwo;
                categoryIdTwo = id;
                String typeStr = categoryNameOne + "-" + categoryNameTwo;
                categoryText.setText(typeStr);
            }
        });
        // Maps the two radio buttons to the values sent to the server: rb1 gives "2" and rb2 gives
        // "1". Any other id leaves isStandard unchanged.
        standardRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        isStandard = 2 + "";
                        break;
                    case R.id.rb2:
                        isStandard = 1 + "";
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // In edit mode the unit text is shown with a gray background, matching onClick, which
        // opens the unit picker only when goodsId is empty.
        if (!TextUtils.isEmpty(goodsId)) {
            unitText.setBackgroundResource(R.drawable.bg_gray2);
        }
        // Starts the load chain. In edit mode the detail request is issued only from inside this
        // request's success callback.
        loadGoodsOptions();
    }

    /**
     * Fetches the full attribute and spec-quantity lists that both grids show. Clearing before
     * adding keeps a repeated load from duplicating entries.
     */
    private void loadGoodsOptions() {
        RequestApi.getCommonGoods(context, new RequestCallback<SupplierGoodsCommonModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(SupplierGoodsCommonModel model) {
                if (model != null) {
                    SupplierGoodsCommonModel.GoodsAttrBean currentAttr;
                    SupplierGoodsCommonModel.GoodsSpecNumberBean currentSpec;
                    attrAdapter.clear();
                    specAdapter.clear();
                    attrAdapter.addAll(model.getGoods_attr());
                    specAdapter.addAll(model.getGoods_spec_number());
                    // In edit mode the check state comes from the saved ids in
                    // loadCustomGoodsDetail. In create mode every attribute and spec quantity
                    // starts checked, so saving without touching the grids sends all ids.
                    if (!TextUtils.isEmpty(goodsId)) {//编辑
                        loadCustomGoodsDetail();
                    } else {//默认选中全部
                        List<SupplierGoodsCommonModel.GoodsAttrBean> attrList = attrAdapter.getData();
                        if (attrList != null) {
                            for (int i = 0; i < attrList.size(); i++) {
                                currentAttr = attrList.get(i);
                                currentAttr.setCheck(true);
                            }
                        }
                        List<SupplierGoodsCommonModel.GoodsSpecNumberBean> specList = specAdapter.getData();
                        if (specList != null) {
                            for (int i = 0; i < specList.size(); i++) {
                                currentSpec = specList.get(i);
                                currentSpec.setCheck(true);
                            }
                        }
                        attrAdapter.notifyDataSetChanged();
                        specAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierGoodsCommonModel errorResponse) {

            }
        });
    }

    /**
     * Fills the form from the saved item. It depends on the adapters already holding the common
     * lists, because checks are applied by matching ids against those beans.
     */
    private void loadCustomGoodsDetail() {
        RequestApi.getCustomGoodsDetail(context, goodsId, new RequestCallback<SupplierCustomGoodsDetailModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(SupplierCustomGoodsDetailModel model) {
                if (model != null) {
                    // For each saved id, every attribute bean with an equal attr_id is checked.
                    // Empty ids are skipped, and an id with no matching bean is ignored. For
                    // example, saved ids ["3","7"] check only the beans whose attr_id is "3" or
                    // "7".
                    if (model.getAttr_ids() != null) {
                        List<String> attrIdsList = model.getAttr_ids();
                        String currentAttrId;
                        List<SupplierGoodsCommonModel.GoodsAttrBean> attrList = attrAdapter.getData();
                        SupplierGoodsCommonModel.GoodsAttrBean currentAttr;
                        for (int i = 0; i < attrIdsList.size(); i++) {
                            currentAttrId = attrIdsList.get(i);
                            if (attrList != null && !TextUtils.isEmpty(currentAttrId)) {
                                for (int j = 0; j < attrList.size(); j++) {
                                    currentAttr = attrList.get(j);
                                    if (currentAttrId.equals(currentAttr.getAttr_id())) {
                                        currentAttr.setCheck(true);
                                    }
                                }
                            }
                        }
                        attrAdapter.notifyDataSetChanged();
                    }
                    // Same matching for spec quantities, compared against number_id.
                    if (model.getSpec_number_ids() != null) {
                        List<String> specIdsList = model.getSpec_number_ids();
                        String currentSpecId;
                        List<SupplierGoodsCommonModel.GoodsSpecNumberBean> specList = specAdapter.getData();
                        SupplierGoodsCommonModel.GoodsSpecNumberBean currentSpec;
                        for (int i = 0; i < specIdsList.size(); i++) {
                            currentSpecId = specIdsList.get(i);
                            if (specList != null && !TextUtils.isEmpty(currentSpecId)) {
                                for (int j = 0; j < specList.size(); j++) {
                                    currentSpec = specList.get(j);
                                    if (currentSpecId.equals(currentSpec.getNumber_id())) {
                                        currentSpec.setCheck(true);
                                    }
                                }
                            }
                        }
                        specAdapter.notifyDataSetChanged();
                    }
                    // The unit comes from the server and cannot be changed later in edit mode,
                    // because the picker is blocked when goodsId is set.
                    unitId = model.getUnit_id();
                    unitText.setText(model.getUnit());
                    specExplainEdit.setText(model.getExplain());
                    priceEdit.setText(model.getPrice());
                    inventoryEdit.setText(model.getUpper_limit());
                    // The description text itself is kept in the field, and the row only shows a
                    // marker. An empty server description leaves the current field and label as
                    // they are.
                    if (!TextUtils.isEmpty(model.getDescription())) {
                        description = model.getDescription();
                        descText.setText("已添加");
                    }
                    if (!TextUtils.isEmpty(model.getName())) {
                        name = model.getName();
                        titleEdit.setText(model.getName());
                    }
                    // Status "0" and "1" select the same two labels the status dialog offers, at
                    // the same indexes. Any other value shows the third label.
                    if ("0".equals(model.getStatus())) {
                        statusText.setText("待上架");
                    } else if ("1".equals(model.getStatus())) {
                        statusText.setText("马上上架");
                    } else {
                        statusText.setText("已下架");
                    }
                    // Checking a radio button can fire the group listener, which rewrites
                    // isStandard as "2" or "1" according to the button checked.
                    isStandard = model.getIs_standard();
                    if("1".equals(isStandard)){
                        standardRadioGroup.check(R.id.rb2);
                    }else{
                        standardRadioGroup.check(R.id.rb1);
                    }
                    // Stored as text so it can be sent with the other form fields.
                    status = model.getStatus() + "";
                    categoryNameOne = model.getCategory_name_one();
                    categoryNameTwo = model.getCategory_name_two();
                    categoryIdTwo = model.getCategory_id_two();
                    String typeStr = categoryNameOne + "-" + categoryNameTwo;
                    categoryText.setText(typeStr);
                    // The saved preview image is wrapped as a network photo. On save the network
                    // branch then reuses its URL without uploading it again.
                    AddPhoto goodsImage = new AddPhoto();
                    goodsImage.setImageUrl(model.getPreview_img());
                    ArrayList<AddPhoto> goodsImages = new ArrayList<>();
                    goodsImages.add(goodsImage);
                    photosView.setImageList(goodsImages);
                    // Queues message 88, which messageHandler turns into a loadGoodsAttrList call
                    // on the handler's looper thread.
                    messageHandler.sendEmptyMessage(88);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierCustomGoodsDetailModel errorResponse) {

            }
        });
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the activity.
     * Only what value 88 is acted on.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 88:
                    loadGoodsAttrList();
                    break;
            }
        }
    };

    /**
     * Issues a request for goods attributes after the edit load. Its response is not read by this
     * screen.
     */
    private void loadGoodsAttrList() {
        RequestApi.getGoodsAttrs(context, new RequestCallback<GoodsAttrModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(GoodsAttrModel model) {
            }

            @Override
            public void onError(VolleyError error, @Nullable GoodsAttrModel errorResponse) {

            }
        });
    }

    /**
     * Every row tap except the unit text is guarded by ClickUtils.isFastDoubleClick, so a quick
     * repeat tap does not open a second picker or screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unit:
                // The unit can only be chosen in create mode. The picker receives the current
                // unitId and returns both a display text and a code, and the code is what gets
                // sent.
                if (TextUtils.isEmpty(goodsId)) {
                    unitPicker.showPicker(unitId, new AppDialog.UnitListener() {
                        @Override
                        public void onUnitSelected(AppDialog dialog, String content, String code, int position) {
                            unitId = code;
                            unitText.setText(content);
                        }
                    });
                }
                break;
            case R.id.rl_title:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Tapping anywhere on the row moves focus to its edit field.
                    focusEditText(context, titleEdit);
                }
                break;
            case R.id.rl_spec_ms:
                if (!ClickUtils.isFastDoubleClick()) {
                    focusEditText(context, specExplainEdit);
                }
                break;
            case R.id.rl_pl:
                if (!ClickUtils.isFastDoubleClick()) {
                    // The picker is opened with the names currently shown, and a selection comes
                    // back through the listener set in initListener.
                    categoryPicker.showFilter(categoryNameOne, categoryNameTwo);
                }
                break;
            case R.id.rl_ms:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Request code 888 must match the check in onActivityResult. The current
                    // description is passed along so it can be edited rather than retyped.
                    MiaoSuActivity.launch(CustomAddShopActivity.this, description, 888);
                }
                break;
            case R.id.rl_status:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Option indexes double as status codes: index 0 is sent as "0" and index 1 as
                    // "1". The edit load uses the same mapping.
                    final ArrayList<String> statusOptions = new ArrayList<>();
                    statusOptions.add("待上架");
                    statusOptions.add("马上上架");
                    DialogUtils.showBottomList(context, statusOptions, new AppDialog.InputListener() {
                        @Override
                        public void onInput(AppDialog dialog, String content, int optional) {
                            status = optional + "";
                            statusText.setText(statusOptions.get(optional));
                        }
                    });
                }
                break;
        }
    }

    /**
     * The "2" goes to RequestApi.uploadFile as the file type. Only the first returned URL becomes
     * imageUrl.
     */
    private void uploadImages(Map<String, File> params) {
        // Runs only after successful compression and receives the compressed files keyed as built
        // on save. On success validation runs even if the list came back empty. imageUrl then
        // keeps its earlier value, and an empty one is caught by validation.
        RequestApi.uploadFile(context, "2", params, new RequestCallback<UpFileModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(UpFileModel model) {
                hideLoading();
                if (model != null) {
                    List<UpFileModel.FileBean> imageUrls = model.getList();
                    if (imageUrls != null && imageUrls.size() > 0) {
                        UpFileModel.FileBean currentFileBean = imageUrls.get(0);
                        imageUrl = currentFileBean.getUrl();
                    }
                }
                // Continues the save chain. From here on the path is the same as the one that
                // reuses an existing network image.
                validateAndSubmit();
            }

            @Override
            public void onError(VolleyError error, @Nullable UpFileModel errorResponse) {
                hideLoading();
            }
        });
    }

    /**
     * Collects every field, joins the checked ids and checks the required values in a fixed order.
     * It stops at the first missing value with a toast, then picks the update or add call
     * according to goodsId.
     */
    private void validateAndSubmit() {
        specExplain = specExplainEdit.getText().toString().trim();
        price = priceEdit.getText().toString().trim();
        upperLimit = inventoryEdit.getText().toString().trim();
        // The id strings are reset before the loops append to them, so a second save attempt does
        // not repeat ids from the first.
        attrIds = "";
        specNumberIds = "";
        List<SupplierGoodsCommonModel.GoodsAttrBean> attrList = attrAdapter.getData();
        SupplierGoodsCommonModel.GoodsAttrBean currentAttr;
        if (attrList != null) {
            for (int i = 0; i < attrList.size(); i++) {
                currentAttr = attrList.get(i);
                if (currentAttr.isCheck()) {
                    attrIds += currentAttr.getAttr_id() + ",";
                }
            }
        }
        List<SupplierGoodsCommonModel.GoodsSpecNumberBean> specList = specAdapter.getData();
        SupplierGoodsCommonModel.GoodsSpecNumberBean currentSpec;
        if (specList != null) {
            for (int i = 0; i < specList.size(); i++) {
                currentSpec = specList.get(i);
                if (currentSpec.isCheck()) {
                    specNumberIds += currentSpec.getNumber_id() + ",";
                }
            }
        }
        // Removes the trailing comma left by the loops. For example, checked spec ids 2 and 5
        // build "2,5," and this step turns it into "2,5". An empty string is left as it is.
        if (!TextUtils.isEmpty(specNumberIds)) {
            specNumberIds = specNumberIds.substring(0, specNumberIds.length() - 1);
        }
        if (!TextUtils.isEmpty(attrIds)) {
            attrIds = attrIds.substring(0, attrIds.length() - 1);
        }
        // The unit is checked before the image and the other fields, so a form missing both a unit
        // and a title reports the unit first.
        if (TextUtils.isEmpty(unitId)) {
            ToastUtils.showToast("请选择单位");
            return;
        }
        // The title is read here rather than with the other fields, which makes the value sent
        // always the current trimmed text.
        name = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showToast("请选择图片");
            return;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入商品标题");
            return;
        } else if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast("请输入价格");
            return;
        } else if (TextUtils.isEmpty(upperLimit)) {
            ToastUtils.showToast("请输入日销上限");
            return;
        } else if (TextUtils.isEmpty(attrIds)) {
            ToastUtils.showToast("请选择商品属性");
            return;
        } else if (TextUtils.isEmpty(specNumberIds)) {
            ToastUtils.showToast("请选择规格数量");
            return;
        }else if (TextUtils.isEmpty(categoryIdTwo)) {
            ToastUtils.showToast("请选择商品品类");
            return;
        } else if (TextUtils.isEmpty(status)) {
            ToastUtils.showToast("请选择状态");
            return;
        }
        // Edit and create send the same fields. Only the update call also sends goodsId.
        if (!TextUtils.isEmpty(goodsId)) {
            submitEditedGoods();
        } else {
            submitNewGoods();
        }
    }

    private void submitEditedGoods() {
        // Every form value goes out in one request. On success an event is posted so other screens
        // can react, and this screen closes. On error the form stays open with its values.
        RequestApi.updateCustomGoods(context, goodsId, imageUrl, status, name, categoryIdTwo, description, price, upperLimit, attrIds, unitId, specNumberIds, specExplain,isStandard, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                // The event key is the same for add and edit, so listeners cannot tell the two
                // apart from the key alone.
                EventUtils.postEvent(EventUtils.createEvent("supplier_add_goods_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResponse) {

            }
        });
    }

    private void submitNewGoods() {
        // Same payload as submitEditedGoods minus goodsId. The server assigns the new item's
        // identity.
        RequestApi.addCustomGoods(context, imageUrl, status, name, categoryIdTwo, description, price, upperLimit, attrIds, unitId, specNumberIds, specExplain,isStandard, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                EventUtils.postEvent(EventUtils.createEvent("supplier_add_goods_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResponse) {

            }
        });
    }

    /**
     * First step of a save with a local image. The loading indicator covers compression, and on
     * success the compressed files keyed like the input map go to uploadImages. A compression
     * error only hides the indicator and ends the save.
     */
    private void compressAndUpload(Map<String, String> imagePathList) {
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
            public void onSuccess(Map<String, File> params) {
                hideLoading();
                uploadImages(params);
            }
        }).compress(imagePathList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 666 for request 888 with data present. Any other result, such
        // as backing out of the description screen, leaves description unchanged.
        if (resultCode == 666 && requestCode == 888 && data != null) {
            description = data.getStringExtra("content");
            if (!TextUtils.isEmpty(description)) {
                descText.setText("已添加");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 30 is the one used when the photo tap requested permissions. It reopens the same
        // one-image gallery the tap would have opened.
        if (requestCode == 30) {
            RxGalleryFinal.with(context).image().multiple().maxSize(1).selected(photosView.getRxgalleryfinalSelected()).imageLoader(ImageLoaderType.GLIDE).subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                @Override
                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                    photosView.setImageList(imageMultipleResultEvent.getResult());
                }
            }).openGallery();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
