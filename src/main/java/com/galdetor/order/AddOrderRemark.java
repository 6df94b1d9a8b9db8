/*
 * Lets the user write a remark for one order, whose id arrives in the launching intent under
 * order_id. Submit trims the text and rejects an empty remark with a toast. Otherwise it posts the
 * order id and the content, with the access token in the URL, and passes the reply to a callback
 * object. The static instance field points at the most recently created screen and serves as the
 * context for the toast and the request.
 */
package com.galdetor.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import org.apache.commons.httpclient.NameValuePair;

import unnamed.AddOrderRemarkCallback;
import unnamed.AppUtils;
import unnamed.HttpPoster;

/**
 * 订单备注：为订单添加一条备注
 */
public class AddOrderRemark extends BaseActivity implements OnClickListener {
	public static AddOrderRemark instance = null;
	private Button backButton;
	private Button submitButton;
	private EditText contentEdit;
	private String orderId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_add_remark);
		instance = this;
		// A missing extra leaves orderId null, and nothing here checks it before it is sent.
		orderId = getIntent().getStringExtra("order_id");
		backButton = (Button) findViewById(R.id.remark_back);
		backButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.remark_submit);
		submitButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.remark_content);
	}

	public void submit() {
		// Trimming first means a remark of only spaces counts as empty.
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			AppUtils.showToast(instance, "备注内容不能为空！");
			return;
		}
		String url = "https://app.example/index.php?m=Order&a=add_remark&accessToken=" + getToken();
		NameValuePair[] params = { new NameValuePair("order_id", orderId),
				new NameValuePair("content", content) };
		new HttpPoster(200, instance, url, params, new AddOrderRemarkCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id because one listener serves both buttons.
		switch (v.getId()) {
		case R.id.remark_back:
			finish();
			break;
		case R.id.remark_submit:
			submit();
			break;
		default:
			break;
		}
	}
}
