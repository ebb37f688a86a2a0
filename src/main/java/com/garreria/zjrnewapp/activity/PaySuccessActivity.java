/*
 * Shows the paid amount after a payment and offers links to the order list and the home screen.
 * start puts the order numbers and amount into the bundle, and initParams reads them back under
 * the same keys. Every finish posts pay_success_to_home_page.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseActivity {

	private String orderId;
	private String orderAmount;

	private TitleView titleView;
	private TextView amountView;
	private TextView lookOrderView;
	private TextView homeView;

	/**
	 * Always uses the new-task launch. The order numbers go under the id key and the amount string
	 * under the data key.
	 */
	public static void start(Context context, String orderId, String orderAmount) {
		Bundle bundle = new Bundle();
		bundle.putString(context.getString(R.string.intent_key_id), orderId);
		bundle.putString(context.getString(R.string.intent_key_data), orderAmount);
		IntentUtils.startActivityNewTask(context, PaySuccessActivity.class, bundle);
	}

	@Override
	protected void initParams() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getString(getString(R.string.intent_key_id));
			orderAmount = bundle.getString(getString(R.string.intent_key_data));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_pay_success;
	}

	@Override
	protected void initView() {
		titleView = (TitleView) findViewById(R.id.view_title);
		amountView = (TextView) findViewById(R.id.txt_pay_money);
		lookOrderView = (TextView) findViewById(R.id.txt_look_order);
		homeView = (TextView) findViewById(R.id.txt_to_homepage);
	}

	@Override
	protected void initListener() {
		titleView.setLeftBackAction();
		lookOrderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderActivity.start(context, 0);
			}
		});
		homeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.startActivityNewTask(context, MainActivity.class);
			}
		});
	}

	@Override
	public void finish() {
		// The event is posted after super.finish() on every finish, whether from the back action
		// or from elsewhere.
		super.finish();
		EventUtils.postEvent(EventUtils.createEvent("pay_success_to_home_page"));
	}

	@Override
	protected void initData() {
		// orderAmount is the caller's text, such as "80.0". If the extra is missing it stays null,
		// and PriceUtils.formatPrice receives null.
		amountView.setText(PriceUtils.formatPrice(orderAmount));
	}
}
