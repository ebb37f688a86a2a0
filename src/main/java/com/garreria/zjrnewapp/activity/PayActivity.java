/*
 * Shows an order's total, loads the payment methods the server offers for it, and sends a payment
 * request for the chosen method. The order arrives as a serialized extra from start2, and
 * initParams turns it into orderSn and orderAmount, which both network calls send. Tapping a row
 * sets payType, balance and selectedIndex, which the pay button's handler reads to choose between
 * a password dialog, a direct request or the bank-card list. Results return directly for codes "0"
 * and "4", through handler for the Alipay thread, and through onEventReceived for the WeChat and
 * quick-pay events.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.PayMethodAdapter;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BankCardModel;
import com.garreria.zjrnewapp.model.MakeOrderReslt;
import com.garreria.zjrnewapp.model.PayModel;
import com.garreria.zjrnewapp.model.PrePayResltModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {

	public static final String TAG = "PayActivity";

	private TitleView titleView;
	private TextView moneyView;
	private CustomListView listView;
	private TextView payButton;

	private MakeOrderReslt order;//订单信息
	private double orderAmount; //支付的总金额
	private PayMethodAdapter payAdapter;//支付方式适配器
	private String payType;//支付方式的payCode
	private String orderSn;//多个订单号是逗号分隔的
	private double balance;//余额
	/**
	 * 1 means a payment password exists. Set from the pay-type reply and forced to 1 by the
	 * set_paypwd_success event.
	 */
	private int isPwdSet;
	private int selectedIndex = -1;//选中的那个索引

	/**
	 * Filled only by the select_quick_bank_card event in onEventReceived.
	 */
	private BankCardModel bankCard;
	private int retryCount = 0;
	public static final int PAY_REQUEST_CODE = 1;
	public static final String PAY_TYPE_BAOFU = "baofu";

	/**
	 * The order goes in as a Serializable and the money as a string. newTask chooses
	 * IntentUtils.startActivityNewTask over startActivityWithBundle.
	 */
	public static void start2(Context context, MakeOrderReslt order, String money, boolean newTask) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(context.getString(R.string.intent_key_data), order);
		bundle.putString(context.getString(R.string.intent_key_money), money);
		if (newTask)
			IntentUtils.startActivityNewTask(context, PayActivity.class, bundle);
		else
			IntentUtils.startActivityWithBundle(context, PayActivity.class, bundle);
	}

	@Override
	protected void initParams() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			order = (MakeOrderReslt) bundle.getSerializable(getString(R.string.intent_key_data));
			// Without order numbers, orderSn stays null and orderAmount stays 0, and loadPayTypes
			// still sends those values.
			if (order != null && order.getOrder_sn() != null) {
				// Several order numbers become one string with ',' between them, so both requests
				// can carry them in one field.
				orderSn = NumberFormatter.join(order.getOrder_sn(), ',');
				orderAmount = order.getOrder_amount();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_pay;
	}

	@Override
	protected void initView() {
		titleView = (TitleView) findViewById(R.id.view_title);
		moneyView = (TextView) findViewById(R.id.txt_need_pay_money);
		listView = (CustomListView) findViewById(R.id.listview);
		payButton = (TextView) findViewById(R.id.txt_pay);
	}

	@Override
	protected void initListener() {
		titleView.setLeftBackAction();
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until a method is chosen, when no order was passed, or on a
				// rapid second tap. This check is what stops a cleared payType from paying.
				if (!TextUtils.isEmpty(payType) && order != null && !ClickUtils.isFastDoubleClick()) {
					switch (payType) {
						// Code "0" uses the password flow with no balance check. Cancelling the
						// password dialog also opens SetPayPwdActivity.
						case "0":
							if (isPwdSet == 1) {
								DialogUtils.showPayPwdDialog(context, new AppDialog.InputListener() {
									@Override
									public void onInput(AppDialog dialog, String content, int inputedPwdCountInAuction) {
										requestPay(content);
									}
								}, new AppDialog.CancelListener() {
									@Override
									public void onCancel(AppDialog dialog) {
										IntentUtils.startActivity(context, SetPayPwdActivity.class);
									}
								});
							} else {
								DialogUtils.showConfirmDialog(context, "您还未设置支付密码，请先设置支付密码", new AppDialog.ConfirmListener() {
									@Override
									public void onConfirm(AppDialog dialog) {
										IntentUtils.startActivity(context, SetPayPwdActivity.class);
									}
								});
							}
							break;
						// Methods 1 and 2 send an empty password, and the server reply carries
						// what the SDK needs.
						case "1"://微信支付
							requestPay("");
							break;
						case "2"://支付宝支付
							requestPay("");
							break;
						case "4"://余额支付
							if (isPwdSet == 1) {
								// balance was copied from the selected row. For example, a balance
								// of 50.0 against an order of 80.0 shows the shortfall toast and
								// sends nothing.
								if (balance >= order.getOrder_amount()) {
									DialogUtils.showPayPwdDialog(context, new AppDialog.InputListener() {
										@Override
										public void onInput(AppDialog dialog, String content, int inputedPwdCountInAuction) {
											requestPay(content);
										}
									}, new AppDialog.CancelListener() {
										@Override
										public void onCancel(AppDialog dialog) {
											IntentUtils.startActivity(context, SetPayPwdActivity.class);
										}
									});
								} else {
									ToastUtils.showToast(context, "余额不足,请选择其他支付方式");
								}
							} else {
								DialogUtils.showConfirmDialog(context, "您还未设置支付密码，请先设置支付密码", new AppDialog.ConfirmListener() {
									@Override
									public void onConfirm(AppDialog dialog) {
										IntentUtils.startActivity(context, SetPayPwdActivity.class);
									}
								});
							}
							break;
						case PAY_TYPE_BAOFU:
							onBaofuPay();
							break;
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		if (order != null) {
			moneyView.setText(PriceUtils.formatPrice(order.getOrder_amount()));
		}
		payAdapter = new PayMethodAdapter(context);
		listView.setAdapter(payAdapter);
		payAdapter.setOnPayItemClickListener(new PayMethodAdapter.OnPayItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// payType is cleared first, so tapping the baofu row leaves no method chosen until
				// a card comes back.
				payType = "";
				selectedIndex = position;

				List<PayModel.ListBean> data = payAdapter.getData();
				if (data != null && data.size() > position) {
					PayModel.ListBean listBean = data.get(position);
					// The baofu row is not selected here: its flag and card suffix are cleared,
					// the button is disabled and the card list opens. selectedIndex still points
					// at this row, so when a card is picked, onEventReceived's call to
					// selectPayItem selects it.
					if (listBean != null && PAY_TYPE_BAOFU.equals(listBean.getPay_type())) {
						listBean.setIsSelected(false);
						listBean.setLastNo("");

						setPayEnabled(false);
						payAdapter.notifyDataSetChanged();

						IntentUtils.startActivity(context, QuickPayListActivity.class);
					} else {
						selectPayItem();
					}
				}
			}
		});

		loadPayTypes();
	}

	/**
	 * Marks only the row at selectedIndex and copies that row's pay type and balance into the
	 * fields the button handler reads. If no row matches, as with -1, payType and balance keep
	 * their old values, yet the button is still enabled.
	 */
	private void selectPayItem() {
		List<PayModel.ListBean> data = payAdapter.getData();
		for (int i = 0; i < data.size(); i++) {
			PayModel.ListBean listBean = data.get(i);
			if (i == selectedIndex) {
				payType = listBean.getPay_type();
				balance = listBean.getBalance();
				listBean.setIsSelected(true);
			} else {
				listBean.setIsSelected(false);
			}
		}

		setPayEnabled(true);
		payAdapter.notifyDataSetChanged();
	}

	/**
	 * Clickability, text colour and background change together, so the button looks disabled
	 * exactly when taps are ignored.
	 */
	private void setPayEnabled(boolean enabled) {
		if (enabled) {
			payButton.setClickable(true);
			payButton.setTextColor(Color.WHITE);
			payButton.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
		} else {
			payButton.setClickable(false);
			payButton.setTextColor(getResources().getColor(R.color.color_666666));
			payButton.setBackgroundResource(R.drawable.bg_graysolid_conner_shape);
		}
	}

	private void loadPayTypes() {
		// The amount goes as text, so 80.0 is sent as "80.0", together with the comma-joined
		// orderSn.
		RequestApi.getPayType(context, 1, orderSn, orderAmount + "", new RequestCallback<PayModel>() {
			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onFinish() {
				hideLoading();
			}

			@Override
			public void onSuccess(PayModel result) {
				hideLoading();
				if (result != null) {
					// isPwdSet later decides whether the button shows the password dialog or the
					// set-password prompt.
					isPwdSet = result.getIs_setpwd();

					List<PayModel.ListBean> data = result.getPay_type();
					// An empty or missing list keeps the rows the adapter already holds rather
					// than clearing them.
					if (data != null && data.size() > 0) {
						payAdapter.clear();
						payAdapter.addAll(data);
					}
				}
			}

			@Override
			public void onError(VolleyError error, @Nullable PayModel result) {
				hideLoading();
			}
		});
	}

	/**
	 * Disables the button for the request and re-enables it in onFinish, onSuccess and onError.
	 * For "4" and "0", a successful request is itself treated as payment done.
	 */
	private void requestPay(final String pwd) {
		setPayEnabled(false);
		RequestApi.payWithPassword(context, orderSn, orderAmount + "", payType, "1", pwd, new RequestCallback<PrePayResltModel>() {
			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onFinish() {
				hideLoading();
				setPayEnabled(true);
			}

			@Override
			public void onSuccess(final PrePayResltModel result) {
				hideLoading();
				setPayEnabled(true);
				if ("2".equals(payType)) {//支付宝支付
					final String orderString = result.getOrderString();
					if (!TextUtils.isEmpty(orderString)) {
						// PayTask.payV2 blocks until the Alipay flow ends, so it runs off the main
						// thread and passes its result to handler.
						new Thread(new Runnable() {
							@Override
							public void run() {
								PayTask alipay = new PayTask(PayActivity.this);
								Map<String, String> map = alipay.payV2(orderString, true);
								LogUtils.debug("-------------------" + map.toString());

								Set<String> keySet = map.keySet();
								// Only the resultStatus entry is forwarded, as a message with
								// what=1 carrying the status string.
								for (String key : keySet) {
									if (TextUtils.equals(key, "resultStatus")) {
										String resultStatus = map.get(key);

										Message msg = handler.obtainMessage();
										msg.what = 1;
										msg.obj = resultStatus;
										handler.sendMessage(msg);
									}
								}
							}
						}).start();
					}
				} else if ("1".equals(payType)) {//微信支付
					String weChatId = result.getAppId();
					if (!TextUtils.isEmpty(weChatId)) {
						try {
							IWXAPI wxapi = WXAPIFactory.createWXAPI(context, weChatId); // 初始化一个WXAPI实例
							PayReq req = new PayReq();
							// The app id is stored in the shared App.weChatAppId field as well as
							// on the request.
							App.weChatAppId = weChatId;
							req.appId = weChatId;
							req.partnerId = result.getPartnerId();
							req.prepayId = result.getPrepayId();
							req.packageValue = result.getPackageX();
							req.nonceStr = result.getNonceStr();
							req.timeStamp = result.getTimeStamp();
							req.sign = result.getSign();

							// Registration with the id comes before sendReq. Success comes back
							// later as the pay_success_wechat event.
							wxapi.registerApp(weChatId);
							wxapi.sendReq(req);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if ("4".equals(payType)) {
					goPaySuccess();//余额支付
				} else if ("0".equals(payType)) {
					goPaySuccess();
				}
			}

			@Override
			public void onError(VolleyError error, @Nullable PrePayResltModel result) {
				hideLoading();
				setPayEnabled(true);
			}
		});
	}

	/**
	 * 支付宝支付的回调
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler is created with the activity on the main thread, so it may show toasts
			// and navigate. Only status "9000" leads to the success page.
			switch (msg.what) {
				case 1:
					if ("9000".equals((String) msg.obj)) {
						ToastUtils.showToast(PayActivity.this.context, "订单支付成功");
						PayActivity.this.goPaySuccess();
					} else {
						ToastUtils.showToast(PayActivity.this.context, "订单支付失败");
					}
					break;
			}
		}
	};

	@Override
	public void onEventReceived(String action, Bundle data) {
		// set_paypwd_success only sets the flag, so the next tap shows the password dialog without
		// reloading the pay types.
		if ("pay_success_wechat".equals(action)) { //微信支付成功
			goPaySuccess();
		} else if ("set_paypwd_success".equals(action)) {
			isPwdSet = 1;
		} else if ("select_quick_bank_card".equals(action)) { // 宝付快捷支付
			// A picked card selects the earlier tapped row through selectedIndex. The card's last
			// four digits are then written to every baofu row, so account 6222001234 shows
			// "(尾号1234)". Accounts of four characters or fewer show no suffix.
			bankCard = (BankCardModel) data.getSerializable(getString(R.string.intent_key_data));
			if (bankCard != null) {
				selectPayItem();
				String accNo = bankCard.getAcc_no();
				if (!TextUtils.isEmpty(accNo) && accNo.length() > 4) {
					String lastNo = "(尾号" + accNo.substring(accNo.length() - 4) + ")";
					List<PayModel.ListBean> data1 = payAdapter.getData();
					if (data1 != null && data1.size() > 0) {
						for (int i = 0; i < data1.size(); i++) {
							PayModel.ListBean listBean = data1.get(i);
							if (PAY_TYPE_BAOFU.equals(listBean.getPay_type())) {
								listBean.setLastNo(lastNo);
								payAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		} else if ("quick_pay_success".equals(action)) {
			goPaySuccess();
		}
	}

	private void onPwdWrong(String pwd) {
		retryCount++;
		setPayEnabled(false);
	}

	private void onBaofuPay() {
	}

	/**
	 * 支付成功，进入下一页面
	 */
	public void goPaySuccess() {
		// Sends orderSn and the order total as text, and reads order directly, so order must have
		// been set in initParams.
		PaySuccessActivity.start(context, orderSn, order.getOrder_amount() + "");
	}

}
