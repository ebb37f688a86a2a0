/*
 * Checks the server for a newer app build, offers it in a dialog, downloads the package and starts
 * its installation, all from a started service. onStartCommand records how the service was
 * launched. checkVersion then asks the server, checkNeedUpgrade compares version codes, and
 * promptUpgrade shows the dialog, whose confirm button runs downloadApk. Download callbacks never
 * touch views directly: they update shared fields such as downloadPercent and post codes to
 * uiHandler, which redraws the widgets stored by showUpgradeDialog, so that dialog must exist
 * before any progress message arrives. A start-pop advert helper with its own once-a-day rule
 * lives here too.
 */
package com.garreria.zjrnewapp.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.activity.WebActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.StartPopModel;
import com.garreria.zjrnewapp.model.VersionIndexModel;
import com.garreria.zjrnewapp.utils.AppInfoUtils;
import com.garreria.zjrnewapp.utils.DateUtils;
import com.garreria.zjrnewapp.utils.DownloadTask;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AppDialog;

import java.io.File;

/**
 * app 更新
 */
public class AppUpgradeService extends Service {

    /**
     * Used when the intent carries no extra; it matches none of the TYPE_ constants, so such a
     * check stays silent unless an update exists.
     */
    private static final int DEFAULT_START_TYPE = 0;

    /**
     * 手动检查更新
     */
    public static final int TYPE_MANUAL_CHECK = 1;

    /**
     * 显示下载进度
     */
    public static final int TYPE_SHOW_PROGRESS = 2;

    /**
     * 下载完成提示安装
     */
    public static final int TYPE_SHOW_PROMPT = 3;

    /**
     * 下载出错信息
     */
    public static final int TYPE_SHOW_ERROR = 4;

    /**
     * Reply from the last successful check; every later step reads the server version, download
     * address and forced flag from it.
     */
    private VersionIndexModel latestVersion;

    public static final String EXTRA_SERVICE_START_TYPE = "extra_service_start_type";

    /**
     * Only TYPE_MANUAL_CHECK changes behaviour here: it shows and dismisses the checking dialog
     * and reports an up-to-date app. The other TYPE_ values serve as uiHandler message codes.
     */
    private int startType = DEFAULT_START_TYPE;

    /**
     * Highest whole percent reached so far, written by the download listener and read by uiHandler
     * for TYPE_SHOW_PROGRESS.
     */
    private int downloadPercent = 0;

    /**
     * Remembered after the download so the dialog's status button can start the install again.
     */
    private File downloadedFile;

    /**
     * This and the views below are looked up by showUpgradeDialog and stay null until it runs, yet
     * uiHandler dereferences them.
     */
    private ProgressBar progressBar;

    private TextView percentText;

    private TextView statusButton;

    private View topLayout;

    private View bottomLayout;

