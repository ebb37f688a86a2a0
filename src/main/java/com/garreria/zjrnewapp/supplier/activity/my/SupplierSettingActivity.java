/*
 * Supplier account settings: shows the avatar, shop name and mobile number from the server, and
 * lets the user change the avatar and shop name, open the password screen, open a terms page and
 * log out. Each successful change calls loadUserInfo, so the screen always reflects the server's
 * values. An avatar change runs gallery pick, then optional compression, then uploadFile,
 * saveHeadImg and loadUserInfo in order, and portraitUrl carries the uploaded URL into
 * saveHeadImg. One AppDialog and its single listener serve every text edit, with dialogAction
 * choosing which update to send. needRefresh holds back reloads asked for by the
 * "update_user_info" event until onResume.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.manager.AccountUtil;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.activity.SelectiveIDActivity;
import com.garreria.zjrnewapp.activity.WebActivity;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.SupplierUserInfoModel;
import com.garreria.zjrnewapp.model.UpFileModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ImageCompress;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CircleImageView;
import com.garreria.zjrnewapp.view.TitleView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class SupplierSettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private TitleView titleView;
    private RelativeLayout portraitLayout, shopNameLayout, mobileLayout,
            passwordLayout;
    private TextView shopNameView, mobileView, passwordView,logoutView,tosView;
    private CircleImageView portraitView;
    /**
     * URL of the last uploaded avatar; uploadFile's success sets it from the first returned file,
     * and saveHeadImg sends it.
     */
    private String portraitUrl;
    private AppDialog dialog;
    /**
     * Tells the shared input listener which field is being edited: 1 sends updateShopName and 2
     * sends updateMobile. It is set just before the dialog opens, and the shop-name row sets 1.
     */
    private int dialogAction;
    /**
     * Set by the "update_user_info" event and cleared by every outcome of loadUserInfo, so a
     * reload happens at most once per flagged resume.
     */
    private boolean needRefresh;

    private AppDialog.InputListener dialogListener = new AppDialog.InputListener() {
        @Override
        public void onInput(AppDialog dialog, String content, int position) {
            // The dialog closes before the request is sent, so it goes away whether the update
            // succeeds or fails; the null check covers input arriving before initView has created
            // it.
            if (SupplierSettingActivity.this.dialog != null) {
                SupplierSettingActivity.this.dialog.dismiss();
            }
            if (dialogAction == 1) {
                updateShopName(content);
            } else if (dialogAction == 2) {
                updateMobile(content);
            }
        }
    };

    /**
     * Sends the entered text as the new mobile number and reloads the profile on success; a
     * failure changes nothing on screen.
     */
    private void updateMobile(String name) {
        RequestApi.updateMobile(context, name, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                loadUserInfo();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

    /**
     * Sends the entered text as the new shop name and reloads on success, so the row shows the
     * name the server stored; a failure leaves the old name on screen.
     */
    private void updateShopName(String name) {
        RequestApi.updateShopName(context, name, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                loadUserInfo();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading only when flagged avoids a fetch on every resume. For example, an
        // "update_user_info" event that arrives while the password screen is on top leads to one
        // reload when this screen comes back.
        if (needRefresh) {
            loadUserInfo();
        }
    }

    @Override
    public void onEventReceived(String tag, Bundle b) {
        if ("update_user_info".equals(tag)) {
            needRefresh = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_setting;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.view_title);
        portraitLayout = findViewById(R.id.rl_portrait);
        portraitView = findViewById(R.id.img_portrait);
        shopNameLayout = findViewById(R.id.rl_shoper_name);
        shopNameView = findViewById(R.id.txt_shoper_name);
        mobileLayout = findViewById(R.id.rl_mobile);
        mobileView = findViewById(R.id.txt_mobile);
        passwordLayout = findViewById(R.id.rl_updata_pwd);
        passwordView = findViewById(R.id.txt_updata_pwd);
        logoutView = findViewById(R.id.txt_logout);
        tosView=findViewById(R.id.tv_tos);
        dialog = new AppDialog(context);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        portraitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens only when both CAMERA and READ_PHONE_STATE are already
                // granted; otherwise permission is requested, and onPermissionsGranted opens the
                // gallery once the user grants it.
                String[] rs = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                if (EasyPermissions.hasPermissions(context, rs)) {
                    RxGalleryFinal.with(context)
                            .image()
                            .radio()
                            .imageLoader(ImageLoaderType.GLIDE)
                            .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                protected void onEvent(ImageRadioResultEvent event) throws Exception {
                                    ImageCropBean imageCropBean = event.getResult();
                                    // When getThumbnailBigPath() is empty, the path from getOriginalPath()
                                    // is compressed before upload. Otherwise the file at
                                    // getThumbnailBigPath() is uploaded as is. Both send the form field "file".
                                    if (TextUtils.isEmpty(imageCropBean.getThumbnailBigPath())) {
                                        Map<String, String> maps = new HashMap<>();
                                        maps.put("file", imageCropBean.getOriginalPath());
                                        compressAndUpload(maps);
                                    } else {
                                        Map<String, File> maps = new HashMap<>();
                                        maps.put("file", new File(imageCropBean.getThumbnailBigPath()));
                                        uploadFile(maps);
                                    }
                                }
                            })
                            .openGallery();
                } else {
                    // Request code 30 must match the check in onPermissionsGranted, or a grant
                    // will not open the gallery.
                    EasyPermissions.requestPermissions(context, "需要相机权限", 30, rs);
                }
            }
        });
        shopNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is set before the dialog opens, because the shared listener reads
                // dialogAction only when input comes back.
                dialogAction = 1;
                dialog.showInput("店铺名称", shopNameView.getText().toString().trim(), "", false, dialogListener);
            }
        });
        mobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        passwordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, SupplierUpdatePwdActivity.class);
            }
        });
        tosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(context,"","","","http://shop.example/public/privacy/");
            }
        });
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    /**
     * Fetches the profile and fills the avatar, shop name and mobile rows. Every callback clears
     * needRefresh, so one request satisfies a pending refresh flag whatever its outcome.
     */
    private void loadUserInfo() {
        RequestApi.getSupplierUserInfo(context, new RequestCallback<SupplierUserInfoModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                needRefresh = false;
            }

            @Override
            public void onSuccess(SupplierUserInfoModel model) {
                needRefresh = false;
                ImageLoader2.displayImage(model.getHead_img(), portraitView, context);
                shopNameView.setText(model.getShop_name());
                mobileView.setText(model.getMobile());
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierUserInfoModel model) {
                needRefresh = false;
            }
        });
    }

    private void saveHeadImg() {
        // Sends the current portraitUrl as the new avatar and reloads the profile on success, so
        // the displayed picture comes from the server.
        RequestApi.updateHeadImg(context, portraitUrl, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                loadUserInfo();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {
                needRefresh = false;
            }
        });
    }

    /**
     * After the server confirms the sign-out, keeps only the account and phone of the single
     * stored local user, removes that account through AccountUtil, and replaces the user table
     * with that trimmed record. It then clears the city table, posts "logout_success" and opens
     * SelectiveIDActivity in a new task.
     */
    private void logout() {
        RequestApi.signOut(context, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                LocalUserModelDao localUserDao = DaoManager.getInstance().getDaoSession()
                        .getLocalUserModelDao();
                // greenDAO's unique() returns null when the table is empty and throws when it
                // holds more than one row, so the table is expected to hold one user at most.
                LocalUserModel model1 = localUserDao.queryBuilder().build().unique();
                LocalUserModel model2 = new LocalUserModel();
                if (model1 != null) {
                    model2.setAccounts(model1.getAccounts());
                    model2.setPhone(model1.getPhone());
                    AccountUtil.removeAccount(model1.getAccounts());
                }
                // The table is cleared and then the trimmed record is written back. When no user
                // was stored, an empty LocalUserModel is still inserted.
                localUserDao.deleteAll();
                localUserDao.insert(model2);
                DaoManager.getInstance().getDaoSession().getLocalUserCityModelDao().deleteAll();
                EventUtils.postEvent(EventUtils.createEvent("logout_success"));
                if (AppManager.getInstance().getCurrentActivity() != null) {
                    IntentUtils.startActivityNewTask(AppManager.getInstance().getCurrentActivity(), SelectiveIDActivity.class);
                    AppManager.getInstance().finishActivity(SelectiveIDActivity.class);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

    private void uploadFile(Map<String, File> fileMap) {
        RequestApi.uploadFile(context, "0", fileMap, new RequestCallback<UpFileModel>() {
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
                    List<UpFileModel.FileBean> files = model.getList();
                    // Only the first returned file is used. For example, if the response lists two
                    // files, portraitUrl takes the first one's URL.
                    if (files != null && files.size() > 0) {
                        UpFileModel.FileBean bean = files.get(0);
                        portraitUrl = bean.getUrl();
                    }
                }
                // saveHeadImg runs whether or not a URL was found; when the response had no files,
                // it sends whatever portraitUrl held before.
                saveHeadImg();
            }

            @Override
            public void onError(VolleyError error, @Nullable UpFileModel model) {
                hideLoading();
            }
        });
    }

    /**
     * Compresses the image at the given path and passes the resulting name-to-file map straight to
     * uploadFile. A compression error only hides the loading indicator, so nothing is uploaded.
     */
    private void compressAndUpload(Map<String, String> fileMap) {
        ImageCompress.with(context).setCallback(new ImageCompress.CompressCallback() {
            @Override
            public void onStart() {
                showLoading("正在处理图片");
            }

            @Override
            public void onError(ImageCompress.CompressResult compressResult) {
                hideLoading();
            }

            @Override
            public void onSuccess(Map<String, File> resultMap) {
                hideLoading();
                uploadFile(resultMap);
            }
        }).compress(fileMap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request (code 30) is handled. It repeats the portrait row's gallery
        // flow, so the picker opens as soon as permission is granted.
        if (requestCode == 30) {
            RxGalleryFinal.with(context)
                    .image()
                    .radio()
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        protected void onEvent(ImageRadioResultEvent event) throws Exception {
                            ImageCropBean imageCropBean = event.getResult();
                            // Same choice as in the portrait click handler: compress the original
                            // when there is no big thumbnail, otherwise upload the thumbnail as
                            // is.
                            if (TextUtils.isEmpty(imageCropBean.getThumbnailBigPath())) {
                                Map<String, String> maps = new HashMap<>();
                                maps.put("file", imageCropBean.getOriginalPath());
                                compressAndUpload(maps);
                            } else {
                                Map<String, File> maps = new HashMap<>();
                                maps.put("file", new File(imageCropBean.getThumbnailBigPath()));
                                uploadFile(maps);
                            }
                        }
                    })
                    .openGallery();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
