/*
 * Builds the app's pop-up dialogs on one Dialog subclass. Each show method follows the same order:
 * inflate a layout, append it with addContentView, set how the dialog can be cancelled, set the
 * window's gravity and width where needed, wire clicks to one of four callback interfaces, then
 * call show(). Because addContentView appends rather than replaces, each show call adds another
 * layout to the same window, so one instance holds one dialog. Callbacks receive the dialog
 * itself, so the caller can dismiss it or read state from it.
 */
package com.garreria.zjrnewapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.DialogTextAdapter;
import com.garreria.zjrnewapp.adapter.DiscountRateAdapter;
import com.garreria.zjrnewapp.model.RankRateModel;
import com.garreria.zjrnewapp.model.UnitListModel;
import com.garreria.zjrnewapp.supplier.adapter.UnitListAdapter;
import com.garreria.zjrnewapp.utils.DensityUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class AppDialog extends Dialog {

	/**
	 * Set once in the constructor from getWindow(). The show methods use their own local Window
	 * instead, so this field only matters to outside callers that want to adjust the window
	 * directly.
	 */
	public Window window = null;
	/**
	 * Used to inflate layouts, read the screen width, resolve colours and get the input method
	 * service. showInput casts it to Activity when the input row is tapped, so that dialog needs
	 * an Activity context.
	 */
	Context context;

	/**
	 * Starts every dialog as cancellable by the back key. Show methods that need something else
	 * override this before calling show().
	 */
	public AppDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.context = context;
		setCancelable(true);
		window = getWindow();
	}

	/**
	 * Falls back to the dialog_default theme, which supplies the window look for dialogs that set
	 * no gravity or width.
	 */
	public AppDialog(@NonNull Context context) {
		this(context, R.style.dialog_default);
	}

	/**
	 * Passes an empty string, which leaves the layout's own loading text unchanged.
	 */
	public void showLoading() {
		showLoading("");
	}

	/**
	 * 显示加载对话框
	 */
	public void showLoading(String msg) {

		// Touching outside does nothing here. The back key can still cancel, because the
		// constructor's setCancelable(true) is not changed.
		setCanceledOnTouchOutside(false);
		View view = View.inflate(context, R.layout.dialog_loading, null);
		this.addContentView(view, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Replaces the text only for a non-empty message; null or "" keeps the layout's default
		// label.
		if (!TextUtils.isEmpty(msg)) {
			TextView txt = (TextView) view.findViewById(R.id.txt_dialog_text);
			txt.setText(msg);
		}

		show();
	}

	/**
	 * 显示简单底部选择列表
	 */
	public void showBottomList(ArrayList<String> list, final InputListener inputListener) {
		// Bottom sheet list: full screen width, slides in through popwindow_down_anim_style, and
		// closes on an outside touch or the cancel row.
		View view = View.inflate(context, R.layout.dialog_select_buttom, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCanceledOnTouchOutside(true);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置,这样就可以控制进入和退出的动画方向了
		window.setGravity(Gravity.BOTTOM);
		// 设置我们自定义的动画样式
		window.setWindowAnimations(R.style.popwindow_down_anim_style);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为充满全屏
		int width = DensityUtils.getScreenWidth(context);
		// Sets the window to the full screen width from DensityUtils, so the list spans edge to
		// edge at the bottom.
		params.width = width;
		// 将属性设置给窗口
		window.setAttributes(params);

		ListView listview = (ListView) view.findViewById(R.id.listview);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		DialogTextAdapter dialogTextAdapter = new DialogTextAdapter(context);
		listview.setAdapter(dialogTextAdapter);
		// Rows are filled after the adapter is attached. An empty list shows only the cancel row.
		dialogTextAdapter.addAll(list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismisses before the callback, so the listener may open a new dialog without
				// this one staying on screen.
				dismiss();
				if (inputListener != null) {
					// Passes the index both as a string and as an int. For example, tapping the
					// third row sends "2" and 2, and the caller maps it back to its own list.
					inputListener.onInput(AppDialog.this, "" + position, position);
				}
			}
		});

		show();
	}

	/**
	 * 显示底部城市选择框
	 */
	public void showCityList(ArrayList<String> list, final InputListener inputListener) {
		// Same bottom sheet mechanism as showBottomList, using the city layout. The chosen index
		// comes back through onInput the same way.
		View view = View.inflate(context, R.layout.dialog_select_city, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置,这样就可以控制进入和退出的动画方向了
		window.setGravity(Gravity.BOTTOM);
		// 设置我们自定义的动画样式
		window.setWindowAnimations(R.style.popwindow_down_anim_style);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为充满全屏
		int width = DensityUtils.getScreenWidth(context);
		params.width = width;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		ListView listview = (ListView) view.findViewById(R.id.listview);
		DialogTextAdapter dialogTextAdapter = new DialogTextAdapter(context);
		listview.setAdapter(dialogTextAdapter);
		dialogTextAdapter.addAll(list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (inputListener != null) {
					inputListener.onInput(AppDialog.this, "" + position, position);
				}
			}
		});

		show();
	}

	/**
	 * 显示底部密码输入界面
	 */
	public void showPwdTip(final InputListener inputListener, final CancelListener cancelListener) {
		// Bottom sheet holding a PasswordInputView. A finished entry goes to inputListener; the
		// txt_find link goes to cancelListener.
		View view = View.inflate(context, R.layout.dialog_pwd_tip, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCanceledOnTouchOutside(true);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置,这样就可以控制进入和退出的动画方向了
		window.setGravity(Gravity.BOTTOM);
		// 设置我们自定义的动画样式
		window.setWindowAnimations(R.style.popwindow_down_anim_style);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为充满全屏
		int width = DensityUtils.getScreenWidth(context);
		params.width = width;
		// 将属性设置给窗口
		window.setAttributes(params);

		View txt_find = view.findViewById(R.id.txt_find);
		final PasswordInputView passwordInputView = (PasswordInputView) view.findViewById(R.id.passwordInputView);
		// The input view takes 4/5 of the screen width. On a 1080 px screen that is 1080*4/5 = 864
		// px.
		passwordInputView.getLayoutParams().width = width * 4 / 5;
		// Fires when PasswordInputView reports completion. The entered string is the value and the
		// id is always 0.
		passwordInputView.setOnFinishListener(new PasswordInputView.OnFinishListener() {
			@Override
			public void onFinish(String strPassword) {
				dismiss();
				if (inputListener != null) {
					inputListener.onInput(AppDialog.this, strPassword, 0);
				}
			}
		});
		// The txt_find link is routed through cancelListener, so the caller decides what it leads
		// to after the dialog closes.
		txt_find.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (cancelListener != null) {
					cancelListener.onCancel(AppDialog.this);
				}
			}
		});

		show();

		// The keyboard request is posted 100 ms after show() so it runs once the dialog window
		// exists. new Handler() binds to the calling thread's Looper, so this method must run on a
		// thread that has one, such as the UI thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(passwordInputView, 0);
			}
		}, 100);
	}

	/**
	 * 显示提示信息，取消和确认两个按钮
	 */
	public void showTipMessage(boolean cancelable, String title, String mess, String cancel, final CancelListener cancelListener,
							   String confirm, final ConfirmListener confirmListener) {
		View view = View.inflate(context, R.layout.dialog_tip_message, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// One flag drives both the back key and outside touches. With false, only the two buttons
		// can close the dialog.
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		// Multiplies before dividing so integer maths keeps precision. 1080*4/5 gives 864, whereas
		// 4/5 alone would be 0.
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
		TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		TextView txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);
		// Reads the stored login type, defaulting to "1". Only "2" switches both buttons to the
		// red accent; every other value keeps the layout colours.
		String logintype = SpUtils.getString("logintype", "1");
		if ("2".equals(logintype)) {
			txt_cancel.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
			txt_confirm.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
		}
		// Each text is replaced only when non-empty, so callers can pass null to keep the layout
		// defaults.
		if (!TextUtils.isEmpty(title))
			txt_title.setText(title);
		if (!TextUtils.isEmpty(mess))
			txt_msg.setText(mess);
		if (!TextUtils.isEmpty(cancel))
			txt_cancel.setText(cancel);
		if (!TextUtils.isEmpty(confirm))
			txt_confirm.setText(confirm);

		// Both buttons dismiss first and then notify, matching the other list and tip dialogs.
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (cancelListener != null) {
					cancelListener.onCancel(AppDialog.this);
				}
			}
		});
		txt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});

		show();
	}

	/**
	 * 显示更新提示框
	 */
	public void showUpdate(String title, String mess, String cancel, final CancelListener cancelListener,
						   String confirm, final ConfirmListener confirmListener) {
		View view = View.inflate(context, R.layout.dialog_update, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Cannot be cancelled by back or an outside touch, so the user must press one of the two
		// buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
		TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		TextView txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);
		if (!TextUtils.isEmpty(title))
			txt_title.setText(title);
		if (!TextUtils.isEmpty(mess))
			txt_msg.setText(mess);
		if (!TextUtils.isEmpty(cancel))
			txt_cancel.setText(cancel);
		if (!TextUtils.isEmpty(confirm))
			txt_confirm.setText(confirm);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (cancelListener != null) {
					cancelListener.onCancel(AppDialog.this);
				}
			}
		});
		txt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});

		show();
	}

	/**
	 * 显示更新提示框
	 */
	public View showUpdateView(String title, String mess, String cancel, final CancelListener cancelListener,
							   String confirm, final ConfirmListener confirmListener) {
		// Same layout and setup as showUpdate, but the buttons only notify and never dismiss. The
		// inflated view is returned so the caller can keep updating it, and the caller must
		// dismiss the dialog itself.
		View view = View.inflate(context, R.layout.dialog_update, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
		TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		TextView txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);
		if (!TextUtils.isEmpty(title))
			txt_title.setText(title);
		if (!TextUtils.isEmpty(mess))
			txt_msg.setText(mess);
		if (!TextUtils.isEmpty(cancel))
			txt_cancel.setText(cancel);
		if (!TextUtils.isEmpty(confirm))
			txt_confirm.setText(confirm);
		// No dismiss here, unlike showUpdate; the cancel listener decides whether the dialog
		// closes.
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelListener != null) {
					cancelListener.onCancel(AppDialog.this);
				}
			}
		});
		txt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});

		show();

		return view;
	}

	/**
	 * 广告View
	 */
	public View showAd(String url, final CancelListener deleteListener, final ConfirmListener confirmListener) {
		// Image dialog with no gravity or width set, so the window follows the theme. Neither
		// click dismisses; the listeners get the dialog and must close it. The view is returned to
		// the caller.
		View view = View.inflate(context, R.layout.dialog_ad, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		ImageView img_ad = (ImageView) view.findViewById(R.id.img_ad);
		ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);
		// The image loads asynchronously through ImageLoader2 into img_ad after the layout is
		// attached.
		ImageLoader2.displayImage(url, img_ad, context, 3);
		img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteListener != null) {
					deleteListener.onCancel(AppDialog.this);
				}
			}
		});
		img_ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});

		show();

		return view;
	}

	/**
	 * 网站广告View
	 */
	public View showWebAd(String url, final CancelListener deleteListener, final ConfirmListener confirmListener) {
		// Same flow as showAd with the web-ad layout. Text buttons tv_cancel and tv_confirm take
		// the place of the close icon and the image click.
		View view = View.inflate(context, R.layout.dialog_web_ad, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		ImageView img_ad = (ImageView) view.findViewById(R.id.img_ad);
		View img_delete = view.findViewById(R.id.tv_cancel);
		View img_bro = view.findViewById(R.id.tv_confirm);
		// Uses the three-argument loader overload, unlike showAd.
		ImageLoader2.displayImage(url, img_ad, context);
		img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteListener != null) {
					deleteListener.onCancel(AppDialog.this);
				}
			}
		});
		img_bro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});

		show();

		return view;
	}

	/**
	 * One-button tip that keeps the constructor's cancel settings and the theme's window size.
	 */
	public void showSignalTip(String tipTitle, String mess, String cancel, final ConfirmListener confirmListener) {
		View view = View.inflate(context, R.layout.dialog_signal_tip, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView mTips = (TextView) view.findViewById(R.id.txt_tip_title);
		TextView mTipMess = (TextView) view.findViewById(R.id.txt_tip_mess);
		TextView mKnow = (TextView) view.findViewById(R.id.txt_confirm);

		if (!TextUtils.isEmpty(tipTitle))
			mTips.setText(tipTitle);

		// The message is always set, unlike the title and button text, so the caller's string
		// replaces the layout text even when it is empty.
		mTipMess.setText(mess);

		if (!TextUtils.isEmpty(cancel))
			mKnow.setText(cancel);

		// Notifies before dismissing, the reverse of the two-button dialogs, so the listener runs
		// while the dialog is still showing.
		mKnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
				dismiss();
			}
		});

		show();
	}

	/**
	 * 显示信息提示：单个确认按钮
	 */
	public void showMessage(String mess, String confirm, final ConfirmListener confirmListener) {
		// Single-button message with the same notify-then-dismiss order as showSignalTip and no
		// window sizing.
		View view = View.inflate(context, R.layout.dialog_message, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView txt_tip_mess = (TextView) view.findViewById(R.id.txt_tip_mess);
		TextView txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);

		txt_tip_mess.setText(mess);

		if (!TextUtils.isEmpty(confirm))
			txt_confirm.setText(confirm);

		txt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
				dismiss();
			}
		});

		show();
	}

	/**
	 * 手续费弹框显示
	 */
	public void showServiceCharge(String title, String des1, String des2, String prompt, final ConfirmListener confirmListener) {
		// Fee summary dialog that cannot be cancelled by back or an outside touch. Only the delete
		// icon closes it; confirm just notifies.
		View view = View.inflate(context, R.layout.dialog_service_charge, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的6/7
		int width = DensityUtils.getScreenWidth(context);
		// Width is 6/7 of the screen, a little wider than the 4/5 dialogs. 1080*6/7 = 6480/7,
		// which truncates to 925 px.
		params.width = width * 6 / 7;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
		TextView tv1 = (TextView) view.findViewById(R.id.tv1);
		TextView tv2 = (TextView) view.findViewById(R.id.tv2);
		TextView tv3 = (TextView) view.findViewById(R.id.tv3);
		TextView tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
		TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		// The header text is fixed here; the caller sets only the three rows and the prompt.
		tv_shop_name.setText("费用&金额(¥)");
		tv1.setText(title);
		tv2.setText(des1);
		tv3.setText(des2);
		tv_prompt.setText(prompt);
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No dismiss on confirm, so the listener must close the dialog when it is done.
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		show();
	}

	/**
	 * 显示折数
	 */
	public void showDiscount(String rate, String type, List<RankRateModel> data, final ConfirmListener confirmListener) {
		// Shows a list of rank rates with the rate string as the header, if one is given. Not
		// cancellable; the delete icon closes it and the setting link only notifies.
		View view = View.inflate(context, R.layout.dialog_discount, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的6/7
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 6 / 7;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
		TextView tv_setting = (TextView) view.findViewById(R.id.tv_setting);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		ListView listView = (ListView) view.findViewById(R.id.listview);

		DiscountRateAdapter adapter = new DiscountRateAdapter(context);
		// The data and the type are given to the adapter before it is attached to the ListView, so
		// the first layout pass already uses both.
		adapter.addAll(data);
		adapter.setDiscountRate(type);
		listView.setAdapter(adapter);

		if (!TextUtils.isEmpty(rate))
			tv_shop_name.setText(rate);
		// The setting link only notifies and leaves the dialog open.
		tv_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		show();
	}

	/**
	 * 显示单位选择
	 */
	public void showUnitPicker(final List<UnitListModel> data, String unitID, final UnitListener unitListener) {
		// Grid of units inside a non-cancellable centred window. Picking a unit dismisses and
		// reports it; there is no other close control in the code.
		View view = View.inflate(context, R.layout.dialog_unit, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		// Marks only the units whose id equals unitID and clears the rest, changing the caller's
		// models in place. For ids ["a","b"] and unitID "b", only the second is checked. With no
		// match, none are checked. A null unit id on any model would throw here.
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getUnit_id().equals(unitID)) {
				data.get(i).setCheck(true);
			} else {
				data.get(i).setCheck(false);
			}
		}

		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		CustomGridView gridview = (CustomGridView) view.findViewById(R.id.gridview);

		UnitListAdapter adapter = new UnitListAdapter(context);
		adapter.addAll(data);
		gridview.setAdapter(adapter);

		// unitListener is called without a null check, so callers must pass one.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				// Reports the chosen unit's name, its id and its grid position, read from the same
				// list that fed the adapter.
				unitListener.onUnitSelected(AppDialog.this, data.get(position).getName(), data.get(position).getUnit_id(), position);
			}
		});

		show();
	}

	/**
	 * 显示输入框
	 */
	public void showInput(String title, String num, String hint, boolean isNum, final InputListener inputListener) {
		// Text input dialog with a title, prefilled text and a hint. Only the confirm button
		// returns a value; the delete icon just closes.
		View view = View.inflate(context, R.layout.dialog_input, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		View iv_detele = view.findViewById(R.id.iv_detele);
		View rl_et = view.findViewById(R.id.rl_et);
		final EditText et_text = (EditText) view.findViewById(R.id.et_text);
		// TYPE_CLASS_NUMBER on its own accepts digits only, with no sign and no decimal point.
		if (isNum)
			et_text.setInputType(InputType.TYPE_CLASS_NUMBER);
		if (!TextUtils.isEmpty(hint))
			et_text.setHint(hint);

		final View tv_confirm = view.findViewById(R.id.tv_confirm);
		String logintype = SpUtils.getString("logintype", "1");
		// Same login-type switch as showTipMessage: "2" gives the red button background, any other
		// value the green one.
		if ("2".equals(logintype)) {
			tv_confirm.setBackgroundResource(R.drawable.bg_shape_red);
		} else {
			tv_confirm.setBackgroundResource(R.drawable.bg_shape_green);
		}
		// Tapping the surrounding row focuses the field and toggles the keyboard. The cast means
		// the context must be an Activity.
		rl_et.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				focusEditText((Activity) context, et_text);
			}
		});
		tv_title.setText(title);
		// The prefilled text is always set, so null or "" leaves the field empty.
		et_text.setText(num);
		iv_detele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (inputListener != null) {
					// The value is trimmed before it is sent with id 0. Empty input is passed on
					// as "" with no check.
					String str = et_text.getText().toString().trim();
					inputListener.onInput(AppDialog.this, str, 0);
				}
			}
		});

		show();
	}

	/**
	 * 显示拨打电话
	 */
	public void showTel(String title, String tel, final ConfirmListener confirmListener) {
		// Shows a number to call. The dial button only dismisses and notifies; the caller performs
		// the actual call.
		View view = View.inflate(context, R.layout.dialog_tel, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_tel = (TextView) view.findViewById(R.id.tv_tel);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_dial = (TextView) view.findViewById(R.id.tv_dial);

		tv_title.setText(title);
		tv_tel.setText(tel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_dial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});

		show();
	}

	/**
	 * 显示密码输入框
	 */
	public void showPassword(String title, String money, String hint, boolean isNum, final InputListener inputListener) {
		// Password dialog that shows an amount formatted by PriceUtils above the field. It cannot
		// be cancelled except by the delete icon.
		View view = View.inflate(context, R.layout.dialog_pwd, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
		View iv_delete = view.findViewById(R.id.iv_delete);
		final EditText et_pwd = (EditText) view.findViewById(R.id.et_pwd);
		View tv_confirm = view.findViewById(R.id.tv_confirm);

		tv_title.setText(title);
		tv_money.setText(PriceUtils.formatPrice(money));
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the input is checked. Empty input shows a toast and
				// never reaches the listener, and nothing is checked at all when inputListener is
				// null.
				dismiss();
				if (inputListener != null) {
					String strPwd = et_pwd.getText().toString().trim();
					if (TextUtils.isEmpty(strPwd)) {
						ToastUtils.showToast("请输入密码");
					} else {
						inputListener.onInput(AppDialog.this, strPwd, 0);
					}
				}
			}
		});

		show();
	}

	/**
	 * 显示添加店铺框
	 */
	public void showAddShop(final CancelListener cancelListener, final ConfirmListener confirmListener) {
		// Two image buttons: the left one notifies cancel and the right one notifies confirm. Both
		// dismiss first, and an outside touch or back also closes the dialog.
		View view = View.inflate(context, R.layout.dialog_add_shop, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		ImageView img_left = (ImageView) view.findViewById(R.id.img_left);
		ImageView img_right = (ImageView) view.findViewById(R.id.img_right);
		img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (cancelListener != null) {
					cancelListener.onCancel(AppDialog.this);
				}
			}
		});
		img_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (confirmListener != null) {
					confirmListener.onConfirm(AppDialog.this);
				}
			}
		});

		show();
	}

	/**
	 * 显示分类折扣设置框
	 */
	public void showSortDiscountSetting(int discount, final CancelListener cancelListener, final InputListener inputListener) {
		// Discount editor prefilled with the int value. Confirm sends the raw text with id 0.
		View view = View.inflate(context, R.layout.dialog_sort_discount_setting, null);
		this.addContentView(view,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// 获得dialog的window窗口
		final Window window = getWindow();
		// 设置window的位置
		window.setGravity(Gravity.CENTER);
		// 获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置窗口宽度为屏幕宽度的4/5
		int width = DensityUtils.getScreenWidth(context);
		params.width = width * 4 / 5;
		// 将属性设置给窗口
		window.setAttributes(params);

		final EditText et_discount = (EditText) view.findViewById(R.id.et_rate);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		TextView txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);

		et_discount.setText(discount + "");
		// Selecting all on focus makes the first keystroke replace the prefilled number instead of
		// adding to it.
		et_discount.setSelectAllOnFocus(true);

		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (cancelListener != null) {
					cancelListener.onCancel(AppDialog.this);
				}
			}
		});
		txt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (inputListener != null) {
					// The text is sent untrimmed and unparsed, so the listener must turn it into a
					// number and handle empty input.
					inputListener.onInput(AppDialog.this, et_discount.getText().toString(), 0);
				}
			}
		});

		show();
	}

	/**
	 * Called after a cancel-style control; the dialog may already be dismissed, depending on the
	 * show method.
	 */
	public interface CancelListener {
		void onCancel(AppDialog dialog);
	}

	/**
	 * Called for the main action. Some show methods dismiss before calling it, others leave
	 * closing to the listener.
	 */
	public interface ConfirmListener {
		void onConfirm(AppDialog dialog);
	}

	public interface InputListener {
		/**
		 * value is the typed text or the list index as a string. id is the row position in the
		 * list dialogs and 0 everywhere else.
		 */
		void onInput(AppDialog dialog, String value, int id);
	}

	/**
	 * Carries the chosen unit's name, its id and its grid position.
	 */
	public interface UnitListener {
		void onUnitSelected(AppDialog dialog, String name, String id, int position);
	}

	/**
	 * Makes the field focusable, requests focus, puts the cursor after the existing text, then
	 * toggles the keyboard.
	 */
	public void focusEditText(Activity activity,
							  EditText mRegisterPhone) {
		mRegisterPhone.setFocusable(true);
		mRegisterPhone.setFocusableInTouchMode(true);
		mRegisterPhone.requestFocus();
		mRegisterPhone.setSelection(mRegisterPhone.getText().length());
		toggleSoftInput2(activity);
	}

	/**
	 * This toggles rather than shows, so if the keyboard is already visible the same call hides
	 * it.
	 */
	public static void toggleSoftInput2(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
