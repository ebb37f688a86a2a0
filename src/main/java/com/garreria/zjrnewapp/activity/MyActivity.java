/*
 * Shows the user's profile (avatar, nickname and mobile number) and lets the user change the
 * avatar and nickname. loadUserInfo fills the screen and caches headImgUrl, nickName and mobile.
 * Every edit sends both cached values through updateUserInfo, which reloads the profile when it
 * succeeds. A new avatar is picked from the gallery after a permission check. A cropped image is
 * uploaded directly, while an uncropped one is compressed first. Its uploaded URL then becomes
 * headImgUrl. The "update_user_info" event marks the data stale, and the next onResume reloads it.
 */
package com.garreria.zjrnewapp.activity;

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
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.MineModel;
import com.garreria.zjrnewapp.model.UpFileModel;
import com.garreria.zjrnewapp.supplier.activity.login.PerfectInfoActivity;
import com.garreria.zjrnewapp.utils.ImageCompress;
import com.garreria.zjrnewapp.utils.DialogUtils;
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

public class MyActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private TitleView titleView;
    private RelativeLayout portraitLayout;
    private CircleImageView portraitImage;
    private RelativeLayout nickNameLayout;
    private TextView nickNameText;
    private TextView mobileText;
    /**
     * Set when an "update_user_info" event arrives; onResume then reloads the profile, and every
     * outcome of loadUserInfo clears the flag again.
     */
    private boolean needReload;

    private RelativeLayout perfectInfoLayout;

    /**
     * The cached avatar URL and nickname are sent together on every save, so changing one of them
     * resends the other unchanged.
     */
    private String headImgUrl;
    private String nickName;
    /**
     * Mobile number from the last profile load, passed on to PerfectInfoActivity.
     */
    private String mobile;

    @Override
    protected void initParams() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when an event has marked the profile stale, not on every return to this
        // screen.
        if (needReload) {
            loadUserInfo();
        }
    }

    @Override
    public void onEventReceived(String type, Bundle bundle) {
        if ("update_user_info".equals(type)) {
            needReload = true;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_info;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        portraitLayout = (RelativeLayout) findViewById(R.id.rl_portrait);
        portraitImage = (CircleImageView) findViewById(R.id.img_portrait);
        nickNameLayout = (RelativeLayout) findViewById(R.id.rl_nick_name);
        perfectInfoLayout = (RelativeLayout) findViewById(R.id.rl_perfect_info);
        nickNameText = (TextView) findViewById(R.id.txt_nick_name);
        mobileText = (TextView) findViewById(R.id.txt_mobile);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        portraitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens only when both the camera and phone state permissions are
                // granted; otherwise they are requested.
                String[] perms = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE};
                if (EasyPermissions.hasPermissions(context, perms)) {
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
                                protected void onEvent(ImageRadioResultEvent resultEvent) throws Exception {
                                    ImageCropBean imageCropBean = resultEvent.getResult();
                                    // With no crop path, the original image path goes through
                                    // compressAndUpload. With a crop path, the cropped file is
                                    // uploaded as it is. Both paths use the map key "file".
                                    if (TextUtils.isEmpty(imageCropBean.getCropPath())) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("file", imageCropBean.getOriginalPath());
                                        compressAndUpload(map);
                                    } else {
                                        Map<String, File> map = new HashMap<>();
                                        map.put("file", new File(imageCropBean.getCropPath()));
                                        uploadAvatar(map);
                                    }
                                }
                            })
                            .openGallery();
                } else {
                    // Request code 30 is what onPermissionsGranted checks before opening the
                    // gallery after the user grants the permissions.
                    EasyPermissions.requestPermissions(context, "需要相机权限", 30, perms);
                }
            }
        });
        perfectInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the mobile number from the last load, the type string "2" and the int 1
                // to PerfectInfoActivity under the app's intent keys.
                bundle.putString(getString(R.string.intent_key_data), mobile);
                bundle.putString(getString(R.string.intent_key_type), "2");
                bundle.putInt(getString(R.string.intent_key), 1);
                IntentUtils.startActivityWithBundle(context, PerfectInfoActivity.class, bundle);
            }
        });
        nickNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is prefilled with the nickname currently shown, trimmed of
                // surrounding spaces.
                DialogUtils.showInputDialog(context, "修改昵称", nickNameText.getText().toString().trim(), "", false, new AppDialog.InputListener() {
                    @Override
                    public void onInput(AppDialog appDialog, String input, int type) {
                        appDialog.dismiss();
                        // The typed nickname is cached, then saved together with the current
                        // avatar URL.
                        nickName = input;
                        updateUserInfo(headImgUrl, nickName);
                    }
                });

            }
        });
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        RequestApi.getUserInfo(context, new RequestCallback<MineModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // needReload is cleared in onFinish, onSuccess and onError, so it is reset
                // whichever of these the request layer calls.
                needReload = false;
            }

            @Override
            public void onSuccess(MineModel response) {
                needReload = false;
                // Fields and views change only when the response and its user_info are present, so
                // a partial response keeps the values already shown.
                if (response != null && response.getUser_info() != null) {
                    headImgUrl = response.getUser_info().getHead_img();
                    nickName = response.getUser_info().getNickname();
                    mobile = response.getUser_info().getMobile();
                    ImageLoader2.displayImage(response.getUser_info().getHead_img(), portraitImage, context);
                    nickNameText.setText(response.getUser_info().getNickname());
                    mobileText.setText(response.getUser_info().getMobile());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable MineModel response) {
                needReload = false;
            }
        });
    }

    private void uploadAvatar(Map<String, File> map) {
        // The map holds a single File under the key "file"; "0" is passed to uploadFile as given.
        RequestApi.uploadFile(context, "0", map, new RequestCallback<UpFileModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(UpFileModel response) {
                hideLoading();
                if (response != null) {
                    List<UpFileModel.FileBean> list = response.getList();
                    // The first returned file's URL becomes the avatar. If the list is empty, the
                    // previous headImgUrl is kept, but the save below still runs.
                    if (list != null && list.size() > 0) {
                        UpFileModel.FileBean fileBean = list.get(0);
                        headImgUrl = fileBean.getUrl();
                    }
                }
                updateUserInfo(headImgUrl, nickName);
            }

            @Override
            public void onError(VolleyError error, @Nullable UpFileModel response) {
                hideLoading();
            }
        });
    }

    private void updateUserInfo(String headImgUrl, String nickName) {
        // saveUserInfo takes the nickname before the avatar URL, the reverse of this method's
        // parameter order.
        RequestApi.saveUserInfo(context, nickName, headImgUrl, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseActModel response) {
                // Reloads after a successful save, so the screen shows the values the server now
                // holds.
                loadUserInfo();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel response) {
            }
        });

    }

    private void compressAndUpload(Map<String, String> map) {
        // The compressor turns the map of paths into a map of Files under the same keys. A loading
        // message is shown while it works, and on success the result goes straight to
        // uploadAvatar.
        ImageCompress.with(context)
                .setCallback(new ImageCompress.CompressCallback() {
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
                        uploadAvatar(map);
                    }
                }).compress(map);
    }


    String placeholder = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 30) {
            // Runs the same single-image pick and upload flow as the avatar click, once the
            // permissions requested with code 30 are granted.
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
                        protected void onEvent(ImageRadioResultEvent resultEvent) throws Exception {
                            ImageCropBean imageCropBean = resultEvent.getResult();
                            if (TextUtils.isEmpty(imageCropBean.getCropPath())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("file", imageCropBean.getOriginalPath());
                                compressAndUpload(map);
                            } else {
                                Map<String, File> map = new HashMap<>();
                                map.put("file", new File(imageCropBean.getCropPath()));
                                uploadAvatar(map);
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
