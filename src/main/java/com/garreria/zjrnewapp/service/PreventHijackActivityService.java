/*
 * Polls every 50 ms whether the process named by the pageName extra is still in the foreground,
 * and shows a one-off toast once it is not. Each onStart replaces the Timer and schedules a fresh
 * wrapper around the shared checkTask. That task runs isAppRunning on the timer thread and hands
 * the toast to handler as message 888. A helper builds an ongoing, non-clearable notification
 * aimed at className inside pageName and puts the service in the foreground with it.
 */
package com.garreria.zjrnewapp.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 防止劫持页的service
 */
public class PreventHijackActivityService extends Service {
	/**
	 * Replaced on every start, because a cancelled Timer cannot schedule again.
	 */
	private Timer timer = new Timer();
	/**
	 * Both keep the values from the last start intent that carried extras; an intent without
	 * extras leaves them unchanged.
	 */
	private String className;
	private String pageName;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		try {
			Bundle bundle = null;
			if (intent != null) {
				bundle = intent.getExtras();
			}
			if (bundle != null) {
				className = bundle.getString("className");// Activity类名
				pageName = bundle.getString("pageName");// 包名
			}

			// Cancelling first stops any polling left from a previous start.
			timer.cancel();
			timer = new Timer();
			// A new wrapper is needed each time because a TimerTask instance can be scheduled only
			// once; checkTask itself is never scheduled.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					checkTask.run();
				}
			}, 50, 50);// 每50毫秒检查一次
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Built on the thread that creates the service, so the toast runs there rather than on the
	 * timer thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 888:
					ToastUtils.showToast("自家人app已经被切到后台运行");
					break;

				default:
					break;
			}
		}

	};
	TimerTask checkTask = new TimerTask() {
		@Override
		public void run() {
			// The timer is cancelled after the first failed check, so the toast appears once per
			// start.
			if(!isAppRunning()){
				handler.sendEmptyMessage(888);
				timer.cancel();
			}
		}
	};
	/**
	 * 判断程序是否在前台运行
	 * @return
	 */
	private boolean isAppRunning() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		if (list != null) {
			for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : list) {
				if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					// With no pageName supplied nothing matches, so the very first check already
					// reports the app as not in the foreground.
					if (runningAppProcessInfo.processName.equals(pageName)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	// 服务后台运行状态提示
	private void startForegroundNotice() {
		// notification 属性
		int notifyId = 1;
		String contentTitle = "自家人";
		long when = System.currentTimeMillis();
		// 实例化
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notice = new Notification(R.mipmap.ic_launcher, contentTitle, when);
		// 通知时震动并闪烁指示灯
		notice.defaults |= Notification.DEFAULT_VIBRATE; // 振动
		notice.defaults |= Notification.DEFAULT_LIGHTS; // LED灯光闪烁
		// Together these flags keep the user from clearing the notification.
		notice.flags |= Notification.FLAG_ONGOING_EVENT; // 正在运行的通知
		notice.flags |= Notification.FLAG_NO_CLEAR; // 通知栏清除按钮不能清掉它
		Intent service = new Intent();
		service.setAction(Intent.ACTION_MAIN);
		service.putExtra("notification", "notification");
		service.setClassName(pageName, className);
		service.addCategory(Intent.CATEGORY_LAUNCHER);
		service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent appIntent = PendingIntent.getActivity(this, 0, service, PendingIntent.FLAG_UPDATE_CURRENT);
		// 给一个不可取消的前台服务通知
		startForeground(notifyId, notice);
	}

}
