/*
 * Edits a rich-text description and returns it as HTML. A string passed to launch is split on an
 * io thread by emitParts, and loadContent's observer rebuilds it in the RichTextEditor as text
 * blocks and images. The 图片 button opens a multi-pick gallery of up to three images, and each one
 * goes through insertImage. Saving reads buildEditData and compresses and uploads local images
 * keyed by their position. Message 88 on resultHandler then calls buildContentHtml, which swaps in
 * the returned URLs, and finishes with result code 666 and a content extra.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;

import com.android.volley.VolleyError;
import com.sendtion.xrichtext.RichTextEditor;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.UpFileModel;
import com.garreria.zjrnewapp.utils.ImageCompress;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult, can
 * report a grant back through onPermissionsGranted.
 */
public class MiaoSuActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final int IMAGE_REQUEST_CODE = 100;

    private TitleView titleView;
    RichTextEditor editor;

    private Subscription insertSubscription;
    private Subscription parseSubscription;

    private int state = 1;

    private String dataId;
    private ProgressDialog insertDialog;
    private ProgressDialog parseDialog;

    /**
     * Local image paths to upload, keyed "msfile" plus the entry's position in buildEditData().
     * The map is emptied and refilled on each save.
     */
    public Map<String, String> filePaths = new HashMap<String, String>();
    /**
     * Maps each returned img_key to its URL. buildContentHtml looks entries up under "msfile" plus
     * position, so a URL is used only when the returned key has that form.
     */
    public Map<String, String> uploadedUrls = new HashMap<String, String>();

    private int pendingCount;

    /**
     * The id argument is stored under intent_key_id. initParams reads it back into dataId, and
     * initData parses a non-empty value as HTML content. The caller gets result code 666 when a
     * save completes.
     */
    public static void launch(Context context, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.intent_key_id), id);
        IntentUtils.startActivityForResultWithBundle(context, MiaoSuActivity.class, bundle, requestCode);
    }

    @Override
    protected void initParams() {
        // getStringExtra gives null when the key is absent, and initData then skips loading.
        dataId = getIntent().getStringExtra(getString(R.string.intent_key_id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_miaosu;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        editor = (RichTextEditor) findViewById(R.id.et_new_content);

        titleView.setLeftBtnImg(R.mipmap.return_white); //设置返回按钮图片
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // Only the callback that carries maxSize does anything. It tells the user the picker
        // limit. The other callback is left empty.
        RxGalleryListener.getInstance().setMultiImageCheckedListener(new IMultiImageCheckedListener() {
            @Override
            public void selectedImg(Object res, boolean isCorver) {

            }

            @Override
            public void selectedImgMax(Object res, boolean isResume, int maxSize) {
                MiaoSuActivity.this.showToast("你最多只能选择" + maxSize + "张图片");
            }
        });
    }

    @Override
    protected void initData() {
        // 保存 runs save(). The screen closes only when save reaches message 88.
        titleView.setRightTxtWithListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiaoSuActivity.this.save();
            }
        });

        titleView.setRightTwoTxtWithListener("图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only if both permissions are already held. Otherwise a request
                // is made, and onPermissionsGranted opens the same picker when the grant arrives.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                if (EasyPermissions.hasPermissions(context, perms)) {
                    RxGalleryFinal.with(context)
                            .image()     //设置选图模式
                            .multiple()   //打开多选选图
                            .maxSize(3) //设置多选选图张数
                            .imageLoader(ImageLoaderType.GLIDE)        //自定义图片加载器
                            .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent res) throws Exception {
                                    List<MediaBean> mediaBeanList = res.getResult();
                                    for (int i = 0; i < mediaBeanList.size(); i++) {
                                        MediaBean item = mediaBeanList.get(i);
                                        // Uses getThumbnailBigPath() when it is non-empty and falls
                                        // back to getOriginalPath() otherwise. Each picked item starts
                                        // its own insertImage call.
                                        if (TextUtils.isEmpty(item.getThumbnailBigPath())) {
                                            insertImage(item.getOriginalPath());
                                        } else {
                                            insertImage(item.getThumbnailBigPath());
                                        }
                                    }
                                }
                            })
                            .openGallery();   //开启图片选择器
                } else {
                    // Request code 30 must match the case in onPermissionsGranted.
                    EasyPermissions.requestPermissions(context, "需要相机权限", 30, perms);
                }

            }
        });

        // Both dialogs are built here, before the posted loadContent runs and before any picker
        // result reaches insertImage, because both methods show them.
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.setCanceledOnTouchOutside(false);

        parseDialog = new ProgressDialog(this);
        parseDialog.setMessage("图片解析中...");
        parseDialog.setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(dataId)) {
            // Posting defers the work to the main thread's queue until setup has returned.
            // clearAllLayout empties the editor so the parsed pieces are appended to an empty
            // editor.
            editor.post(new Runnable() {
                @Override
                public void run() {
                    editor.clearAllLayout();
                    loadContent(dataId);
                }
            });
        }
    }

    /**
     * Shows parseDialog, runs emitParts on an io thread and appends each piece on the main thread
     * at getLastIndex(), so pieces keep their order. Both onCompleted and onError dismiss the
     * dialog. An error stops the sequence but keeps any pieces already added.
     */
    private void loadContent(final String content) {
        parseDialog.show();
        parseSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> l1) {
                emitParts(l1, content);
            }
        }).onBackpressureBuffer().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
                parseDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.debug("onError", e);
                parseDialog.dismiss();
                ToastUtils.showToast("解析错误：图片不存在或已损坏");
            }

            @Override
            public void onNext(String s) {
                // A piece that is a single http or https URL goes to addImageViewAtIndex.
                if (s.matches("https?://\\S+")) {
                    editor.addImageViewAtIndex(editor.getLastIndex(), s);
                } else {
                    // Plain text goes to a new text block through addEditTextAtIndex.
                    editor.addEditTextAtIndex(editor.getLastIndex(), s);
                }
            }
        });
    }

    /**
     * 对外提供的解析内容转换的方法
     */
    protected void emitParts(Subscriber<? super String> subscriber, String content) {
        try {
            List<String> textList = NumberFormatter.splitByImgTag(content);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                if (text.contains("<img")) {
                    String imagePath = NumberFormatter.getImgSrc(text);
                    subscriber.onNext(imagePath);
                } else {
                    subscriber.onNext(text);
                }
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    private void save() {
        // Cleared first so that only entries in the editor now are uploaded.
        filePaths.clear();
        List<RichTextEditor.EditData> tags = editor.buildEditData();
        LogUtils.debug("addFilePath", JsonUtils.toJson(tags));
        for (int i = 0; i < tags.size(); i++) {
            // Collects entries whose inputStr is null and whose imagePath is set but does not start
            // with http: or https:. Only these get compressed and uploaded.
            if (tags.get(i).inputStr == null && tags.get(i).imagePath != null &&
                    !tags.get(i).imagePath.startsWith("http:") &&
                    !tags.get(i).imagePath.startsWith("https:")) {
                // The key carries the entry's position in buildEditData(). buildContentHtml rebuilds
                // the same key from the same position, so the editor must not change between save
                // and message 88.
                filePaths.put("msfile" + i, tags.get(i).imagePath);
            }
        }
        LogUtils.debug("addFilePath", JsonUtils.toJson(filePaths));

        if (filePaths.size() <= 0) {
            resultHandler.sendEmptyMessage(88);
        } else {
            compressImages(filePaths);
        }
    }

    /**
     * Message 88 is the only path that returns a result. The empty-list case and upload success
     * send it.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 88:
                    // The Handler is handled on the looper it was built on, which is the main
                    // thread for an activity field. So buildContentHtml reads the editor on the
                    // main thread even after a network callback.
                    String content = buildContentHtml();
                    Intent i = new Intent();
                    i.putExtra("content", content);
                    // Callers see result code 666 with the HTML under "content". Leaving any other
                    // way keeps the default canceled result.
                    setResult(666, i);
                    MiaoSuActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * Builds the returned HTML in editor order. A non-null inputStr is appended as-is, and a
     * non-null imagePath becomes an img tag.
     */
    private String buildContentHtml() {
        List<RichTextEditor.EditData> datas = editor.buildEditData();
        StringBuffer content = new StringBuffer();
        LogUtils.debug("getEditData", JsonUtils.toJson(datas));
        for (int i = 0; i < datas.size(); i++) {
            // Text is appended with no escaping or separators, so blocks "ab" and "cd" give
            // "abcd".
            if (datas.get(i).inputStr != null) {
                content.append(datas.get(i).inputStr);
            } else if (datas.get(i).imagePath != null) {
                // If the upload returned a URL under "msfile" plus this position, that URL is
                // used. Otherwise the tag keeps imagePath as it is, so a picture with no returned URL
                // produces a tag with the local path.
                String httpUrl = uploadedUrls.get("msfile" + i);
                if (!TextUtils.isEmpty(httpUrl)) {
                    LogUtils.debug("httpUrl", httpUrl);
                    content.append("<img src=\"").append(httpUrl).append("\"/>");
                } else {
                    content.append("<img src=\"").append(datas.get(i).imagePath).append("\"/>");
                }
            }
        }
        return content.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * imagePath的绝对路径，本地路径或者网络地址
     *
     * @param imagePath
     */
    private void insertImage(final String imagePath) {
        // Measures the editor on an io thread, then on the main thread inserts the image at the
        // measured width. It is called once per picked image, so several calls share the one
        // dialog, and insertSubscription holds only the latest subscription.
        insertDialog.show();
        insertSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth() in onNext
                    // gives the editor's unconstrained width.
                    editor.measure(0, 0);
                    subscriber.onNext(imagePath);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        insertDialog.dismiss();
                        // The one-space text block after the image gives typing a place to
                        // continue. It is added only on completion, not on error.
                        editor.addEditTextAtIndex(editor.getLastIndex(), (CharSequence) " ");
                        ToastUtils.showToast("图片添加成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        insertDialog.dismiss();
                        ToastUtils.showToast("图片添加失败");
                    }

                    @Override
                    public void onNext(String filePath) {
                        editor.insertImage(filePath, editor.getMeasuredWidth());
                    }
                });
    }


    /**
     * Fills uploadedUrls from each returned img_key and url, then sends message 88. It sends 88
     * even when the model or its list is null or empty, and then every image keeps its local path
     * in the HTML.
     */
    private void uploadImages(Map<String, File> files) {
        RequestApi.uploadFile(context, "2", files, new RequestCallback<UpFileModel>() {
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
                    List<UpFileModel.FileBean> fileBeans = model.getList();
                    if (fileBeans != null && fileBeans.size() > 0) {
                        for (int i = 0; i < fileBeans.size(); i++) {
                            UpFileModel.FileBean fileBean = fileBeans.get(i);
                            uploadedUrls.put(fileBean.getImg_key(), fileBean.getUrl());
                        }
                    }
                }
                resultHandler.sendEmptyMessage(88);
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable UpFileModel model) {
                hideLoading();
                // An upload error sends no 88, so the screen stays open and save can be tapped again.
                ToastUtils.showToast("图片上传失败");
            }
        });
    }

    /**
     * onSuccess passes its File map straight to uploadImages. A compression error only hides the
     * loading view, so nothing is uploaded and the screen stays open.
     */
    private void compressImages(Map<String, String> files) {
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
                    public void onSuccess(Map<String, File> result) {
                        hideLoading();
                        uploadImages(result);
                    }
                })
                .compress(files);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request 30, from the 图片 button, is handled. It repeats the picker setup of
        // initData, with the same thumbnail fallback and three-image limit.
        switch (requestCode) {
            case 30:
                RxGalleryFinal.with(context)
                        .image()     //设置选图模式
                        .multiple()   //打开多选选图
                        .maxSize(3) //设置多选选图张数
                        .imageLoader(ImageLoaderType.GLIDE)        //自定义图片加载器
                        .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent res) throws Exception {
                                List<MediaBean> mediaBeanList = res.getResult();
                                for (int i = 0; i < mediaBeanList.size(); i++) {
                                    MediaBean item = mediaBeanList.get(i);
                                    if (TextUtils.isEmpty(item.getThumbnailBigPath())) {
                                        insertImage(item.getOriginalPath());
                                    } else {
                                        insertImage(item.getThumbnailBigPath());
                                    }
                                }
                            }
                        })
                        .openGallery();   //开启图片选择器
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