    /**
     * Created lazily against whichever activity is current at first use, then reused.
     */
    private AppDialog progressDialog;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts a sticky service, keeps the previous start
        // type.
        if (intent != null) {
            startType = intent.getIntExtra(EXTRA_SERVICE_START_TYPE, DEFAULT_START_TYPE);
        }
        // Every start, including repeated ones, issues a fresh version request.
        checkVersion();
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkVersion() {
        RequestApi.getVersionInfo(this, new RequestCallback<VersionIndexModel>() {
            @Override
            public void onStart() {
                if (startType == TYPE_MANUAL_CHECK) {
                    // Posted with a 10 ms delay and drawn by uiHandler's code 0 branch rather than
                    // shown here directly.
                    uiHandler.sendEmptyMessageDelayed(0, 10);
                }
            }

            @Override
            public void onFinish() {
                if (startType == TYPE_MANUAL_CHECK) {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onSuccess(VersionIndexModel result) {
                if (startType == TYPE_MANUAL_CHECK) {
                    dismissProgressDialog();
                }
                // The service stops itself only on success, after the upgrade decision is made; an
                // error leaves it running.
                latestVersion = result;
                checkNeedUpgrade();
                stopSelf();
            }

            @Override
            public void onError(VolleyError error, @Nullable VersionIndexModel result) {
                if (startType == TYPE_MANUAL_CHECK) {
                    dismissProgressDialog();
                }
            }
        });
    }

    protected void checkNeedUpgrade() {
        if (latestVersion != null) {
            // An update is offered only when the installed version code is strictly lower than the
            // server's; equal codes count as up to date.
            if (AppInfoUtils.getVersionCode() < latestVersion.getServerVersion()) {
                if (!TextUtils.isEmpty(latestVersion.getFilename())) {
                    promptUpgrade();
                } else {
                    // Not gated by startType, so automatic checks show this toast too.
                    ToastUtils.showToast("未找到下载地址");
                }
            } else {
                if (startType == TYPE_MANUAL_CHECK) {
                    ToastUtils.showToast("当前已是最新版本!");
                }
            }
        }
    }

    private void promptUpgrade() {
        // Without a foreground activity there is nowhere to attach the dialog, so the offer is
        // dropped until the next check.
        if (AppManager.getInstance().getCurrentActivity() == null) return;
        showUpgradeDialog(AppManager.getInstance().getCurrentActivity(), latestVersion.getForcedUpgrade(), latestVersion
                .getAndroidUpgrade(), new AppDialog.CancelListener() {
            @Override
            public void onCancel(AppDialog dialog) {
                // A forcedUpgrade of 1 makes cancel quit the app instead of just closing the
                // dialog.
                if (latestVersion.getForcedUpgrade() == 1) {
                    AppManager.getInstance().exitApp();
                } else {
                    dialog.dismiss();
                }
            }
        }, new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm(AppDialog dialog) {
                ToastUtils.showToast("正在下载最新安装包...");
                try {
                    // Message 1 swaps the dialog from its prompt layout to its progress layout
                    // before the download begins.
                    uiHandler.sendEmptyMessage(1);
                    downloadApk();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 下载apk文件
     *
     * @throws Exception
     */
    private void downloadApk() throws Exception {
        // The empty subdirectory puts the package straight into DownloadTask's download directory,
        // under the server-supplied local file name.
        final String savePath = DownloadTask.getDownloadDir(getApplicationContext(), "") + latestVersion
                .getLocalFileName();
        DownloadTask task = new DownloadTask(this, latestVersion.getFilename(), savePath, new
                DownloadTask.DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long total, long downloaded) {
                        // Whole percent, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25;
                        // multiplying first keeps integer division from rounding to zero.
                        int current = (int) (downloaded * 100 / total);
                        // Only an increase posts a message, so the view is redrawn at most once
                        // per percent point.
                        if (current > downloadPercent) {
                            downloadPercent = current;
                            uiHandler.sendEmptyMessage(TYPE_SHOW_PROGRESS);
                        }
                    }

                    @Override
                    public void onFinish(File file) {
                        // Completion both updates the dialog and starts the install; installApk
                        // also stores the file for a later retry.
                        uiHandler.sendEmptyMessage(TYPE_SHOW_PROMPT);
                        installApk(file);
                    }

                    @Override
                    public void onError(String error) {
                        uiHandler.sendEmptyMessage(TYPE_SHOW_ERROR);
                    }
                });
        task.start();
    }

    /**
     * 安装下载好的apk
     *
     * @param file
     */
    public void installApk(File file) {
        // Stored before the null check, so a null file clears any earlier one.
        downloadedFile = file;
        if (downloadedFile != null) {
            AppInfoUtils.installApk(downloadedFile);
        }
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new AppDialog(AppManager.getInstance().getCurrentActivity());
        }
        progressDialog.showLoading(message);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            // The dismiss runs 200 ms later on the calling thread's looper, after the 10 ms
            // delayed show from onStart; a dialog not yet created at call time is not dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            }, 200);

        }
    }

    public void showUpgradeDialog(Context context, int isMustUpgrade, String message, AppDialog.CancelListener
            cancelListener, AppDialog.ConfirmListener confirmListener) {
        String cancelText = "以后再说";
        // The value 1 marks a forced upgrade: cancel is relabelled to quit, and the status button
        // is hidden below so the dialog cannot simply be closed.
        if (isMustUpgrade == 1) {
            cancelText = "退出程序";
        }

        final AppDialog dialog = new AppDialog(context);
        View dialogView = dialog.showUpdateView("", message, cancelText, cancelListener, "立即更新", confirmListener);
        // These views are kept in fields so uiHandler can later switch layouts and show progress.
        progressBar = (ProgressBar) dialogView.findViewById(R.id.vesion_update_down_progress);
        statusButton = (TextView) dialogView.findViewById(R.id.txt_cancel2);
        percentText = (TextView) dialogView.findViewById(R.id.txt_title);
        topLayout = dialogView.findViewById(R.id.ll_top);
        bottomLayout = dialogView.findViewById(R.id.ll_bottom);
        // Starts on the prompt layout; message 1 from the confirm button switches to the progress
        // layout.
        topLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        if (isMustUpgrade == 1) {
            statusButton.setVisibility(View.GONE);
        }

        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text doubles as state: uiHandler sets it to 完成 when the download
                // ends, after which a tap reinstalls the stored file; before that a tap only
                // closes the dialog.
                if ("完成".equals(statusButton.getText().toString().trim())) {
                    if (downloadedFile != null) {
                        AppInfoUtils.installApk(downloadedFile);
                    }
                } else {
                    dialog.dismiss();
                }

            }
        });

    }

    /**
     * Created on the thread that builds the service, so callbacks posting here have their view
     * work run on that thread's looper. Codes 0 and 1 are private to this handler; 2 to 4 reuse
     * the TYPE_ constants.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 切换到下载进度视图
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                System.out.println("------------更新更新更新");
            } else if (msg.what == TYPE_SHOW_PROGRESS) {
                progressBar.setProgress(downloadPercent);
                percentText.setText(downloadPercent + "%");
            } else if (msg.what == TYPE_SHOW_PROMPT) {
                // Completion forces 100% whatever the last progress value was, and reveals the
                // status button even for a forced upgrade.
                progressBar.setProgress(100);
                percentText.setText(100 + "%");
                statusButton.setVisibility(View.VISIBLE);
                statusButton.setText("完成");
            } else if (msg.what == TYPE_SHOW_ERROR) {
                ToastUtils.showToast("下载失败");
            } else if (msg.what == 0) {
                // 手动检查时显示检测中提示
                showProgressDialog("正在检测新版本");
            }
        }
    };

    /**
     * 获取开屏广告
     */
    private void fetchStartPopAd() {
        RequestApi.getStartPop(this, new RequestCallback<StartPopModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(StartPopModel result) {
                // Only the first advert in the list is ever used.
                if (result != null && result.getAdlist() != null && result.getAdlist().size() > 0) {
                    String s = SpUtils.getString("time");
                    String md5 = SpUtils.getString("md5file");
                    String s1 = DateUtils.getCurrentDate("yyyy-MM-dd");
                    // The advert shows at most once per calendar day unless its md5_file changes.
                    // Same day with the same md5 shows nothing. Same day with a new md5, a new
                    // day, or no stored values stores today's date and the md5, then shows it. The
                    // time key is also written by ShowWebPopService's daily counter.
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(md5)) {
                        if (s1.equals(s)) {
                            if (!md5.equals(result.getAdlist().get(0).getMd5_file())) {
                                SpUtils.putString("time", s1);
                                SpUtils.putString("md5file", result.getAdlist().get(0).getMd5_file());
                                showAdDialog(result.getAdlist().get(0).getImage_url(), result.getAdlist().get(0)
                                        .getTitle(), result
                                        .getAdlist().get(0).getLink_url(), result.getAdlist().get(0).getAction_type());
                            }
                        } else {
                            SpUtils.putString("time", s1);
                            SpUtils.putString("md5file", result.getAdlist().get(0).getMd5_file());
                            showAdDialog(result.getAdlist().get(0).getImage_url(), result.getAdlist().get(0)
                                    .getTitle(), result.getAdlist()
                                    .get(0).getLink_url(),result.getAdlist().get(0).getAction_type());
                        }
                    } else {
                        SpUtils.putString("time", s1);
                        SpUtils.putString("md5file", result.getAdlist().get(0).getMd5_file());
                        showAdDialog(result.getAdlist().get(0).getImage_url(), result.getAdlist().get(0)
                                .getTitle(), result.getAdlist().get(0)
                                .getLink_url(), result.getAdlist().get(0).getAction_type());
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StartPopModel result) {

            }
        });
    }

    /**
     * 显示广告图片弹窗
     *
     * @param link_url
     */
    public void showAdDialog(String imageUrl, String title, final String link_url, final String actionType) {
        final Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity != null) {
            final AppDialog dialog = new AppDialog(activity);
            dialog.showAd(imageUrl, new AppDialog.CancelListener() {
                @Override
                public void onCancel(AppDialog dia) {
                    dia.dismiss();
                }
            }, new AppDialog.ConfirmListener() {
                @Override
                public void onConfirm(AppDialog dia) {
                    dia.dismiss();
                    if (link_url != null) {
                        // Action type 0 opens the link in WebActivity and 1 passes it to
                        // GoodsDetailActivity; any other value, or a null link, only closes the
                        // dialog.
                        if (!TextUtils.isEmpty(actionType) && "0".equals(actionType)){
                            WebActivity.start(activity,title,"","",link_url);
                        }else if (!TextUtils.isEmpty(actionType) && "1".equals(actionType)){
                            GoodsDetailActivity.start(activity,link_url,"",0);
                        }
                    }
                }
            });
        }
    }
}
