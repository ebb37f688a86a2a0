/*
 * Collects either identity-card details (name, number, front and back photos) or business-license
 * details (merchant name, code, one license photo), and returns them to the caller with result
 * code 666. The mode is chosen by the recordId extra: "66" selects identity cards and any other
 * value selects licenses. Fields are prefilled from extras, and each newly picked photo is stored
 * in pendingImages under "image0" or "image1". On submit, nothing is uploaded if no photo was
 * picked and the front URL contains "http". Otherwise the pending photos are compressed, uploaded
 * with uploadType, and the URLs from the response are returned. Opening the gallery needs camera
 * and phone-state permissions, and a grant after request code 30 opens it the same way.
 */
package com.garreria.zjrnewapp.supplier.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.UpFileModel;
import com.garreria.zjrnewapp.utils.ImageCompress;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.TitleView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人身份证信息和营业执照信息
 * uploadType  ： 1：个人。3：营业执照
 */
public class IdentityInfoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private TitleView titleView;

    private TextView nameLabel;
    private TextView numberLabel;
    private EditText nameEdit;
    private EditText numberEdit;
    private TextView frontLabel;
    private ImageView frontAddButton;
    private ImageView backAddButton;
    private ImageView frontImage;
    private ImageView backImage;
    private RelativeLayout backImageLayout;
    private RelativeLayout frontImageLayout;
    private TextView submitButton;
    /**
     * Maps "image0" (front) and "image1" (back) to local paths of newly picked photos. Any entry
     * means submit must compress and upload. Nothing in the shown code removes entries.
     */
    private Map<String, String> pendingImages = new HashMap<>();

    /**
     * Stored login type, "1" by default. "2" gives the red title and button, and any other value
     * gives green.
     */
    private String loginType;
    /**
     * Holds the server URL from the extras at first, a local path after a pick, and the uploaded
     * URL after a successful upload.
     */
    private String frontImageUrl = "";
    private String backImageUrl = "";
    private String name = "";
    private String number = "";
    /**
     * The file type sent to RequestApi.uploadFile: "1" in identity-card mode, "3" in
     * business-license mode, as set in loadData.
     */
    private String uploadType = "1";
    private String recordId;
    /**
     * 1 means the front slot, and any other value means the back slot. onClick sets it before
     * opening the gallery, so the shared result handler knows which image to replace.
     */
    private int pickSide;

    //传递过来的数据
    private String identityName;
    private String identityNumber;
    //个人身份证正面照
    private String frontPath;
    //个人身份证反面
    private String backPath;

    private String merchantName;
    private String businessCode;
    private String businessLicense;

    /**
     * recordId is used twice: as a string extra and as the request code. A value of 66 opens
     * identity-card mode, and any other value opens business-license mode. mIDCardB is stored
     * under "IDCardA", and initParams reads that key into backPath.
     */
    public static void startForResult(Context context, String mIDName, String mIDNumber, String mIDCardP, String mIDCardB,
                              String merchantName, String business_code, String business_license, int recordId) {
        Bundle bundle = new Bundle();
        // The int becomes a string extra, so 66 is read back by loadData as "66".
        bundle.putString(context.getString(R.string.intent_key_id), recordId + "");
        bundle.putString("IDName", mIDName);
        bundle.putString("IDNumber", mIDNumber);
        bundle.putString("IDCardP", mIDCardP);
        bundle.putString("IDCardA", mIDCardB);
        bundle.putString("merchant_name", merchantName);
        bundle.putString("business_code", business_code);
        bundle.putString("business_license", business_license);
        // The same number is the request code, so the caller can tell which mode returned a 666
        // result.
        IntentUtils.startActivityForResultWithBundle(context, IdentityInfoActivity.class, bundle, recordId);
    }

    @Override
    protected void initParams() {
        // Read in initParams because initView uses it to pick the colors.
        loginType = SpUtils.getString("logintype", "1");
        recordId = getIntent().getStringExtra(getString(R.string.intent_key_id));


        identityName = getIntent().getStringExtra("IDName");

        identityNumber = getIntent().getStringExtra("IDNumber");

        frontPath = getIntent().getStringExtra("IDCardP");

        backPath = getIntent().getStringExtra("IDCardA");

        merchantName = getIntent().getStringExtra("merchant_name");

        businessCode = getIntent().getStringExtra("business_code");

        businessLicense = getIntent().getStringExtra("business_license");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_identity_info;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        nameLabel = (TextView) findViewById(R.id.tv_name_left);
        nameEdit = (EditText) findViewById(R.id.et_name);
        numberLabel = (TextView) findViewById(R.id.tv_number_left);
        numberEdit = (EditText) findViewById(R.id.et_number);
        frontLabel = (TextView) findViewById(R.id.tv1);
        frontAddButton = (ImageView) findViewById(R.id.iv_add);
        backAddButton = (ImageView) findViewById(R.id.iv_add2);
        frontImage = (ImageView) findViewById(R.id.img);
        backImage = (ImageView) findViewById(R.id.img2);
        backImageLayout = (RelativeLayout) findViewById(R.id.rl_img2);
        frontImageLayout = (RelativeLayout) findViewById(R.id.rl_img);
        submitButton = (TextView) findViewById(R.id.tv_submit);

        // Only the theme differs by login type. Both branches use the white back arrow.
        if ("2".equals(loginType)) {
            titleView.setLeftBtnImg(R.mipmap.return_white);
            titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
            submitButton.setBackgroundResource(R.drawable.bg_shape_red);

        } else {
            titleView.setLeftBtnImg(R.mipmap.return_white);
            titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030), getResources().getColor(R.color.white));
            submitButton.setBackgroundResource(R.drawable.bg_shape_green);

        }
    }

    @Override
    protected void initListener() {
        frontImageLayout.setOnClickListener(this);
        backImageLayout.setOnClickListener(this);
        frontAddButton.setOnClickListener(this);
        backAddButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Set on the gallery's shared listener instance. It only warns when the selection limit
        // passed to maxSize is reached.
        RxGalleryListener.getInstance().setMultiImageCheckedListener(new IMultiImageCheckedListener() {
            @Override
            public void selectedImg(Object mimeType, boolean isOriginal) {

            }

            @Override
            public void selectedImgMax(Object mimeType, boolean isOriginal, int limitCount) {
                showToast("你最多只能选择" + limitCount + "张图片");
            }
        });
    }

    @Override
    protected void loadData() {
        titleView.setLeftBackAction();
        // Identity mode shows the back photo and relabels the fields. The prefill below runs only
        // when a non-empty name was passed, and then number and both image URLs are copied as
        // passed.
        if (!TextUtils.isEmpty(recordId) && "66".equals(recordId)) {
            uploadType = "1";
            backImageLayout.setVisibility(View.VISIBLE);
            nameLabel.setText(getString(R.string.identity_name));
            numberLabel.setText(getString(R.string.identity_code));
            nameEdit.setHint(getString(R.string.input_identity_name));
            numberEdit.setHint(getString(R.string.input_identity_code));
            frontLabel.setText(getString(R.string.identity_front));
            if (!TextUtils.isEmpty(identityName)) {
                name = identityName;
                number = identityNumber;
                frontImageUrl = frontPath;
                backImageUrl = backPath;
                nameEdit.setText(name);
                numberEdit.setText(number);
                ImageLoader2.displayImage(frontImageUrl, frontImage, context);
                ImageLoader2.displayImage(backImageUrl, backImage, context);
            }
        } else {
            // License mode hides the back photo and uses only the name, code and front image. The
            // license URL is taken as frontImageUrl.
            uploadType = "3";

            backImageLayout.setVisibility(View.GONE);
            nameLabel.setText(getString(R.string.merchant_name));
            numberLabel.setText(getString(R.string.business_code));
            nameEdit.setHint(getString(R.string.input_merchant_name));
            numberEdit.setHint(getString(R.string.input_business_code));
            frontLabel.setText(getString(R.string.business_license));
            if (!TextUtils.isEmpty(merchantName)) {
                name = merchantName;
                number = businessCode;
                frontImageUrl = businessLicense;
                nameEdit.setText(name);
                numberEdit.setText(number);
                ImageLoader2.displayImage(frontImageUrl, frontImage, context);
            }
        }
    }

    public void pickImage() {

        // The gallery opens only when both permissions are already held. Otherwise they are
        // requested together under code 30.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            RxGalleryFinal.with(context)
                    .image()
                    .multiple()
                    .maxSize(1)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent o) throws Exception {
                            List<MediaBean> mediaList = o.getResult();
                            // Only the first selected item is used. An empty or null result leaves
                            // the fields unchanged.
                            if (mediaList != null && mediaList.size() > 0) {
                                MediaBean mediaBean = mediaList.get(0);
                                if (pickSide == 1) {
                                    frontImageUrl = mediaBean.getThumbnailBigPath();
                                    // The thumbnail path is both displayed and stored, so this is
                                    // the file that compressImages later receives.
                                    pendingImages.put("image0", frontImageUrl);
                                    ImageLoader2.displayImage(mediaBean.getThumbnailBigPath(), frontImage, context);
                                } else {
                                    backImageUrl = mediaBean.getThumbnailBigPath();
                                    pendingImages.put("image1", backImageUrl);
                                    ImageLoader2.displayImage(mediaBean.getThumbnailBigPath(), backImage, context);
                                }
                            }
                        }
                    })
                    .openGallery();
        } else {
            // Ask for both permissions
            EasyPermissions.requestPermissions(context,
                    "需要相机权限", 30, perms);
        }
    }

    @Override
    public void onClick(View v) {
        // The add icon and the image area both pick for the same slot: iv_add and rl_img for the
        // front, iv_add2 and rl_img2 for the back.
        switch (v.getId()) {
            case R.id.iv_add:
            case R.id.rl_img:
                pickSide = 1;
                pickImage();
                break;
            case R.id.iv_add2:
            case R.id.rl_img2:
                pickSide = 2;
                pickImage();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Read at submit time, so the upload callback returns the text as it was when Submit was
        // pressed, even though the upload finishes later.
        name = nameEdit.getText().toString().trim();
        number = numberEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(recordId) && "66".equals(recordId)) {
        }
        // With no picked image pending and a front image URL containing "http", the current
        // values are returned as they are.
        if (pendingImages.isEmpty() && frontImageUrl != null && frontImageUrl.contains("http")) {
            Intent data = new Intent();
            data.putExtra("name", name);
            data.putExtra("number", number);
            data.putExtra("image0", frontImageUrl);
            data.putExtra("image1", backImageUrl);
            setResult(666, data);
            finish();
        } else {
            // With no pending photo and no http front URL, for example a fresh screen with nothing
            // picked, the user is prompted instead of anything being sent.
            if (pendingImages != null && pendingImages.size() > 0) {
                compressImages(pendingImages);
            } else {
                // The same license prompt is shown in both modes.
                ToastUtils.showToast(context, getString(R.string.upload_business_license));
            }
        }
    }

    private void uploadImages(Map<String, File> imagesMap) {
        // uploadType tells the server whether these are identity-card files ("1") or license files
        // ("3").
        RequestApi.uploadFile(context, uploadType, imagesMap, new RequestCallback<UpFileModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(UpFileModel data) {
                hideLoading();
                // Name and number are always returned. A picked image's extra is set only if the
                // upload response lists its key, and a null response returns none. Result code 666
                // matches the edit result used elsewhere.
                Intent data1 = new Intent();
                data1.putExtra("name", name);
                data1.putExtra("number", number);
                // An image that was not picked again keeps the URL it already had.
                if (!pendingImages.containsKey("image0")) {
                    data1.putExtra("image0", frontImageUrl);
                }
                if (!pendingImages.containsKey("image1")) {
                    data1.putExtra("image1", backImageUrl);
                }
                if (data != null) {
                    List<UpFileModel.FileBean> fileList = data.getList();
                    // Each response entry is matched by its key, and keys other than "image0" and
                    // "image1" are skipped. Updating the fields too keeps them in line with the
                    // extras that are returned.
                    for (int i = 0; i < fileList.size(); i++) {
                        UpFileModel.FileBean bean = fileList.get(i);
                        if ("image0".equals(bean.getImg_key())) {
                            frontImageUrl = bean.getUrl();
                            data1.putExtra("image0", frontImageUrl);
                        } else if ("image1".equals(bean.getImg_key())) {
                            backImageUrl = bean.getUrl();
                            data1.putExtra("image1", backImageUrl);
                        }
                    }
                }
                // The activity finishes only on success. On failure it stays open with its state
                // unchanged.
                setResult(666, data1);
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable UpFileModel data) {
                // Nothing is cleared on failure, so pressing Submit again compresses and uploads
                // the same pending photos.
                hideLoading();
            }
        });
    }

    private void compressImages(Map<String, String> imagesMap) {
        // Compression runs before the upload. Only its success callback starts uploadImages, and
        // its error only hides the loading dialog.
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
            public void onSuccess(Map<String, File> imgsMap) {
                hideLoading();
                uploadImages(imgsMap);
            }
        }).compress(imagesMap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 把运行权限的处理交给 EasyPermissions 处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Repeats the gallery setup from pickImage, so a photo picked after granting lands in the
        // slot that pickSide selected before the request.
        if (requestCode == 30) {
            RxGalleryFinal.with(context)
                    .image()
                    .multiple()
                    .maxSize(1)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent o) throws Exception {
                            List<MediaBean> mediaList = o.getResult();
                            if (mediaList != null && mediaList.size() > 0) {
                                MediaBean mediaBean = mediaList.get(0);
                                if (pickSide == 1) {
                                    frontImageUrl = mediaBean.getThumbnailBigPath();
                                    pendingImages.put("image0", frontImageUrl);
                                    ImageLoader2.displayImage(mediaBean.getThumbnailBigPath(), frontImage, context);
                                } else {
                                    backImageUrl = mediaBean.getThumbnailBigPath();
                                    pendingImages.put("image1", backImageUrl);
                                    ImageLoader2.displayImage(mediaBean.getThumbnailBigPath(), backImage, context);
                                }
                            }
                        }
                    })
                    .openGallery();
        }
    }

    /**
     * A denial does nothing, so the gallery stays closed and the images keep their current values.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }
}
