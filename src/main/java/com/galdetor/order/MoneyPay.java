/*
 * Payment screen for one order. It reads the order id and total fee from the launching intent,
 * shows them, and wires the close, Alipay, web and status-check buttons to listener objects. The
 * Alipay payment and the status check each run on a new background thread and report back through
 * payHandler. Static getters expose the order id and the handler to those helper classes.
 */
package com.galdetor.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import unnamed.AlipayPayRunnable;
import unnamed.MoneyPayBrowserListener;
import unnamed.MoneyPayButtonListener;
import unnamed.MoneyPayCloseListener;
import unnamed.MoneyPayHandler;
import unnamed.PayStatusCheckRunnable;

/**
 * 订单支付：支付宝支付或在网页中支付
 */
public class MoneyPay extends BaseActivity {
	private String orderId;
	/**
	 * The handler is created when the activity object is constructed, before onCreate runs.
	 */
	private Handler payHandler = new MoneyPayHandler(this);

	// 供外部回调类访问
	public static String getOrderId(MoneyPay pay) {
		return pay.orderId;
	}

	public static Handler getPayHandler(MoneyPay pay) {
		return pay.payHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_money_pay);
		// A missing extra leaves orderId null, and the label then shows the text null after it.
		orderId = getIntent().getStringExtra("order_id");
		((TextView) findViewById(R.id.pay_order_id)).setText(getString(R.string.xs_pay_order) + orderId);
		((TextView) findViewById(R.id.pay_total_fee)).setText(getString(R.string.xs_pay_fee)
				+ getIntent().getStringExtra("total_fee"));
		findViewById(R.id.pay_close).setOnClickListener(new MoneyPayCloseListener(this));
		findViewById(R.id.pay_alipay).setOnClickListener(new MoneyPayButtonListener(this));
		findViewById(R.id.pay_web).setOnClickListener(new MoneyPayBrowserListener(this));
		findViewById(R.id.pay_check).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check button calls check directly; neither check nor pay uses its View
				// argument.
				check(v);
			}
		});
	}

	/**
	 * 在后台线程调起支付宝支付，结果交给 payHandler
	 */
	public void pay(View v) {
		// Every call starts a new thread, so repeated taps start payments that run in parallel.
		new Thread(new AlipayPayRunnable(this, orderId)).start();
	}

	/**
	 * 在后台线程查询支付状态，结果交给 payHandler
	 */
	public void check(View v) {
		new Thread(new PayStatusCheckRunnable(this)).start();
	}
}
